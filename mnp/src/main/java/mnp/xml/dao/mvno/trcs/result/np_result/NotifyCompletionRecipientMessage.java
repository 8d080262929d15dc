package mnp.xml.dao.mvno.trcs.result.np_result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.MobilePhoneAccount;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NumberPortabilityCommandWithDonorProv;
import mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.Header;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "header",
    "numberPortabilityCommand",
    "mobilePhoneAccount"
})
@XmlRootElement(name = "NotifyCompletionRecipientMessage")
public class NotifyCompletionRecipientMessage {

    // FIELD access binds these fields directly, so these setters are bypassed when JAXB fills the
    // object. propOrder names the Java fields, so renaming a field means updating that list too,
    // or creating the JAXBContext fails.
    @XmlElement(name = "Header", required = true)
    protected Header header;
    @XmlElement(name = "NumberPortabilityCommand", required = true)
    protected NumberPortabilityCommandWithDonorProv numberPortabilityCommand;
    // required only marks the element as mandatory for the schema. With no schema on the
    // marshaller, a null value here is dropped from the output rather than rejected.
    @XmlElement(name = "MobilePhoneAccount", required = true)
    protected MobilePhoneAccount mobilePhoneAccount;

    /**
     * Gets the value of the header property.
     * 
     * @return
     *     possible object is
     *     {@link Header }
     *     
     */
    public Header getHeader() {
        return header;
    }

    /**
     * Sets the value of the header property.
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
     * Gets the value of the numberPortabilityCommand property.
     * 
     * @return
     *     possible object is
     *     {@link NumberPortabilityCommandWithDonorProv }
     *     
     */
    public NumberPortabilityCommandWithDonorProv getNumberPortabilityCommand() {
        return numberPortabilityCommand;
    }

    /**
     * Sets the value of the numberPortabilityCommand property.
     * 
     * @param value
     *     allowed object is
     *     {@link NumberPortabilityCommandWithDonorProv }
     *     
     */
    public void setNumberPortabilityCommand(NumberPortabilityCommandWithDonorProv value) {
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
        // The setter keeps the caller's object, not a copy, so later changes to that object show
        // up on marshal.
        this.mobilePhoneAccount = value;
    }

}
