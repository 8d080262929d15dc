package mnp.xml.dao.mvno.trcs.result.np_result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.MobilePhoneAccount;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NumberPortabilityCommandWithRecipientProv;
import mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.Header;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "header",
    "numberPortabilityCommand",
    "mobilePhoneAccount"
})
@XmlRootElement(name = "NotifyFinalizationRecipientMessage")
public class NotifyFinalizationRecipientMessage {

    // FIELD access binds the fields directly, so these setters are not called during unmarshal.
    // The propOrder list must keep matching these field names, or JAXB fails when building the
    // context.
    @XmlElement(name = "Header", required = true)
    protected Header header;
    @XmlElement(name = "NumberPortabilityCommand", required = true)
    protected NumberPortabilityCommandWithRecipientProv numberPortabilityCommand;
    // This element is required only for the schema. Without a schema on the marshaller, a null
    // value is omitted instead of rejected.
    @XmlElement(name = "MobilePhoneAccount", required = true)
    protected MobilePhoneAccount mobilePhoneAccount;

    /**
     * Gets the value of the header property.
     * 
     * @return
     *     possible object is
     *     {@link Header }
     *     
     */
    public Header getHeader() {
        return header;
    }

    /**
     * Sets the value of the header property.
     * 
     * @param value
     *     allowed object is
     *     {@link Header }
     *     
     */
    public void setHeader(Header value) {
        this.header = value;
    }

    /**
     * Gets the value of the numberPortabilityCommand property.
     * 
     * @return
     *     possible object is
     *     {@link NumberPortabilityCommandWithRecipientProv }
     *     
     */
    public NumberPortabilityCommandWithRecipientProv getNumberPortabilityCommand() {
        return numberPortabilityCommand;
    }

    /**
     * Sets the value of the numberPortabilityCommand property.
     * 
     * @param value
     *     allowed object is
     *     {@link NumberPortabilityCommandWithRecipientProv }
     *     
     */
    public void setNumberPortabilityCommand(NumberPortabilityCommandWithRecipientProv value) {
        this.numberPortabilityCommand = value;
    }

    /**
     * Gets the value of the mobilePhoneAccount property.
     * 
     * @return
     *     possible object is
     *     {@link MobilePhoneAccount }
     *     
     */
    public MobilePhoneAccount getMobilePhoneAccount() {
        return mobilePhoneAccount;
    }

    /**
     * Sets the value of the mobilePhoneAccount property.
     * 
     * @param value
     *     allowed object is
     *     {@link MobilePhoneAccount }
     *     
     */
    public void setMobilePhoneAccount(MobilePhoneAccount value) {
        // The setter assigns the caller's reference, with no copy and no null check.
        this.mobilePhoneAccount = value;
    }

}
