/*
 * Account type variant whose NewSIM element holds a NewSIMWithisStolen instead of a SIM or SIMAOM.
 * MobilePhoneAccountWithisCreditInTransferisStolen is its listed subclass, so JAXB binds it
 * together with this type.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.AccountType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomerAccountWithOptAccountTypeisStolen", propOrder = { "accountType", "newSIM" })
@XmlSeeAlso({
    MobilePhoneAccountWithisCreditInTransferisStolen.class
})
public class CustomerAccountWithOptAccountTypeisStolen {

    // Optional element named accountType, omitted when null.
    protected AccountType accountType;
    // Only a NewSIMWithisStolen fits here; the plain SIM types of the sibling account classes are
    // not accepted.
    @XmlElement(name = "NewSIM")
    protected NewSIMWithisStolen newSIM;

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType value) {
        this.accountType = value;
    }

    public NewSIMWithisStolen getNewSIM() {
        return newSIM;
    }

    public void setNewSIM(NewSIMWithisStolen value) {
        this.newSIM = value;
    }

}
