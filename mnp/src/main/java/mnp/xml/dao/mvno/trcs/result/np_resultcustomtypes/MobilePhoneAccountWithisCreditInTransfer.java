/*
 * Mobile account that extends CustomerAccountWithOptAccountType with a number and two YesNoType
 * flags. Because JAXB writes inherited elements first, the XML order is accountType, NewSIM,
 * telephoneNumber, isCreditInTransfer, isExpired.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.YesNoType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MobilePhoneAccountWithisCreditInTransfer", propOrder = { "telephoneNumber", "isCreditInTransfer", "isExpired" })
public class MobilePhoneAccountWithisCreditInTransfer
    extends CustomerAccountWithOptAccountType
{

    // Required in the schema, but stored as plain text with no format check.
    @XmlElement(required = true)
    protected String telephoneNumber;
    // A three-state value here: yes, no, or null when the element is absent.
    @XmlElement(required = true)
    protected YesNoType isCreditInTransfer;
    // Same YesNoType rule as isCreditInTransfer; it stays independent of that flag, and no code
    // relates the two.
    @XmlElement(required = true)
    protected YesNoType isExpired;

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String value) {
        this.telephoneNumber = value;
    }

    public YesNoType getIsCreditInTransfer() {
        return isCreditInTransfer;
    }

    public void setIsCreditInTransfer(YesNoType value) {
        this.isCreditInTransfer = value;
    }

    public YesNoType getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(YesNoType value) {
        this.isExpired = value;
    }

}
