/*
 * Extends CustomerAccountWithOptAccountTypeAOM with a required telephoneNumber, giving the order
 * accountType, NewSIM, telephoneNumber; only its XML type name separates it from its sibling.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MobilePhoneAccountWithNewSIMWithOptAccountTypeAOM", propOrder = { "telephoneNumber" })
public class MobilePhoneAccountWithNewSIMWithOptAccountTypeAOM
    extends CustomerAccountWithOptAccountTypeAOM
{

    // Plain text number; required affects the schema, not the setter.
    @XmlElement(required = true)
    protected String telephoneNumber;

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String value) {
        this.telephoneNumber = value;
    }

}
