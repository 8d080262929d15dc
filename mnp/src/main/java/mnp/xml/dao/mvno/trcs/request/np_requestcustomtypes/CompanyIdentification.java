/*
 * Abstract, field-less JAXB level between OrganizationIdentification and PartitaIVAIdentification.
 */
package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CompanyIdentification")
@XmlSeeAlso({
        // XmlSeeAlso pulls in the concrete subclass, since JAXB cannot instantiate this abstract
        // type.
        PartitaIVAIdentification.class
})
public abstract class CompanyIdentification
        extends OrganizationIdentification {

}
