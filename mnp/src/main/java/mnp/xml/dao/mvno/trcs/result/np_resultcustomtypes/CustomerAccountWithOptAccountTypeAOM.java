/*
 * Same fields as CustomerAccount, an optional account type then a SIMAOM as NewSIM, under its own
 * XML type name. Two subclasses extend it, and each adds a required telephoneNumber after these
 * elements, giving the order accountType, NewSIM, telephoneNumber.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.AccountType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomerAccountWithOptAccountTypeAOM", propOrder = { "accountType", "newSIM" })
@XmlSeeAlso({
    MobilePhoneAccountWithNewSIMWithOptAccountType.class,
    MobilePhoneAccountWithNewSIMWithOptAccountTypeAOM.class
})
public class CustomerAccountWithOptAccountTypeAOM {

    // No annotation, so it is an optional element named accountType.
    protected AccountType accountType;
    // Written as NewSIM; may be null, in which case the element is left out.
    @XmlElement(name = "NewSIM")
    protected SIMAOM newSIM;

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType value) {
        this.accountType = value;
    }

    public SIMAOM getNewSIM() {
        return newSIM;
    }

    public void setNewSIM(SIMAOM value) {
        this.newSIM = value;
    }

}
