/*
 * Abstract, field-less root of the identification hierarchy.
 */
package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PartyIdentification")
@XmlSeeAlso({
        // Listing both branches lets a context bound to this root reach every subtype.
        IndividualIdentification.class,
        OrganizationIdentification.class
})
public abstract class PartyIdentification {

}
