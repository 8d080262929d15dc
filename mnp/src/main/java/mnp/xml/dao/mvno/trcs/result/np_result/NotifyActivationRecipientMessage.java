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
@XmlRootElement(name = "NotifyActivationRecipientMessage")
public class NotifyActivationRecipientMessage {

    // The element name NotifyActivationRecipientMessage is the only thing that separates this
    // class from the two other recipient messages with identical parts. The unmarshaller picks the
    // class by root name, so keep it exact.
    @XmlElement(name = "Header", required = true)
    protected Header header;
    // This element is required in the schema but not enforced here. A null value is omitted on
    // marshal rather than reported.
    @XmlElement(name = "NumberPortabilityCommand", required = true)
    protected NumberPortabilityCommandWithRecipientProv numberPortabilityCommand;
    // Output order is Header, NumberPortabilityCommand, MobilePhoneAccount, following propOrder.
    // Field renames must be mirrored there.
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
