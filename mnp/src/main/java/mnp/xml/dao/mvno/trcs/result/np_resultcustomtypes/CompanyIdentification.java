/*
 * Abstract XML type that adds nothing to OrganizationIdentification; JAXB cannot create it
 * directly, so XML must name a concrete subtype, such as PartitaIVAIdentification.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CompanyIdentification")
@XmlSeeAlso({
    PartitaIVAIdentification.class
})
public abstract class CompanyIdentification
    extends OrganizationIdentification
{


}
