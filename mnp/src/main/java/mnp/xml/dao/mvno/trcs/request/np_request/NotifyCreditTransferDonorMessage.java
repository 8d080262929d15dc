package mnp.xml.dao.mvno.trcs.request.np_request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes.MobilePhoneAccountWithisCreditLockedandCreditAmount;
import mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes.NumberPortabilityCommandWithID;
import mnp.xml.dao.mvno.trcs.request.np_requestheadertypes.HeaderWithIDandBusinessID;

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
 *         &lt;element ref="Header"/&gt;
 *         &lt;element ref="NumberPortabilityCommand"/&gt;
 *         &lt;element ref="MobilePhoneAccount"/&gt;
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
    "mobilePhoneAccount"
})
@XmlRootElement(name = "NotifyCreditTransferDonorMessage")
public class NotifyCreditTransferDonorMessage {

    // Elements are written in propOrder: Header, then NumberPortabilityCommand, then
    // MobilePhoneAccount. Every field must be listed there, so renaming a field without updating
    // propOrder makes JAXBContext creation fail.
    @XmlElement(name = "Header", required = true)
    protected HeaderWithIDandBusinessID header;
    // Each child element name falls in this package's namespace, because the package is qualified,
    // even though the field types come from other packages.
    @XmlElement(name = "NumberPortabilityCommand", required = true)
    protected NumberPortabilityCommandWithID numberPortabilityCommand;
    // All three are marked required, but that only records the schema rule. A null field is not
    // rejected here; its element is simply left out on marshal.
    @XmlElement(name = "MobilePhoneAccount", required = true)
    protected MobilePhoneAccountWithisCreditLockedandCreditAmount mobilePhoneAccount;

    /**
     * Recupera il valore della proprietÓ header.
     * 
     * @return
     *     possible object is
     *     {@link HeaderWithIDandBusinessID }
     *     
     */
    public HeaderWithIDandBusinessID getHeader() {
        // Field access means JAXB fills these fields directly during unmarshal and never calls
        // these accessors.
        return header;
    }

    /**
     * Imposta il valore della proprietÓ header.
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
     * Recupera il valore della proprietÓ numberPortabilityCommand.
     * 
     * @return
     *     possible object is
     *     {@link NumberPortabilityCommandWithID }
     *     
     */
    public NumberPortabilityCommandWithID getNumberPortabilityCommand() {
        return numberPortabilityCommand;
    }

    /**
     * Imposta il valore della proprietÓ numberPortabilityCommand.
     * 
     * @param value
     *     allowed object is
     *     {@link NumberPortabilityCommandWithID }
     *     
     */
    public void setNumberPortabilityCommand(NumberPortabilityCommandWithID value) {
        this.numberPortabilityCommand = value;
    }

    /**
     * Recupera il valore della proprietÓ mobilePhoneAccount.
     * 
     * @return
     *     possible object is
     *     {@link MobilePhoneAccountWithisCreditLockedandCreditAmount }
     *     
     */
    public MobilePhoneAccountWithisCreditLockedandCreditAmount getMobilePhoneAccount() {
        return mobilePhoneAccount;
    }

    /**
     * Imposta il valore della proprietÓ mobilePhoneAccount.
     * 
     * @param value
     *     allowed object is
     *     {@link MobilePhoneAccountWithisCreditLockedandCreditAmount }
     *     
     */
    public void setMobilePhoneAccount(MobilePhoneAccountWithisCreditLockedandCreditAmount value) {
        this.mobilePhoneAccount = value;
    }

}
