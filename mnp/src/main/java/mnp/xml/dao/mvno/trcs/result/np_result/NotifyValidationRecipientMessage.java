package mnp.xml.dao.mvno.trcs.result.np_result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.MobilePhoneAccount;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NumberPortabilityCommandWithCutOverD;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.ProcessData;
import mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.HeaderWithOneContextProperty;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "header",
    "numberPortabilityCommand",
    "mobilePhoneAccount",
    "processData"
})
@XmlRootElement(name = "NotifyValidationRecipientMessage")
public class NotifyValidationRecipientMessage {

    // Under FIELD access, JAXB reads and writes these fields directly, so setter logic is skipped
    // on unmarshal. propOrder lists the Java field names, and a field that is added or renamed
    // must be reflected there or creating the JAXBContext fails.
    @XmlElement(name = "Header", required = true)
    protected HeaderWithOneContextProperty header;
    @XmlElement(name = "NumberPortabilityCommand", required = true)
    protected NumberPortabilityCommandWithCutOverD numberPortabilityCommand;
    // The three required elements are not checked at runtime without a schema, so a null field is
    // omitted on marshal.
    @XmlElement(name = "MobilePhoneAccount", required = true)
    protected MobilePhoneAccount mobilePhoneAccount;
    // ProcessData is optional. A null field means the element is left out on output, and the field
    // stays null when the element is absent from the input.
    @XmlElement(name = "ProcessData")
    protected ProcessData processData;

    /**
     * Gets the value of the header property.
     * 
     * @return
     *     possible object is
     *     {@link HeaderWithOneContextProperty }
     *     
     */
    public HeaderWithOneContextProperty getHeader() {
        return header;
    }

    /**
     * Sets the value of the header property.
     * 
     * @param value
     *     allowed object is
     *     {@link HeaderWithOneContextProperty }
     *     
     */
    public void setHeader(HeaderWithOneContextProperty value) {
        this.header = value;
    }

    /**
     * Gets the value of the numberPortabilityCommand property.
     * 
     * @return
     *     possible object is
     *     {@link NumberPortabilityCommandWithCutOverD }
     *     
     */
    public NumberPortabilityCommandWithCutOverD getNumberPortabilityCommand() {
        return numberPortabilityCommand;
    }

    /**
     * Sets the value of the numberPortabilityCommand property.
     * 
     * @param value
     *     allowed object is
     *     {@link NumberPortabilityCommandWithCutOverD }
     *     
     */
    public void setNumberPortabilityCommand(NumberPortabilityCommandWithCutOverD value) {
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

    /**
     * Gets the value of the processData property.
     * 
     * @return
     *     possible object is
     *     {@link ProcessData }
     *     
     */
    public ProcessData getProcessData() {
        // This is null unless ProcessData was present in the input or was set explicitly.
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
        this.processData = value;
    }

}
