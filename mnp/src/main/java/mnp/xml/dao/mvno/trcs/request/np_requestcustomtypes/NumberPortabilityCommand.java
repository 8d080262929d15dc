package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import mnp.xml.dao.mvno.trcs.commontypes.YesNoType;

/**
 * These seven elements follow whatever Command and Request contribute, because JAXB writes
 * base-type content first. propOrder fixes their order among themselves.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumberPortabilityCommand", propOrder = {
        "cutOverDate",
        "recipientServiceProvider",
        "donorServiceProvider",
        "requiresPrevalidation",
        "isAdHocProject",
        "groupCode",
        "routingNumber"
})
public class NumberPortabilityCommand
        extends Command {

    // Optional here. XMLGregorianCalendar writes only the fields that are set, so setting just
    // year, month and day produces a date with no time part.
    protected XMLGregorianCalendar cutOverDate;
    // Recipient and donor share the ServiceProvider type, and only the element name tells them
    // apart. Swapping the setters swaps the roles in the XML.
    @XmlElement(name = "RecipientServiceProvider", required = true)
    protected ServiceProvider recipientServiceProvider;
    @XmlElement(name = "DonorServiceProvider", required = true)
    protected ServiceProvider donorServiceProvider;
    // Optional, unlike isAdHocProject below; when null the element is left out.
    protected YesNoType requiresPrevalidation;
    // The required flag is not checked on marshal. A null here drops the element unless schema
    // validation is on.
    @XmlElement(required = true)
    protected YesNoType isAdHocProject;
    // Optional in this type but required in NumberPortabilityCommandWithcutOverDate.
    protected String groupCode;
    // Kept as a String so the routing value is sent exactly as set.
    @XmlElement(required = true)
    protected String routingNumber;

    /**
     * Gets the value of the cutOverDate property.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getCutOverDate() {
        return cutOverDate;
    }

    /**
     * Sets the value of the cutOverDate property.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setCutOverDate(XMLGregorianCalendar value) {
        this.cutOverDate = value;
    }

    /**
     * Gets the value of the recipientServiceProvider property.
     *
     * @return
     *     possible object is
     *     {@link ServiceProvider }
     *
     */
    public ServiceProvider getRecipientServiceProvider() {
        return recipientServiceProvider;
    }

    /**
     * Sets the value of the recipientServiceProvider property.
     *
     * @param value
     *     allowed object is
     *     {@link ServiceProvider }
     *
     */
    public void setRecipientServiceProvider(ServiceProvider value) {
        this.recipientServiceProvider = value;
    }

    /**
     * Gets the value of the donorServiceProvider property.
     *
     * @return
     *     possible object is
     *     {@link ServiceProvider }
     *
     */
    public ServiceProvider getDonorServiceProvider() {
        return donorServiceProvider;
    }

    /**
     * Sets the value of the donorServiceProvider property.
     *
     * @param value
     *     allowed object is
     *     {@link ServiceProvider }
     *
     */
    public void setDonorServiceProvider(ServiceProvider value) {
        this.donorServiceProvider = value;
    }

    /**
     * Gets the value of the requiresPrevalidation property.
     *
     * @return
     *     possible object is
     *     {@link YesNoType }
     *
     */
    public YesNoType getRequiresPrevalidation() {
        return requiresPrevalidation;
    }

    /**
     * Sets the value of the requiresPrevalidation property.
     *
     * @param value
     *     allowed object is
     *     {@link YesNoType }
     *
     */
    public void setRequiresPrevalidation(YesNoType value) {
        this.requiresPrevalidation = value;
    }

    /**
     * Gets the value of the isAdHocProject property.
     *
     * @return
     *     possible object is
     *     {@link YesNoType }
     *
     */
    public YesNoType getIsAdHocProject() {
        return isAdHocProject;
    }

    /**
     * Sets the value of the isAdHocProject property.
     *
     * @param value
     *     allowed object is
     *     {@link YesNoType }
     *
     */
    public void setIsAdHocProject(YesNoType value) {
        this.isAdHocProject = value;
    }

    /**
     * Gets the value of the groupCode property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getGroupCode() {
        return groupCode;
    }

    /**
     * Sets the value of the groupCode property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setGroupCode(String value) {
        this.groupCode = value;
    }

    /**
     * Gets the value of the routingNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRoutingNumber() {
        return routingNumber;
    }

    /**
     * Sets the value of the routingNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRoutingNumber(String value) {
        this.routingNumber = value;
    }

}
