package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NumberPortabilityRequestItemWithIdAndOperator complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumberPortabilityRequestItemWithIdAndOperator", propOrder = {
    "telcoOperator",
    "itemNr"
})
public class NumberPortabilityRequestItemWithIdAndOperator
    extends NumberPortabilityRequestItem
{

    // Optional, with no required flag, so a null operator is simply omitted. Both elements follow
    // slaType, ackStartDate and ackLastDate from the parent.
    @XmlElement(name = "TelcoOperator")
    protected TelcoOperator telcoOperator;
    // Held as text, so nothing here checks its form, and an empty string is written as an empty
    // element. It is required by the schema only.
    @XmlElement(required = true)
    protected String itemNr;

    /**
     * Gets the value of the telcoOperator property.
     * 
     * @return
     *     possible object is
     *     {@link TelcoOperator }
     *     
     */
    public TelcoOperator getTelcoOperator() {
        return telcoOperator;
    }

    /**
     * Sets the value of the telcoOperator property.
     * 
     * @param value
     *     allowed object is
     *     {@link TelcoOperator }
     *     
     */
    public void setTelcoOperator(TelcoOperator value) {
        this.telcoOperator = value;
    }

    /**
     * Gets the value of the itemNr property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItemNr() {
        return itemNr;
    }

    /**
     * Sets the value of the itemNr property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItemNr(String value) {
        this.itemNr = value;
    }

}
