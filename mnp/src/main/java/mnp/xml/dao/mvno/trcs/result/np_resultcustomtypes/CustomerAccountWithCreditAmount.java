/*
 * Bean for the XML type CustomerAccountWithCreditAmount, carrying one credit amount as text;
 * MobilePhoneAccountWithCreditAmount extends it with a telephone number.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomerAccountWithCreditAmount", propOrder = { "creditAmount" })
@XmlSeeAlso({
    MobilePhoneAccountWithCreditAmount.class
})
public class CustomerAccountWithCreditAmount {

    // The amount is kept as a String, so no numeric format is checked here; required only shapes
    // the schema, and the setter accepts null.
    @XmlElement(required = true)
    protected String creditAmount;

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String value) {
        this.creditAmount = value;
    }

}
