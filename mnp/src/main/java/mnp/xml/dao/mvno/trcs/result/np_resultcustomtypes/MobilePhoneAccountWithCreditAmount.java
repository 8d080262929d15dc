/*
 * Adds a required telephone number to CustomerAccountWithCreditAmount, so marshalled XML reads
 * creditAmount, then telephoneNumber.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MobilePhoneAccountWithCreditAmount", propOrder = { "telephoneNumber" })
public class MobilePhoneAccountWithCreditAmount
    extends CustomerAccountWithCreditAmount
{

    // Required in the schema only; the setter takes null, and the number is stored as unvalidated
    // text.
    @XmlElement(required = true)
    protected String telephoneNumber;

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String value) {
        this.telephoneNumber = value;
    }

}
