/*
 * Abstract, field-less organization branch under PartyIdentification.
 */
package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrganizationIdentification")
@XmlSeeAlso({
        // This link continues the XmlSeeAlso chain down to PartitaIVAIdentification.
        CompanyIdentification.class
})
public abstract class OrganizationIdentification
        extends PartyIdentification {

}
