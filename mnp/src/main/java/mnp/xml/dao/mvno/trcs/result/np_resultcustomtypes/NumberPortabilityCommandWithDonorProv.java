package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for NumberPortabilityCommandWithDonorProv complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumberPortabilityCommandWithDonorProv", propOrder = {
    "donorServiceProvider",
    "recipientServiceProvider",
    "cutOverDate"
})
public class NumberPortabilityCommandWithDonorProv
    extends Command
{

    // Here the donor comes before the recipient, the reverse of
    // NumberPortabilityCommandWithStatusD. Each class's propOrder sets its own sequence, so do not
    // copy the order from a sibling.
    @XmlElement(name = "DonorServiceProvider", required = true)
    protected ServiceProvider donorServiceProvider;
    @XmlElement(name = "RecipientServiceProvider", required = true)
    protected ServiceProvider recipientServiceProvider;
    // Required here, while NumberPortabilityCommandWithCutOverD and
    // NumberPortabilityCommandWithPreval treat cutOverDate as optional. The setter accepts null
    // anyway; only schema validation would reject a missing date.
    @XmlElement(required = true)
    protected XMLGregorianCalendar cutOverDate;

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
     * Gets the value of the cutOverDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getCutOverDate() {
        // Returns the live calendar, so a caller that adjusts it changes the date that will be
        // marshalled.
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
