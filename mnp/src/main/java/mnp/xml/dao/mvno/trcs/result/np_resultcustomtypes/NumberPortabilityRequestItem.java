package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NumberPortabilityRequestItem complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumberPortabilityRequestItem", propOrder = {
    "slaType",
    "ackStartDate",
    "ackLastDate"
})
@XmlSeeAlso({
    // Lets a context built from this class resolve NumberPortabilityRequestItemWithIdAndOperator
    // through xsi:type. A field typed as this base class needs that to carry the subtype.
    NumberPortabilityRequestItemWithIdAndOperator.class
})
public class NumberPortabilityRequestItem {

    // All three elements are required and are written in this order, before any subtype elements.
    // slaType is plain text, and no values are checked here.
    @XmlElement(required = true)
    protected String slaType;
    // ackStartDate and ackLastDate share PeriodType, and nothing here relates one value to the
    // other.
    @XmlElement(required = true)
    protected PeriodType ackStartDate;
    @XmlElement(required = true)
    protected PeriodType ackLastDate;

    /**
     * Gets the value of the slaType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSlaType() {
        return slaType;
    }

    /**
     * Sets the value of the slaType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSlaType(String value) {
        this.slaType = value;
    }

    /**
     * Gets the value of the ackStartDate property.
     * 
     * @return
     *     possible object is
     *     {@link PeriodType }
     *     
     */
    public PeriodType getAckStartDate() {
        return ackStartDate;
    }

    /**
     * Sets the value of the ackStartDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link PeriodType }
     *     
     */
    public void setAckStartDate(PeriodType value) {
        this.ackStartDate = value;
    }

    /**
     * Gets the value of the ackLastDate property.
     * 
     * @return
     *     possible object is
     *     {@link PeriodType }
     *     
     */
    public PeriodType getAckLastDate() {
        return ackLastDate;
    }

    /**
     * Sets the value of the ackLastDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link PeriodType }
     *     
     */
    public void setAckLastDate(PeriodType value) {
        this.ackLastDate = value;
    }

}
