package mnp.xml.dao.mvno.trcs.result.np_resultheadertypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per HeaderWithOneContextProperty complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HeaderWithOneContextProperty", propOrder = {
    "businessID",
    "contextProperty"
})
public class HeaderWithOneContextProperty {

    // Required in the schema only; JAXB writes nothing for a null value.
    @XmlElement(required = true)
    protected String businessID;
    // A single Property, not a list: exactly one ContextProperty element, or none when null. The
    // getter can therefore return null, unlike the list-based headers.
    @XmlElement(name = "ContextProperty", required = true)
    protected Property contextProperty;

    /**
     * Recupera il valore della proprietà businessID.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBusinessID() {
        return businessID;
    }

    /**
     * Imposta il valore della proprietà businessID.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBusinessID(String value) {
        this.businessID = value;
    }

    /**
     * Recupera il valore della proprietà contextProperty.
     * 
     * @return
     *     possible object is
     *     {@link Property }
     *     
     */
    public Property getContextProperty() {
        return contextProperty;
    }

    /**
     * Imposta il valore della proprietà contextProperty.
     * 
     * @param value
     *     allowed object is
     *     {@link Property }
     *     
     */
    public void setContextProperty(Property value) {
        this.contextProperty = value;
    }

}
