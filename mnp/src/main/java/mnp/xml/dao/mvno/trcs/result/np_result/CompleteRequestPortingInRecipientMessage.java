package mnp.xml.dao.mvno.trcs.result.np_result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.MobilePhoneAccount;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NumberPortabilityCommandWithRecipientProv;
import mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.Header;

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
 *         &lt;element name="Header" type="{NP-ResultHeaderTypes}Header"/>
 *         &lt;element name="NumberPortabilityCommand" type="{NP-ResultCustomTypes}NumberPortabilityCommandWithRecipientProv"/>
 *         &lt;element name="MobilePhoneAccount" type="{NP-ResultCustomTypes}MobilePhoneAccount"/>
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
        "mobilePhoneAccount"
})
@XmlRootElement(name = "CompleteRequestPortingInRecipientMessage")
public class CompleteRequestPortingInRecipientMessage {

    // The root element name alone selects this class on unmarshal. NotifyAckRecipientMessage and
    // NotifyActivationRecipientMessage have the same three parts, so the element name is what
    // tells them apart. Header here is the result-side class, not the request Header.
    @XmlElement(name = "Header", required = true)
    protected Header header;
    // All three parts are required by the schema but not checked on marshal. Any part left null is
    // omitted from the output rather than reported.
    @XmlElement(name = "NumberPortabilityCommand", required = true)
    protected NumberPortabilityCommandWithRecipientProv numberPortabilityCommand;
    // The output order follows propOrder: Header, then NumberPortabilityCommand, then
    // MobilePhoneAccount. Renaming a field means updating propOrder too.
    @XmlElement(name = "MobilePhoneAccount", required = true)
    protected MobilePhoneAccount mobilePhoneAccount;

    /**
     * Gets the value of the header property.
     *
     * @return possible object is
     * {@link Header }
     */
    public Header getHeader() {
        return header;
    }

    /**
     * Sets the value of the header property.
     *
     * @param value allowed object is
     *              {@link Header }
     */
    public void setHeader(Header value) {
        this.header = value;
    }

    /**
     * Gets the value of the numberPortabilityCommand property.
     *
     * @return possible object is
     * {@link NumberPortabilityCommandWithRecipientProv }
     */
    public NumberPortabilityCommandWithRecipientProv getNumberPortabilityCommand() {
        return numberPortabilityCommand;
    }

    /**
     * Sets the value of the numberPortabilityCommand property.
     *
     * @param value allowed object is
     *              {@link NumberPortabilityCommandWithRecipientProv }
     */
    public void setNumberPortabilityCommand(NumberPortabilityCommandWithRecipientProv value) {
        this.numberPortabilityCommand = value;
    }

    /**
     * Gets the value of the mobilePhoneAccount property.
     *
     * @return possible object is
     * {@link MobilePhoneAccount }
     */
    public MobilePhoneAccount getMobilePhoneAccount() {
        return mobilePhoneAccount;
    }

    /**
     * Sets the value of the mobilePhoneAccount property.
     *
     * @param value allowed object is
     *              {@link MobilePhoneAccount }
     */
    public void setMobilePhoneAccount(MobilePhoneAccount value) {
        this.mobilePhoneAccount = value;
    }

}
