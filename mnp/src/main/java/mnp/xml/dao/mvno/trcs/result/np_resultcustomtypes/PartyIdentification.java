/*
 * Abstract, field-less root of the party identifier types; @XmlSeeAlso registers
 * OrganizationIdentification and IndividualIdentification so that JAXB can resolve xsi:type
 * subtypes.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PartyIdentification")
@XmlSeeAlso({
    OrganizationIdentification.class,
    IndividualIdentification.class
})
public abstract class PartyIdentification {


}
