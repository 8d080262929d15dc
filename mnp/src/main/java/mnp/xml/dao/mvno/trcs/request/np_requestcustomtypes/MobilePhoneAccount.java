package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.YesNoType;

/**
 * These three elements are written after the inherited accountType, OldSIM and NewSIM, because
 * JAXB puts base-type content first.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MobilePhoneAccount", propOrder = {
        "prefix",
        "number",
        "isCreditInTransfer"
})
public class MobilePhoneAccount
        extends CustomerAccount {

    // Kept as text so leading zeros survive; a value like 0012 is not shortened to 12.
    @XmlElement(required = true)
    protected String prefix;
    @XmlElement(required = true)
    protected String number;
    // All three fields are required in the schema sense only. Null values are omitted, not
    // rejected, when marshalling without validation.
    @XmlElement(required = true)
    protected YesNoType isCreditInTransfer;

    /**
     * Gets the value of the prefix property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * Sets the value of the prefix property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPrefix(String value) {
        this.prefix = value;
    }

    /**
     * Gets the value of the number property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getNumber() {
        return number;
    }

    /**
     * Sets the value of the number property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setNumber(String value) {
        this.number = value;
    }

    /**
     * Gets the value of the isCreditInTransfer property.
     *
     * @return
     *     possible object is
     *     {@link YesNoType }
     *
     */
    public YesNoType getIsCreditInTransfer() {
        return isCreditInTransfer;
    }

    /**
     * Sets the value of the isCreditInTransfer property.
     *
     * @param value
     *     allowed object is
     *     {@link YesNoType }
     *
     */
    public void setIsCreditInTransfer(YesNoType value) {
        this.isCreditInTransfer = value;
    }

}
