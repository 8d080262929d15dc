/*
 * Bean for the XML type CustomerAccountWithisCreditLocked, holding a credit amount and a YesNoType
 * lock flag, written in that order. Its two listed subclasses append their own elements after
 * these.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.YesNoType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomerAccountWithisCreditLocked", propOrder = { "creditAmount", "isCreditLocked" })
@XmlSeeAlso({
    MobilePhoneAccountWithisCreditLocked.class,
    MobilePhoneAccountWithisCreditLockedandCreditAmount.class
})
public class CustomerAccountWithisCreditLocked {

    // Text only, with no numeric parsing; required marks it mandatory in the schema, but null can
    // still be set.
    @XmlElement(required = true)
    protected String creditAmount;
    // Uses YesNoType rather than a boolean, so it can also be null, which means the element is
    // absent.
    @XmlElement(required = true)
    protected YesNoType isCreditLocked;

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String value) {
        this.creditAmount = value;
    }

    public YesNoType getIsCreditLocked() {
        return isCreditLocked;
    }

    public void setIsCreditLocked(YesNoType value) {
        this.isCreditLocked = value;
    }

}
