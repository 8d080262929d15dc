/*
 * Concrete CompanyIdentification subtype that carries a single required partitaIVA string element,
 * named after the field because @XmlElement gives no name.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PartitaIVAIdentification", propOrder = {
    "partitaIVA"
})
public class PartitaIVAIdentification
    extends CompanyIdentification
{

    // The setter stores any string, including null or empty, without checking its format.
    @XmlElement(required = true)
    protected String partitaIVA;

    public String getPartitaIVA() {
        return partitaIVA;
    }

    public void setPartitaIVA(String value) {
        this.partitaIVA = value;
    }

}
