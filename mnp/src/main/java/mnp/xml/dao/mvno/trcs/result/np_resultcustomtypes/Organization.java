/*
 * Binds an Organization element that identifies a company solely by its partitaIVA, wrapped in a
 * PartitaIVAIdentification object.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Organization", propOrder = {
    "organizationIdentifiedBy"
})
public class Organization {

    // This element is marked required for the schema, yet the setter accepts null, so callers must
    // set it before marshalling a complete Organization.
    @XmlElement(name = "OrganizationIdentifiedBy", required = true)
    protected PartitaIVAIdentification organizationIdentifiedBy;

    public PartitaIVAIdentification getOrganizationIdentifiedBy() {
        return organizationIdentifiedBy;
    }

    public void setOrganizationIdentifiedBy(PartitaIVAIdentification value) {
        this.organizationIdentifiedBy = value;
    }

}
