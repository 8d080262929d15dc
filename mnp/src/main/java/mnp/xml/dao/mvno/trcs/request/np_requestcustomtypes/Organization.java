package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Both elements are optional, so an Organization may marshal to an empty element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Organization", propOrder = {
        "organizationNameUsing",
        "organizationIdentifiedBy"
})
public class Organization {

    // Null leaves the element out.
    @XmlElement(name = "OrganizationNameUsing")
    protected OrganizationName organizationNameUsing;
    // Declared with the concrete PartitaIVAIdentification rather than the abstract
    // OrganizationIdentification. JAXB therefore writes no xsi:type, and no other identification
    // subtype fits this field.
    @XmlElement(name = "OrganizationIdentifiedBy")
    protected PartitaIVAIdentification organizationIdentifiedBy;

    /**
     * Gets the value of the organizationNameUsing property.
     *
     * @return
     *     possible object is
     *     {@link OrganizationName }
     *
     */
    public OrganizationName getOrganizationNameUsing() {
        return organizationNameUsing;
    }

    /**
     * Sets the value of the organizationNameUsing property.
     *
     * @param value
     *     allowed object is
     *     {@link OrganizationName }
     *
     */
    public void setOrganizationNameUsing(OrganizationName value) {
        this.organizationNameUsing = value;
    }

    /**
     * Gets the value of the organizationIdentifiedBy property.
     *
     * @return
     *     possible object is
     *     {@link PartitaIVAIdentification }
     *
     */
    public PartitaIVAIdentification getOrganizationIdentifiedBy() {
        return organizationIdentifiedBy;
    }

    /**
     * Sets the value of the organizationIdentifiedBy property.
     *
     * @param value
     *     allowed object is
     *     {@link PartitaIVAIdentification }
     *
     */
    public void setOrganizationIdentifiedBy(PartitaIVAIdentification value) {
        this.organizationIdentifiedBy = value;
    }

}
