/*
 * Extends CustomerAccountWithOptAccountTypeAOM with a required telephoneNumber written after
 * accountType and NewSIM; its body matches the AOM subclass, but its XML type name differs.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MobilePhoneAccountWithNewSIMWithOptAccountType", propOrder = { "telephoneNumber" })
public class MobilePhoneAccountWithNewSIMWithOptAccountType
    extends CustomerAccountWithOptAccountTypeAOM
{

    // Required in the schema only; null is accepted by the setter.
    @XmlElement(required = true)
    protected String telephoneNumber;

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String value) {
        this.telephoneNumber = value;
    }

}
