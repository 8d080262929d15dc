package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * tradingName is appended after any elements inherited from PartyName, because base-type content
 * is written first.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrganizationName", propOrder = {
        "tradingName"
})
public class OrganizationName
        extends PartyName {

    // Required in the schema; a null value is omitted when marshalled.
    @XmlElement(required = true)
    protected String tradingName;

    /**
     * Gets the value of the tradingName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTradingName() {
        return tradingName;
    }

    /**
     * Sets the value of the tradingName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTradingName(String value) {
        this.tradingName = value;
    }

}
