/*
 * Bean for the XML type MobilePhoneAccount, holding one telephone number as text.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MobilePhoneAccount", propOrder = { "telephoneNumber" })
public class MobilePhoneAccount {

    // Kept as a String, so no number format is checked; null is accepted despite required.
    @XmlElement(required = true)
    protected String telephoneNumber;

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String value) {
        this.telephoneNumber = value;
    }

}
