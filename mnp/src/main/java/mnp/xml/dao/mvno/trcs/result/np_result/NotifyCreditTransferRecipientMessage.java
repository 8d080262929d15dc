package mnp.xml.dao.mvno.trcs.result.np_result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.MobilePhoneAccountWithisCreditLocked;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NumberPortabilityCommandWithCreditTransfer;
import mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.HeaderWithIDandBusinessID;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "header",
    "numberPortabilityCommand",
    "mobilePhoneAccount"
})
@XmlRootElement(name = "NotifyCreditTransferRecipientMessage")
public class NotifyCreditTransferRecipientMessage {

    // JAXB reads and writes these fields directly under FIELD access, so setters do not run on
    // unmarshal. Output order follows propOrder: Header, NumberPortabilityCommand,
    // MobilePhoneAccount.
    @XmlElement(name = "Header", required = true)
    protected HeaderWithIDandBusinessID header;
    @XmlElement(name = "NumberPortabilityCommand", required = true)
    protected NumberPortabilityCommandWithCreditTransfer numberPortabilityCommand;
    // All three elements are required, but nothing here stops a null. A null field is left out on
    // marshal unless schema validation is enabled.
    @XmlElement(name = "MobilePhoneAccount", required = true)
    protected MobilePhoneAccountWithisCreditLocked mobilePhoneAccount;

    /**
     * Gets the value of the header property.
     * 
     * @return
     *     possible object is
     *     {@link HeaderWithIDandBusinessID }
     *     
     */
    public HeaderWithIDandBusinessID getHeader() {
        return header;
    }

    /**
     * Sets the value of the header property.
     * 
     * @param value
     *     allowed object is
     *     {@link HeaderWithIDandBusinessID }
     *     
     */
    public void setHeader(HeaderWithIDandBusinessID value) {
        this.header = value;
    }

    /**
     * Gets the value of the numberPortabilityCommand property.
     * 
     * @return
     *     possible object is
     *     {@link NumberPortabilityCommandWithCreditTransfer }
     *     
     */
    public NumberPortabilityCommandWithCreditTransfer getNumberPortabilityCommand() {
        return numberPortabilityCommand;
    }

    /**
     * Sets the value of the numberPortabilityCommand property.
     * 
     * @param value
     *     allowed object is
     *     {@link NumberPortabilityCommandWithCreditTransfer }
     *     
     */
    public void setNumberPortabilityCommand(NumberPortabilityCommandWithCreditTransfer value) {
        this.numberPortabilityCommand = value;
    }

    /**
     * Gets the value of the mobilePhoneAccount property.
     * 
     * @return
     *     possible object is
     *     {@link MobilePhoneAccountWithisCreditLocked }
     *     
     */
    public MobilePhoneAccountWithisCreditLocked getMobilePhoneAccount() {
        // This is null after unmarshalling input that lacked MobilePhoneAccount when no schema is
        // set on the unmarshaller.
        return mobilePhoneAccount;
    }

    /**
     * Sets the value of the mobilePhoneAccount property.
     * 
     * @param value
     *     allowed object is
     *     {@link MobilePhoneAccountWithisCreditLocked }
     *     
     */
    public void setMobilePhoneAccount(MobilePhoneAccountWithisCreditLocked value) {
        this.mobilePhoneAccount = value;
    }

}
