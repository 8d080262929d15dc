package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PartyName complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <br>
 * <pre>
 * &lt;complexType name="PartyName">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PartyName")
@XmlSeeAlso({
        // The class is abstract, so unmarshalling needs an xsi:type that names one of these
        // subclasses. Listing them here adds them to any JAXBContext that knows PartyName.
        OrganizationName.class,
        IndividualName.class
})
public abstract class PartyName {

}
