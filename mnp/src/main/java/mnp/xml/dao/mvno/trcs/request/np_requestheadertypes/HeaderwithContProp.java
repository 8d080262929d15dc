package mnp.xml.dao.mvno.trcs.request.np_requestheadertypes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.InteractionDateType;

/**
 * <p>Java class for HeaderwithContProp complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 *
 * <br>
 * <pre>
 * &lt;complexType name="HeaderwithContProp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="businessID" type="{NP-RequestSharedTypes}BusinessIDType"/>
 *         &lt;element name="interactionDate" type="{CommonTypes}InteractionDateType"/>
 *         &lt;element name="ContextProperty" type="{NP-RequestHeaderTypes}Property" maxOccurs="unbounded"/>
 *         &lt;element name="ID" type="{http://www.w3.org/2001/XMLSchema}ID"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HeaderwithContProp", propOrder = {
        "businessID",
        "interactionDate",
        "contextProperty",
        "id"
})
public class HeaderwithContProp {

    @XmlElement(required = true)
    protected String businessID;
    @XmlElement(required = true)
    protected InteractionDateType interactionDate;
    // The schema allows many ContextProperty elements and, having no minOccurs, expects at least
    // one. Each list item is written as its own sibling element, in list order, with no wrapper
    // element.
    @XmlElement(name = "ContextProperty", required = true)
    protected List<Property> contextProperty;
    // As an xs:ID, the value must be an NCName that is unique within the document. Neither rule is
    // checked here.
    @XmlElement(name = "ID", required = true)
    protected String id;

    /**
     * Gets the value of the businessID property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getBusinessID() {
        return businessID;
    }

    /**
     * Sets the value of the businessID property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setBusinessID(String value) {
        this.businessID = value;
    }

    /**
     * Gets the value of the interactionDate property.
     *
     * @return possible object is
     * {@link InteractionDateType }
     */
    public InteractionDateType getInteractionDate() {
        return interactionDate;
    }

    /**
     * Sets the value of the interactionDate property.
     *
     * @param value allowed object is
     *              {@link InteractionDateType }
     */
    public void setInteractionDate(InteractionDateType value) {
        this.interactionDate = value;
    }

    /**
     * Gets the value of the contextProperty property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the contextProperty property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getContextProperty().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Property }
     */
    public List<Property> getContextProperty() {
        // The list is created lazily, so callers never get null and can add items straight to it.
        // JAXB fills this same list when unmarshalling. Calling this getter on an object with no
        // items leaves an empty list, which marshals to no ContextProperty elements.
        if (contextProperty == null) {
            contextProperty = new ArrayList<>();
        }
        // This returns the live list, not a copy. There is no setter, so change the contents
        // through this reference.
        return this.contextProperty;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getID() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setID(String value) {
        this.id = value;
    }

}
