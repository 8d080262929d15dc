/*
 * Same layout as CustomerAccount, an optional account type then NewSIM, but NewSIM holds a SIM
 * rather than a SIMAOM. MobilePhoneAccountWithisCreditInTransfer extends it, so its XML starts
 * with these two elements.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.AccountType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomerAccountWithOptAccountType", propOrder = { "accountType", "newSIM" })
@XmlSeeAlso({
    MobilePhoneAccountWithisCreditInTransfer.class
})
public class CustomerAccountWithOptAccountType {

    // Optional element named after the field; null is omitted on output.
    protected AccountType accountType;
    // Typed SIM here, so code moving data between this class and the SIMAOM-based account types
    // cannot assign the field directly.
    @XmlElement(name = "NewSIM")
    protected SIM newSIM;

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType value) {
        this.accountType = value;
    }

    public SIM getNewSIM() {
        return newSIM;
    }

    public void setNewSIM(SIM value) {
        this.newSIM = value;
    }

}
