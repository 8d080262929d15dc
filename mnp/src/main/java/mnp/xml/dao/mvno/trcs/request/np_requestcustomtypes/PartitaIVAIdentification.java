package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The concrete end of the PartyIdentification, OrganizationIdentification, CompanyIdentification
 * chain. Its single element is partitaIVA.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PartitaIVAIdentification", propOrder = {
        "partitaIVA"
})
public class PartitaIVAIdentification
        extends CompanyIdentification {

    // Kept as text so leading zeros in the value are preserved.
    @XmlElement(required = true)
    protected String partitaIVA;

    /**
     * Gets the value of the partitaIVA property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPartitaIVA() {
        return partitaIVA;
    }

    /**
     * Sets the value of the partitaIVA property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPartitaIVA(String value) {
        this.partitaIVA = value;
    }

}
