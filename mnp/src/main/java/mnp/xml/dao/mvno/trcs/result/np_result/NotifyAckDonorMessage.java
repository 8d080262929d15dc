package mnp.xml.dao.mvno.trcs.result.np_result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.MobilePhoneAccountWithNewSIM;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NumberPortabilityCommandWithStatusD;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.Party;
import mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.HeaderWithIntDate;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 *
 * <br>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Header" type="{NP-ResultHeaderTypes}HeaderWithIntDate"/>
 *         &lt;element name="NumberPortabilityCommand" type="{NP-ResultCustomTypes}NumberPortabilityCommandWithStatusD"/>
 *         &lt;element name="MobilePhoneAccount" type="{NP-ResultCustomTypes}MobilePhoneAccountWithNewSIM"/>
 *         &lt;element name="Party" type="{NP-ResultCustomTypes}Party" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "header",
        "numberPortabilityCommand",
        "mobilePhoneAccount",
        "party"
})
@XmlRootElement(name = "NotifyAckDonorMessage")
public class NotifyAckDonorMessage {

    // This field is typed HeaderWithIntDate, as the schema fragment above states, not the plain
    // Header used by the recipient messages.
    @XmlElement(name = "Header", required = true)
    protected HeaderWithIntDate header;
    // This part is required, like Header and MobilePhoneAccount, but only the schema says so. A
    // null value is omitted on marshal, not rejected.
    @XmlElement(name = "NumberPortabilityCommand", required = true)
    protected NumberPortabilityCommandWithStatusD numberPortabilityCommand;
    // Field names must match the propOrder entries, and Party stays last, after
    // MobilePhoneAccount.
    @XmlElement(name = "MobilePhoneAccount", required = true)
    protected MobilePhoneAccountWithNewSIM mobilePhoneAccount;
    // This part is optional (minOccurs 0), so it has no required flag. A null party writes no
    // Party element, and an incoming message without one leaves this field null, so callers must
    // check it before use.
    @XmlElement(name = "Party")
    protected Party party;

    /**
     * Gets the value of the header property.
     *
     * @return possible object is
     * {@link HeaderWithIntDate }
     */
    public HeaderWithIntDate getHeader() {
        return header;
    }

    /**
     * Sets the value of the header property.
     *
     * @param value allowed object is
     *              {@link HeaderWithIntDate }
     */
    public void setHeader(HeaderWithIntDate value) {
        this.header = value;
    }

    /**
     * Gets the value of the numberPortabilityCommand property.
     *
     * @return possible object is
     * {@link NumberPortabilityCommandWithStatusD }
     */
    public NumberPortabilityCommandWithStatusD getNumberPortabilityCommand() {
        return numberPortabilityCommand;
    }

    /**
     * Sets the value of the numberPortabilityCommand property.
     *
     * @param value allowed object is
     *              {@link NumberPortabilityCommandWithStatusD }
     */
    public void setNumberPortabilityCommand(NumberPortabilityCommandWithStatusD value) {
        this.numberPortabilityCommand = value;
    }

    /**
     * Gets the value of the mobilePhoneAccount property.
     *
     * @return possible object is
     * {@link MobilePhoneAccountWithNewSIM }
     */
    public MobilePhoneAccountWithNewSIM getMobilePhoneAccount() {
        return mobilePhoneAccount;
    }

    /**
     * Sets the value of the mobilePhoneAccount property.
     *
     * @param value allowed object is
     *              {@link MobilePhoneAccountWithNewSIM }
     */
    public void setMobilePhoneAccount(MobilePhoneAccountWithNewSIM value) {
        this.mobilePhoneAccount = value;
    }

    /**
     * Gets the value of the party property.
     *
     * @return possible object is
     * {@link Party }
     */
    public Party getParty() {
        // This returns null whenever the message carried no Party.
        return party;
    }

    /**
     * Sets the value of the party property.
     *
     * @param value allowed object is
     *              {@link Party }
     */
    public void setParty(Party value) {
        this.party = value;
    }

}
