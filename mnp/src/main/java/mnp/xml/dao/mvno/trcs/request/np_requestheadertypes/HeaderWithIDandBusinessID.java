package mnp.xml.dao.mvno.trcs.request.np_requestheadertypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for HeaderWithIDandBusinessID complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 *
 * <br>
 * <pre>
 * &lt;complexType name="HeaderWithIDandBusinessID">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="businessID" type="{NP-RequestSharedTypes}BusinessIDType"/>
 *         &lt;element name="ID" type="{http://www.w3.org/2001/XMLSchema}ID"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HeaderWithIDandBusinessID", propOrder = {
        "businessID",
        "id"
})
public class HeaderWithIDandBusinessID {

    // This field is required in the schema but not checked here, so a null businessID is just
    // omitted from the output.
    @XmlElement(required = true)
    protected String businessID;
    // The element maps xs:ID, so the value must be a valid NCName (for example, not starting with
    // a digit) and unique among ID values in the whole document. It is a plain String without
    // @XmlID, so JAXB checks neither rule and resolves no references to it.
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
