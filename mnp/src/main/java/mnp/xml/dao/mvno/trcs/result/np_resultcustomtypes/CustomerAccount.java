/*
 * Bean for the XML type CustomerAccount: an optional account type followed by an optional SIMAOM
 * written as NewSIM. MobilePhoneAccountWithNewSIM extends it and appends its own elements after
 * these two.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.AccountType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomerAccount", propOrder = { "accountType", "newSIM" })
@XmlSeeAlso({
    MobilePhoneAccountWithNewSIM.class
})
public class CustomerAccount {

    // Has no annotation, so field access maps it to an optional element named accountType; a null
    // value is left out when marshalling.
    protected AccountType accountType;
    // The element name NewSIM differs from the Java field name, so the XML is written NewSIM.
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
