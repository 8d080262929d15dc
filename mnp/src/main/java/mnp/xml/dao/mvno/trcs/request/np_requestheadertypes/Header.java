package mnp.xml.dao.mvno.trcs.request.np_requestheadertypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.InteractionDateType;
import mnp.xml.dao.mvno.trcs.commontypes.SourceSystemType;

/**
 * <p>Java class for Header complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 *
 * <br>
 * <pre>
 * &lt;complexType name="Header">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sourceSystem" type="{CommonTypes}SourceSystemType"/>
 *         &lt;element name="businessID" type="{NP-RequestSharedTypes}BusinessIDType"/>
 *         &lt;element name="interactionDate" type="{CommonTypes}InteractionDateType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Header", propOrder = {
        "sourceSystem",
        "businessID",
        "interactionDate"
})
public class Header {

    // propOrder above fixes the element order and names these fields. Renaming a field without
    // updating propOrder makes building the JAXBContext fail.
    @XmlElement(required = true)
    protected SourceSystemType sourceSystem;
    // The value is held as plain text. Nothing here checks it against BusinessIDType, so its
    // format rules apply only when schema validation is turned on.
    @XmlElement(required = true)
    protected String businessID;
    // This is the request-side Header. The result messages import a different class with the same
    // simple name from np_resultheadertypes, so check imports when moving code between them.
    @XmlElement(required = true)
    protected InteractionDateType interactionDate;

    /**
     * Gets the value of the sourceSystem property.
     *
     * @return possible object is
     * {@link SourceSystemType }
     */
    public SourceSystemType getSourceSystem() {
        return sourceSystem;
    }

    /**
     * Sets the value of the sourceSystem property.
     *
     * @param value allowed object is
     *              {@link SourceSystemType }
     */
    public void setSourceSystem(SourceSystemType value) {
        this.sourceSystem = value;
    }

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

}
