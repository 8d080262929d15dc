/*
 * Bean for the XML type FiscalCodeIdentification with one required string, fiscalCode; the nested
 * class of the same simple name in IndividualWithIdentification is a different type.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FiscalCodeIdentification", propOrder = { "fiscalCode" })
public class FiscalCodeIdentification {

    @XmlElement(required = true)
    protected String fiscalCode;

    public String getFiscalCode() {
        return fiscalCode;
    }

    public void setFiscalCode(String value) {
        this.fiscalCode = value;
    }

}
