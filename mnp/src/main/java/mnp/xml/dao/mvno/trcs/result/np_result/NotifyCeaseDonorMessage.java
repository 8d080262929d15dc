package mnp.xml.dao.mvno.trcs.result.np_result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.MobilePhoneAccountWithNewSIMWithOptAccountTypeAOM;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NumberPortabilityCommandWithStatusDData;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.Party;
import mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.HeaderWithOptIntDate;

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
 *         &lt;element name="Header" type="{NP-ResultHeaderTypes}HeaderWithOptIntDate"/>
 *         &lt;element name="NumberPortabilityCommand" type="{NP-ResultCustomTypes}NumberPortabilityCommandWithStatusDData"/>
 *         &lt;element name="MobilePhoneAccount" type="{NP-ResultCustomTypes}MobilePhoneAccountWithNewSIMWithOptAccountTypeAOM"/>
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
@XmlRootElement(name = "NotifyCeaseDonorMessage")
public class NotifyCeaseDonorMessage {

    // This field is typed HeaderWithOptIntDate, as the schema fragment requires. The donor ack
    // message uses HeaderWithIntDate instead, so the two messages do not share a header field
    // type.
    @XmlElement(name = "Header", required = true)
    protected HeaderWithOptIntDate header;
    // The type is NumberPortabilityCommandWithStatusDData, not the StatusD variant of the donor
    // ack message. The setter accepts only this type.
    @XmlElement(name = "NumberPortabilityCommand", required = true)
    protected NumberPortabilityCommandWithStatusDData numberPortabilityCommand;
    // This part is required by the schema but not checked on marshal. A null account is omitted,
    // not rejected.
    @XmlElement(name = "MobilePhoneAccount", required = true)
    protected MobilePhoneAccountWithNewSIMWithOptAccountTypeAOM mobilePhoneAccount;
    // This part is optional (minOccurs 0). A null party writes no Party element, and an incoming
    // message without one leaves this field null. Party must stay last in propOrder.
    @XmlElement(name = "Party")
    protected Party party;

    /**
     * Gets the value of the header property.
     *
     * @return possible object is
     * {@link HeaderWithOptIntDate }
     */
    public HeaderWithOptIntDate getHeader() {
        return header;
    }

    /**
     * Sets the value of the header property.
     *
     * @param value allowed object is
     *              {@link HeaderWithOptIntDate }
     */
    public void setHeader(HeaderWithOptIntDate value) {
        this.header = value;
    }

    /**
     * Gets the value of the numberPortabilityCommand property.
     *
     * @return possible object is
     * {@link NumberPortabilityCommandWithStatusDData }
     */
    public NumberPortabilityCommandWithStatusDData getNumberPortabilityCommand() {
        return numberPortabilityCommand;
    }

    /**
     * Sets the value of the numberPortabilityCommand property.
     *
     * @param value allowed object is
     *              {@link NumberPortabilityCommandWithStatusDData }
     */
    public void setNumberPortabilityCommand(NumberPortabilityCommandWithStatusDData value) {
        this.numberPortabilityCommand = value;
    }

    /**
     * Gets the value of the mobilePhoneAccount property.
     *
     * @return possible object is
     * {@link MobilePhoneAccountWithNewSIMWithOptAccountTypeAOM }
     */
    public MobilePhoneAccountWithNewSIMWithOptAccountTypeAOM getMobilePhoneAccount() {
        return mobilePhoneAccount;
    }

    /**
     * Sets the value of the mobilePhoneAccount property.
     *
     * @param value allowed object is
     *              {@link MobilePhoneAccountWithNewSIMWithOptAccountTypeAOM }
     */
    public void setMobilePhoneAccount(MobilePhoneAccountWithNewSIMWithOptAccountTypeAOM value) {
        this.mobilePhoneAccount = value;
    }

    /**
     * Gets the value of the party property.
     *
     * @return possible object is
     * {@link Party }
     */
    public Party getParty() {
        // This returns null whenever the message carried no Party, so check it before use.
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
