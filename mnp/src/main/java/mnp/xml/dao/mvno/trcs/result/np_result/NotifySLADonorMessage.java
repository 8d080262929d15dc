package mnp.xml.dao.mvno.trcs.result.np_result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.MobilePhoneAccount;
import mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes.NumberPortabilityCommandWithRequestItemDonor;
import mnp.xml.dao.mvno.trcs.result.np_resultheadertypes.HeaderWithIDandBusinessID;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "header",
    "numberPortabilityCommand",
    "mobilePhoneAccount"
})
@XmlRootElement(name = "NotifySLADonorMessage")
public class NotifySLADonorMessage {

    // Under FIELD access, JAXB binds these fields directly and ignores the accessors during
    // unmarshal. propOrder gives the output sequence and must list every bound field by its Java
    // name.
    @XmlElement(name = "Header", required = true)
    protected HeaderWithIDandBusinessID header;
    @XmlElement(name = "NumberPortabilityCommand", required = true)
    protected NumberPortabilityCommandWithRequestItemDonor numberPortabilityCommand;
    // required is not enforced at runtime without a schema, so a null here is silently omitted on
    // marshal.
    @XmlElement(name = "MobilePhoneAccount", required = true)
    protected MobilePhoneAccount mobilePhoneAccount;

    /**
     * Gets the value of the header property.
     * 
     * @return
     *     possible object is
     *     {@link HeaderWithIDandBusinessID }
     *     
     */
    public HeaderWithIDandBusinessID getHeader() {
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
     *     {@link NumberPortabilityCommandWithRequestItemDonor }
     *     
     */
    public NumberPortabilityCommandWithRequestItemDonor getNumberPortabilityCommand() {
        // This may return null when the input lacked NumberPortabilityCommand and no schema
        // validation ran.
        return numberPortabilityCommand;
    }

    /**
     * Sets the value of the numberPortabilityCommand property.
     * 
     * @param value
     *     allowed object is
     *     {@link NumberPortabilityCommandWithRequestItemDonor }
     *     
     */
    public void setNumberPortabilityCommand(NumberPortabilityCommandWithRequestItemDonor value) {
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

}
