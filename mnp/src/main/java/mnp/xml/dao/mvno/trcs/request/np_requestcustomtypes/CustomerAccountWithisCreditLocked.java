package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.YesNoType;

/**
 * Not a subtype of CustomerAccount. It carries only the credit fields, in the order creditAmount
 * then isCreditLocked.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomerAccountWithisCreditLocked", propOrder = {
        "creditAmount",
        "isCreditLocked"
})
@XmlSeeAlso({
        MobilePhoneAccountWithisCreditLockedandCreditAmount.class
})
public class CustomerAccountWithisCreditLocked {

    // Kept as text. No numeric parsing or rounding happens here, so the caller decides the format.
    @XmlElement(required = true)
    protected String creditAmount;
    // The field name doubles as the element name, so renaming it changes the XML.
    @XmlElement(required = true)
    protected YesNoType isCreditLocked;

    /**
     * Gets the value of the creditAmount property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCreditAmount() {
        return creditAmount;
    }

    /**
     * Sets the value of the creditAmount property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCreditAmount(String value) {
        this.creditAmount = value;
    }

    /**
     * Gets the value of the isCreditLocked property.
     *
     * @return
     *     possible object is
     *     {@link YesNoType }
     *
     */
    public YesNoType getIsCreditLocked() {
        return isCreditLocked;
    }

    /**
     * Sets the value of the isCreditLocked property.
     *
     * @param value
     *     allowed object is
     *     {@link YesNoType }
     *
     */
    public void setIsCreditLocked(YesNoType value) {
        this.isCreditLocked = value;
    }

}
