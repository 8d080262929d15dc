package mnp.xml.dao.mvno.trcs.result.np_result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.MobilePhoneAccountWithCreditAmount;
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
@XmlRootElement(name = "NotifyUnlockWrongCreditMessage")
public class NotifyUnlockWrongCreditMessage {

    // JAXB fills and reads these fields directly under FIELD access, so the setters are skipped on
    // unmarshal. Element order on output is fixed by propOrder, which must name each field exactly
    // as declared.
    @XmlElement(name = "Header", required = true)
    protected HeaderWithIDandBusinessID header;
    @XmlElement(name = "NumberPortabilityCommand", required = true)
    protected NumberPortabilityCommandWithCreditTransfer numberPortabilityCommand;
    // The required flags are not checked at runtime unless a schema is set, so a null field here
    // is dropped on marshal without an error.
    @XmlElement(name = "MobilePhoneAccount", required = true)
    protected MobilePhoneAccountWithCreditAmount mobilePhoneAccount;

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
     *     {@link MobilePhoneAccountWithCreditAmount }
     *     
     */
    public MobilePhoneAccountWithCreditAmount getMobilePhoneAccount() {
        return mobilePhoneAccount;
    }

    /**
     * Sets the value of the mobilePhoneAccount property.
     * 
     * @param value
     *     allowed object is
     *     {@link MobilePhoneAccountWithCreditAmount }
     *     
     */
    public void setMobilePhoneAccount(MobilePhoneAccountWithCreditAmount value) {
        // The setter stores the caller's object as is, and later changes to it are seen on
        // marshal.
        this.mobilePhoneAccount = value;
    }

}
