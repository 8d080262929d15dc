/*
 * Binds a party as an optional Individual element followed by an optional Organization element;
 * nothing stops both or neither from being set.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Party", propOrder = {
    "individual",
    "organization"
})
public class Party {

    // Individual and Organization here are the plain types, unlike in PartyWithIdentification,
    // which uses the WithIdentification variants.
    @XmlElement(name = "Individual")
    protected Individual individual;
    @XmlElement(name = "Organization")
    protected Organization organization;

    public Individual getIndividual() {
        return individual;
    }

    public void setIndividual(Individual value) {
        this.individual = value;
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization value) {
        this.organization = value;
    }

}
