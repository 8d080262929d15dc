package mnp.xml.dao.mvno.trcs.result.np_resultheadertypes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per Header complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Header", propOrder = {
    "businessID",
    "contextProperty"
})
public class Header {

    // Required only in the schema; JAXB does not reject a null value but writes no businessID
    // element, so callers must set it before marshalling.
    @XmlElement(required = true)
    protected String businessID;
    @XmlElement(name = "ContextProperty", required = true)
    protected List<Property> contextProperty;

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
     * Gets the value of the contextProperty property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the contextProperty property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getContextProperty().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Property }
     * 
     * 
     */
    public List<Property> getContextProperty() {
        // Created on first access, so this getter never returns null; an empty list still writes
        // no ContextProperty element, despite the required flag.
        if (contextProperty == null) {
            contextProperty = new ArrayList<Property>();
        }
        return this.contextProperty;
    }

}
