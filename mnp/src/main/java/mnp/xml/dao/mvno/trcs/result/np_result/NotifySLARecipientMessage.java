package mnp.xml.dao.mvno.trcs.result.np_result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.MobilePhoneAccount;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NumberPortabilityCommandWithRequestItemRecipient;
import mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.HeaderWithoutContextProperty;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "header",
    "numberPortabilityCommand",
    "mobilePhoneAccount"
})
@XmlRootElement(name = "NotifySLARecipientMessage")
public class NotifySLARecipientMessage {

    // FIELD access binds the fields directly, so the setters are bypassed when JAXB fills this
    // object. propOrder uses Java field names, and renaming one without updating the list breaks
    // context creation.
    @XmlElement(name = "Header", required = true)
    protected HeaderWithoutContextProperty header;
    @XmlElement(name = "NumberPortabilityCommand", required = true)
    protected NumberPortabilityCommandWithRequestItemRecipient numberPortabilityCommand;
    // This element is marked required, but a null value is simply left out on marshal unless a
    // schema is set for validation.
    @XmlElement(name = "MobilePhoneAccount", required = true)
    protected MobilePhoneAccount mobilePhoneAccount;

    /**
     * Gets the value of the header property.
     * 
     * @return
     *     possible object is
     *     {@link HeaderWithoutContextProperty }
     *     
     */
    public HeaderWithoutContextProperty getHeader() {
        return header;
    }

    /**
     * Sets the value of the header property.
     * 
     * @param value
     *     allowed object is
     *     {@link HeaderWithoutContextProperty }
     *     
     */
    public void setHeader(HeaderWithoutContextProperty value) {
        // The setter keeps the given reference, without copying it or checking for null.
        this.header = value;
    }

    /**
     * Gets the value of the numberPortabilityCommand property.
     * 
     * @return
     *     possible object is
     *     {@link NumberPortabilityCommandWithRequestItemRecipient }
     *     
     */
    public NumberPortabilityCommandWithRequestItemRecipient getNumberPortabilityCommand() {
        return numberPortabilityCommand;
    }

    /**
     * Sets the value of the numberPortabilityCommand property.
     * 
     * @param value
     *     allowed object is
     *     {@link NumberPortabilityCommandWithRequestItemRecipient }
     *     
     */
    public void setNumberPortabilityCommand(NumberPortabilityCommandWithRequestItemRecipient value) {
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
        this.mobilePhoneAccount = value;
    }

}
