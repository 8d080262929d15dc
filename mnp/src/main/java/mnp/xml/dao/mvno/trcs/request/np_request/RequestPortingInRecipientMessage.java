package mnp.xml.dao.mvno.trcs.request.np_request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes.MobilePhoneAccount;
import mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes.NetworkProfile;
import mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes.NumberPortabilityCommand;
import mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes.Party;
import mnp.xml.dao.mvno.trcs.request.np_requestheadertypes.Header;

/**
 * <p>Classe Java per anonymous complex type.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Header" type="Header"/&gt;
 *         &lt;element name="NumberPortabilityCommand" type="NumberPortabilityCommand"/&gt;
 *         &lt;element name="MobilePhoneAccount" type="MobilePhoneAccount"/&gt;
 *         &lt;element name="NetworkProfile" type="NetworkProfile"/&gt;
 *         &lt;element name="Party" type="Party"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "header",
    "numberPortabilityCommand",
    "mobilePhoneAccount",
    "networkProfile",
    "party"
})
@XmlRootElement(name = "RequestPortingInRecipientMessage")
public class RequestPortingInRecipientMessage {

    // Root element with an anonymous type, since the name is empty. Its five children are always
    // written in propOrder order: Header, NumberPortabilityCommand, MobilePhoneAccount,
    // NetworkProfile, Party.
    @XmlElement(name = "Header", required = true)
    protected Header header;
    // This message uses the plain Header and NumberPortabilityCommand types, not the variants used
    // by the donor messages. Swapping in another type changes which child elements are read and
    // written.
    @XmlElement(name = "NumberPortabilityCommand", required = true)
    protected NumberPortabilityCommand numberPortabilityCommand;
    // Every element here is marked required, but that only records the schema rule. Nothing in
    // this class rejects a null, which marshals as a missing element.
    @XmlElement(name = "MobilePhoneAccount", required = true)
    protected MobilePhoneAccount mobilePhoneAccount;
    @XmlElement(name = "NetworkProfile", required = true)
    protected NetworkProfile networkProfile;
    // Renaming any of these fields must be matched in propOrder, or building the JAXBContext
    // fails.
    @XmlElement(name = "Party", required = true)
    protected Party party;

    /**
     * Recupera il valore della proprietÓ header.
     * 
     * @return
     *     possible object is
     *     {@link Header }
     *     
     */
    public Header getHeader() {
        // Under field access JAXB sets the fields directly, so these accessors are not called
        // during unmarshal and checks added to them are bypassed there.
        return header;
    }

    /**
     * Imposta il valore della proprietÓ header.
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
     * Recupera il valore della proprietÓ numberPortabilityCommand.
     * 
     * @return
     *     possible object is
     *     {@link NumberPortabilityCommand }
     *     
     */
    public NumberPortabilityCommand getNumberPortabilityCommand() {
        return numberPortabilityCommand;
    }

    /**
     * Imposta il valore della proprietÓ numberPortabilityCommand.
     * 
     * @param value
     *     allowed object is
     *     {@link NumberPortabilityCommand }
     *     
     */
    public void setNumberPortabilityCommand(NumberPortabilityCommand value) {
        this.numberPortabilityCommand = value;
    }

    /**
     * Recupera il valore della proprietÓ mobilePhoneAccount.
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
     * Imposta il valore della proprietÓ mobilePhoneAccount.
     * 
     * @param value
     *     allowed object is
     *     {@link MobilePhoneAccount }
     *     
     */
    public void setMobilePhoneAccount(MobilePhoneAccount value) {
        this.mobilePhoneAccount = value;
    }

    /**
     * Recupera il valore della proprietÓ networkProfile.
     * 
     * @return
     *     possible object is
     *     {@link NetworkProfile }
     *     
     */
    public NetworkProfile getNetworkProfile() {
        return networkProfile;
    }

    /**
     * Imposta il valore della proprietÓ networkProfile.
     * 
     * @param value
     *     allowed object is
     *     {@link NetworkProfile }
     *     
     */
    public void setNetworkProfile(NetworkProfile value) {
        this.networkProfile = value;
    }

    /**
     * Recupera il valore della proprietÓ party.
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
     * Imposta il valore della proprietÓ party.
     * 
     * @param value
     *     allowed object is
     *     {@link Party }
     *     
     */
    public void setParty(Party value) {
        this.party = value;
    }

}
