package mnp.xml.dao.mvno.trcs.result.np_result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.MobilePhoneAccountWithNewSIMWithOptAccountType;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NumberPortabilityCommandWithCreditTransferWithRecDonor;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.Party;
import mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.HeaderWithIDandBusinessID;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "header",
    "numberPortabilityCommand",
    "mobilePhoneAccount",
    "party"
})
@XmlRootElement(name = "NotifyCompletionCreditTransferDonorMessage")
public class NotifyCompletionCreditTransferDonorMessage {

    // FIELD access makes JAXB read and write these fields directly, so the setters below are not
    // called on unmarshal, and any check added to a setter is skipped then. propOrder lists the
    // Java field names, not the XML names. It fixes the output order as Header,
    // NumberPortabilityCommand, MobilePhoneAccount, Party.
    @XmlElement(name = "Header", required = true)
    protected HeaderWithIDandBusinessID header;
    @XmlElement(name = "NumberPortabilityCommand", required = true)
    protected NumberPortabilityCommandWithCreditTransferWithRecDonor numberPortabilityCommand;
    @XmlElement(name = "MobilePhoneAccount", required = true)
    protected MobilePhoneAccountWithNewSIMWithOptAccountType mobilePhoneAccount;
    // Party is optional. A null field is left out on marshal, and the field stays null when the
    // element is absent from the input.
    @XmlElement(name = "Party")
    protected Party party;

    /**
     * Gets the value of the header property.
     * 
     * @return
     *     possible object is
     *     {@link HeaderWithIDandBusinessID }
     *     
     */
    public HeaderWithIDandBusinessID getHeader() {
        // This returns null if the unmarshalled input had no Header, because required is not
        // checked at runtime unless a schema is set.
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
     *     {@link NumberPortabilityCommandWithCreditTransferWithRecDonor }
     *     
     */
    public NumberPortabilityCommandWithCreditTransferWithRecDonor getNumberPortabilityCommand() {
        return numberPortabilityCommand;
    }

    /**
     * Sets the value of the numberPortabilityCommand property.
     * 
     * @param value
     *     allowed object is
     *     {@link NumberPortabilityCommandWithCreditTransferWithRecDonor }
     *     
     */
    public void setNumberPortabilityCommand(NumberPortabilityCommandWithCreditTransferWithRecDonor value) {
        this.numberPortabilityCommand = value;
    }

    /**
     * Gets the value of the mobilePhoneAccount property.
     * 
     * @return
     *     possible object is
     *     {@link MobilePhoneAccountWithNewSIMWithOptAccountType }
     *     
     */
    public MobilePhoneAccountWithNewSIMWithOptAccountType getMobilePhoneAccount() {
        return mobilePhoneAccount;
    }

    /**
     * Sets the value of the mobilePhoneAccount property.
     * 
     * @param value
     *     allowed object is
     *     {@link MobilePhoneAccountWithNewSIMWithOptAccountType }
     *     
     */
    public void setMobilePhoneAccount(MobilePhoneAccountWithNewSIMWithOptAccountType value) {
        this.mobilePhoneAccount = value;
    }

    /**
     * Gets the value of the party property.
     * 
     * @return
     *     possible object is
     *     {@link Party }
     *     
     */
    public Party getParty() {
        return party;
    }

    /**
     * Sets the value of the party property.
     * 
     * @param value
     *     allowed object is
     *     {@link Party }
     *     
     */
    public void setParty(Party value) {
        // The setter stores the caller's reference as given. Passing null drops Party from the
        // next marshalled document.
        this.party = value;
    }

}
