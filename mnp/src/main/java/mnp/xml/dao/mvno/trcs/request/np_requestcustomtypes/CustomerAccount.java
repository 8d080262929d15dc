package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.AccountType;

/**
 * The element order on the wire follows propOrder. Every mapped field must be listed there, or
 * JAXB rejects the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomerAccount", propOrder = {
        "accountType",
        "oldSIM",
        "newSIM"
})
@XmlSeeAlso({
        MobilePhoneAccount.class
})
public class CustomerAccount {

    // There is no @XmlElement here, so the element name is the field name, accountType. Renaming
    // the field renames the element.
    protected AccountType accountType;
    @XmlElement(name = "OldSIM")
    protected SIM oldSIM;
    // The required flag only affects schema output and validation. A null value is left out when
    // marshalling.
    @XmlElement(name = "NewSIM", required = true)
    protected SIMwithIMSI newSIM;

    /**
     * Gets the value of the accountType property.
     *
     * @return
     *     possible object is
     *     {@link AccountType }
     *
     */
    public AccountType getAccountType() {
        return accountType;
    }

    /**
     * Sets the value of the accountType property.
     *
     * @param value
     *     allowed object is
     *     {@link AccountType }
     *
     */
    public void setAccountType(AccountType value) {
        this.accountType = value;
    }

    /**
     * Gets the value of the oldSIM property.
     *
     * @return
     *     possible object is
     *     {@link SIM }
     *
     */
    public SIM getOldSIM() {
        return oldSIM;
    }

    /**
     * Sets the value of the oldSIM property.
     *
     * @param value
     *     allowed object is
     *     {@link SIM }
     *
     */
    public void setOldSIM(SIM value) {
        this.oldSIM = value;
    }

    /**
     * Gets the value of the newSIM property.
     *
     * @return
     *     possible object is
     *     {@link SIMwithIMSI }
     *
     */
    public SIMwithIMSI getNewSIM() {
        return newSIM;
    }

    /**
     * Sets the value of the newSIM property.
     *
     * @param value
     *     allowed object is
     *     {@link SIMwithIMSI }
     *
     */
    public void setNewSIM(SIMwithIMSI value) {
        this.newSIM = value;
    }

}
