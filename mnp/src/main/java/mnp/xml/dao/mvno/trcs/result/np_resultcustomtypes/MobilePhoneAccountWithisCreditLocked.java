package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MobilePhoneAccountWithisCreditLocked complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MobilePhoneAccountWithisCreditLocked", propOrder = {
    "telephoneNumber"
})
public class MobilePhoneAccountWithisCreditLocked
    extends CustomerAccountWithisCreditLocked
{

    // Written after the elements inherited from CustomerAccountWithisCreditLocked. required is not
    // enforced here: setTelephoneNumber accepts null unless a schema is set on the marshaller for
    // validation.
    @XmlElement(required = true)
    protected String telephoneNumber;

    /**
     * Gets the value of the telephoneNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    /**
     * Sets the value of the telephoneNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTelephoneNumber(String value) {
        this.telephoneNumber = value;
    }

}
