package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.YesNoType;

/**
 * <p>Java class for MobilePhoneAccountWithisCreditInTransferisStolen complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MobilePhoneAccountWithisCreditInTransferisStolen", propOrder = {
    "telephoneNumber",
    "isCreditInTransfer",
    "isExpired"
})
public class MobilePhoneAccountWithisCreditInTransferisStolen
    extends CustomerAccountWithOptAccountTypeisStolen
{

    // Fields are bound directly because access is FIELD, so the getters and setters play no part
    // in the XML mapping. These three elements are written after the inherited ones, in propOrder
    // order. A renamed field must also be renamed in propOrder, or building the JAXB context
    // fails.
    @XmlElement(required = true)
    protected String telephoneNumber;
    // required only marks the schema. The setter still accepts null, and nothing in this class
    // checks it.
    @XmlElement(required = true)
    protected YesNoType isCreditInTransfer;
    @XmlElement(required = true)
    protected YesNoType isExpired;

    /**
     * Gets the value of the telephoneNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    /**
     * Sets the value of the telephoneNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTelephoneNumber(String value) {
        this.telephoneNumber = value;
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

    /**
     * Gets the value of the isExpired property.
     * 
     * @return
     *     possible object is
     *     {@link YesNoType }
     *     
     */
    public YesNoType getIsExpired() {
        return isExpired;
    }

    /**
     * Sets the value of the isExpired property.
     * 
     * @param value
     *     allowed object is
     *     {@link YesNoType }
     *     
     */
    public void setIsExpired(YesNoType value) {
        this.isExpired = value;
    }

}
