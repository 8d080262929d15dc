/*
 * Binds a party as optional Individual and Organization elements, in that order, using the
 * WithIdentification classes whose nested types hold identifiers and names.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PartyWithIdentification", propOrder = {
    "individual",
    "organization"
})
public class PartyWithIdentification {

    // The element names match Party's, so only the Java types tell the two apart; both fields may
    // be null, and nothing enforces that exactly one is set.
    @XmlElement(name = "Individual")
    protected IndividualWithIdentification individual;
    @XmlElement(name = "Organization")
    protected OrganizationWithIdentification organization;

    public IndividualWithIdentification getIndividual() {
        return individual;
    }

    public void setIndividual(IndividualWithIdentification value) {
        this.individual = value;
    }

    public OrganizationWithIdentification getOrganization() {
        return organization;
    }

    public void setOrganization(OrganizationWithIdentification value) {
        this.organization = value;
    }

}
