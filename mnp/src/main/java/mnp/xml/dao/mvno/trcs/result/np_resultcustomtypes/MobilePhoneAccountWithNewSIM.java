/*
 * Extends CustomerAccount, so the XML carries accountType, then NewSIM, then this required
 * telephoneNumber.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MobilePhoneAccountWithNewSIM", propOrder = { "telephoneNumber" })
public class MobilePhoneAccountWithNewSIM
    extends CustomerAccount
{

    // Plain text with no format check; required only affects the schema.
    @XmlElement(required = true)
    protected String telephoneNumber;

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String value) {
        this.telephoneNumber = value;
    }

}
