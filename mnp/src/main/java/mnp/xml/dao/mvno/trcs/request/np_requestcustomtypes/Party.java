package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Individual comes first and is required; Organization is optional. Nothing here stops both being
 * set, and then both elements are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Party", propOrder = {
        "individual",
        "organization"
})
public class Party {

    // A null Individual is omitted, not rejected, unless the output is validated.
    @XmlElement(name = "Individual", required = true)
    protected Individual individual;
    // Left null, the Organization element does not appear.
    @XmlElement(name = "Organization")
    protected Organization organization;

    /**
     * Gets the value of the individual property.
     *
     * @return
     *     possible object is
     *     {@link Individual }
     *
     */
    public Individual getIndividual() {
        return individual;
    }

    /**
     * Sets the value of the individual property.
     *
     * @param value
     *     allowed object is
     *     {@link Individual }
     *
     */
    public void setIndividual(Individual value) {
        this.individual = value;
    }

    /**
     * Gets the value of the organization property.
     *
     * @return
     *     possible object is
     *     {@link Organization }
     *
     */
    public Organization getOrganization() {
        return organization;
    }

    /**
     * Sets the value of the organization property.
     *
     * @param value
     *     allowed object is
     *     {@link Organization }
     *
     */
    public void setOrganization(Organization value) {
        this.organization = value;
    }

}
