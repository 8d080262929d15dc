/*
 * A JAXB type with its own XML name that adds no fields, so it carries only the required
 * creditAmount and isCreditLocked elements inherited from CustomerAccountWithisCreditLocked.
 */
package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MobilePhoneAccountWithisCreditLockedandCreditAmount")
public class MobilePhoneAccountWithisCreditLockedandCreditAmount
        extends CustomerAccountWithisCreditLocked {

}
