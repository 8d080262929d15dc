package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MobilePhoneAccountWithisCreditLockedandCreditAmount complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MobilePhoneAccountWithisCreditLockedandCreditAmount")
public class MobilePhoneAccountWithisCreditLockedandCreditAmount
    extends CustomerAccountWithisCreditLocked
{


}
