package mnp.xml.dao.mvno.trcs.result.np_result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.MobilePhoneAccountWithisCreditInTransferisStolen;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NumberPortabilityCommandWithPreval;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.PartyWithIdentification;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.ProcessData;
import mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.HeaderWithOptIntDate;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "header",
    "numberPortabilityCommand",
    "mobilePhoneAccount",
    "party",
    "processData"
})
@XmlRootElement(name = "NotifyRequestDonorMessage")
public class NotifyRequestDonorMessage {

    // Five elements are written in the fixed propOrder: Header, NumberPortabilityCommand,
    // MobilePhoneAccount, Party, ProcessData. With FIELD access, JAXB fills these fields directly
    // and skips the setters on unmarshal. Any field added must also be listed in propOrder, or
    // building the JAXBContext fails.
    @XmlElement(name = "Header", required = true)
    protected HeaderWithOptIntDate header;
    @XmlElement(name = "NumberPortabilityCommand", required = true)
    protected NumberPortabilityCommandWithPreval numberPortabilityCommand;
    @XmlElement(name = "MobilePhoneAccount", required = true)
    protected MobilePhoneAccountWithisCreditInTransferisStolen mobilePhoneAccount;
    // Party and ProcessData are optional. A null field is omitted on marshal and stays null when
    // the element is absent from the input, so readers must check for null before use.
    @XmlElement(name = "Party")
    protected PartyWithIdentification party;
    @XmlElement(name = "ProcessData")
    protected ProcessData processData;

    /**
     * Gets the value of the header property.
     * 
     * @return
     *     possible object is
     *     {@link HeaderWithOptIntDate }
     *     
     */
    public HeaderWithOptIntDate getHeader() {
        return header;
    }

    /**
     * Sets the value of the header property.
     * 
     * @param value
     *     allowed object is
     *     {@link HeaderWithOptIntDate }
     *     
     */
    public void setHeader(HeaderWithOptIntDate value) {
        this.header = value;
    }

    /**
     * Gets the value of the numberPortabilityCommand property.
     * 
     * @return
     *     possible object is
     *     {@link NumberPortabilityCommandWithPreval }
     *     
     */
    public NumberPortabilityCommandWithPreval getNumberPortabilityCommand() {
        return numberPortabilityCommand;
    }

    /**
     * Sets the value of the numberPortabilityCommand property.
     * 
     * @param value
     *     allowed object is
     *     {@link NumberPortabilityCommandWithPreval }
     *     
     */
    public void setNumberPortabilityCommand(NumberPortabilityCommandWithPreval value) {
        this.numberPortabilityCommand = value;
    }

    /**
     * Gets the value of the mobilePhoneAccount property.
     * 
     * @return
     *     possible object is
     *     {@link MobilePhoneAccountWithisCreditInTransferisStolen }
     *     
     */
    public MobilePhoneAccountWithisCreditInTransferisStolen getMobilePhoneAccount() {
        return mobilePhoneAccount;
    }

    /**
     * Sets the value of the mobilePhoneAccount property.
     * 
     * @param value
     *     allowed object is
     *     {@link MobilePhoneAccountWithisCreditInTransferisStolen }
     *     
     */
    public void setMobilePhoneAccount(MobilePhoneAccountWithisCreditInTransferisStolen value) {
        this.mobilePhoneAccount = value;
    }

    /**
     * Gets the value of the party property.
     * 
     * @return
     *     possible object is
     *     {@link PartyWithIdentification }
     *     
     */
    public PartyWithIdentification getParty() {
        return party;
    }

    /**
     * Sets the value of the party property.
     * 
     * @param value
     *     allowed object is
     *     {@link PartyWithIdentification }
     *     
     */
    public void setParty(PartyWithIdentification value) {
        this.party = value;
    }

    /**
     * Gets the value of the processData property.
     * 
     * @return
     *     possible object is
     *     {@link ProcessData }
     *     
     */
    public ProcessData getProcessData() {
        // This is null when ProcessData was absent from the input, and also null on a newly
        // constructed object.
        return processData;
    }

    /**
     * Sets the value of the processData property.
     * 
     * @param value
     *     allowed object is
     *     {@link ProcessData }
     *     
     */
    public void setProcessData(ProcessData value) {
        // Setting null drops ProcessData from the next marshalled document.
        this.processData = value;
    }

}
