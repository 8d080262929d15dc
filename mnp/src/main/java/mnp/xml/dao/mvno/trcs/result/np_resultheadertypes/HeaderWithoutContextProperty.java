package mnp.xml.dao.mvno.trcs.result.np_resultheadertypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per HeaderWithoutContextProperty complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HeaderWithoutContextProperty", propOrder = {
    "businessID"
})
public class HeaderWithoutContextProperty {

    // The only element of this type; it is required in the schema, yet a null value is simply
    // omitted when marshalling.
    @XmlElement(required = true)
    protected String businessID;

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

}
