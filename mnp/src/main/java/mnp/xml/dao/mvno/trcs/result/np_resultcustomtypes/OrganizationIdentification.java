/*
 * Abstract XML type for organization identifiers that adds no fields; @XmlSeeAlso names
 * CompanyIdentification so that JAXB binds it whenever this base is bound.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrganizationIdentification")
@XmlSeeAlso({
    CompanyIdentification.class
})
public abstract class OrganizationIdentification
    extends PartyIdentification
{


}
