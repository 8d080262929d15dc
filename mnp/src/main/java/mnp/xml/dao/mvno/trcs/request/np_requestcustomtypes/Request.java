package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.DescriptionCommandType;

/**
 * <p>Java class for Request complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <br>
 * <pre>
 * &lt;complexType name="Request">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="description" type="{CommonTypes}DescriptionCommandType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Request", propOrder = {
        "description"
})
@XmlSeeAlso({
        // This registers Command, so an xsi:type of Command is resolved wherever a Request is
        // expected, even when the context was built from Request alone.
        Command.class
})
public class Request {

    // With field access, JAXB binds this field directly and skips the accessors. The required flag
    // only shapes the schema: a null description is left out when marshalling, not rejected.
    @XmlElement(required = true)
    protected DescriptionCommandType description;

    /**
     * Gets the value of the description property.
     *
     * @return possible object is
     * {@link DescriptionCommandType }
     */
    public DescriptionCommandType getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is
     *              {@link DescriptionCommandType }
     */
    public void setDescription(DescriptionCommandType value) {
        this.description = value;
    }

}
