package mnp.xml.dao.mvno.trcs.result.np_resultheadertypes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.InteractionDateType;

/**
 * <p>Classe Java per HeaderWithIntDate complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HeaderWithIntDate", propOrder = {
    "businessID",
    "contextProperty",
    "interactionDate",
    "id"
})
public class HeaderWithIntDate {

    // Output order is businessID, ContextProperty, interactionDate, ID; propOrder sets it, not the
    // order of the fields.
    @XmlElement(required = true)
    protected String businessID;
    // Each list entry becomes its own ContextProperty element; zero entries write none, even
    // though the schema marks it required.
    @XmlElement(name = "ContextProperty", required = true)
    protected List<Property> contextProperty;
    // Unlike HeaderWithOptIntDate, the date is required here, yet a null value is still simply
    // omitted when marshalling.
    @XmlElement(required = true)
    protected InteractionDateType interactionDate;
    // The element name is "ID", while the accessors are getID and setID.
    @XmlElement(name = "ID", required = true)
    protected String id;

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
        // Created on first use, so callers can add entries without a null check; there is no
        // setter for this list.
        if (contextProperty == null) {
            contextProperty = new ArrayList<Property>();
        }
        return this.contextProperty;
    }

    /**
     * Recupera il valore della proprietà interactionDate.
     * 
     * @return
     *     possible object is
     *     {@link InteractionDateType }
     *     
     */
    public InteractionDateType getInteractionDate() {
        return interactionDate;
    }

    /**
     * Imposta il valore della proprietà interactionDate.
     * 
     * @param value
     *     allowed object is
     *     {@link InteractionDateType }
     *     
     */
    public void setInteractionDate(InteractionDateType value) {
        this.interactionDate = value;
    }

    /**
     * Recupera il valore della proprietà id.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getID() {
        return id;
    }

    /**
     * Imposta il valore della proprietà id.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setID(String value) {
        this.id = value;
    }

}
