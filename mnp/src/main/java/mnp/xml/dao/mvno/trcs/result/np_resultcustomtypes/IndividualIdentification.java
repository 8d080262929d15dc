/*
 * Extends PartyIdentification with a required FiscalCodeIdentification element, which JAXB writes
 * after any elements inherited from the parent type.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IndividualIdentification", propOrder = { "fiscalCodeIdentification" })
public class IndividualIdentification
    extends PartyIdentification
{

    // Refers to the top-level FiscalCodeIdentification of this package, whose fiscalCode is a
    // String.
    @XmlElement(name = "FiscalCodeIdentification", required = true)
    protected FiscalCodeIdentification fiscalCodeIdentification;

    public FiscalCodeIdentification getFiscalCodeIdentification() {
        return fiscalCodeIdentification;
    }

    public void setFiscalCodeIdentification(FiscalCodeIdentification value) {
        this.fiscalCodeIdentification = value;
    }

}
