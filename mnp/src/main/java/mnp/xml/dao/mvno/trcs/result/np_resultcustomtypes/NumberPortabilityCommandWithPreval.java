package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import mnp.xml.dao.mvno.trcs.commontypes.YesNoType;

/**
 * <p>Java class for NumberPortabilityCommandWithPreval complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumberPortabilityCommandWithPreval", propOrder = {
    "requiresPrevalidation",
    "isAdHocProject",
    "groupCode",
    "routingNumber",
    "cutOverDate"
})
public class NumberPortabilityCommandWithPreval
    extends NumberPortabilityCommandWithStatusD
{

    // Marshalled after the three elements inherited from NumberPortabilityCommandWithStatusD,
    // since JAXB writes superclass properties before subclass ones. This element is optional: null
    // leaves it out.
    protected YesNoType requiresPrevalidation;
    // isAdHocProject is required, unlike requiresPrevalidation before it.
    @XmlElement(required = true)
    protected YesNoType isAdHocProject;
    // Optional like requiresPrevalidation; when null, no groupCode element is written.
    protected String groupCode;
    // Required, but no format is checked in this class; an empty string is written as an empty
    // element.
    @XmlElement(required = true)
    protected String routingNumber;
    // Optional here, whereas NumberPortabilityCommandWithStatusDData, which has the same parent,
    // requires cutOverDate.
    protected XMLGregorianCalendar cutOverDate;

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

}
