package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for NumberPortabilityCommandWithCutOverD complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumberPortabilityCommandWithCutOverD", propOrder = {
    "cutOverDate",
    "recipientServiceProvider"
})
public class NumberPortabilityCommandWithCutOverD
    extends Command
{

    // Optional: with no XmlElement, an absent cutOverDate element leaves this null, and a null
    // value is omitted on output. In NumberPortabilityCommandWithDonorProv it is required.
    protected XMLGregorianCalendar cutOverDate;
    // Written after cutOverDate, per propOrder.
    @XmlElement(name = "RecipientServiceProvider", required = true)
    protected ServiceProvider recipientServiceProvider;

    /**
     * Gets the value of the cutOverDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getCutOverDate() {
        // Returns the stored calendar itself, not a copy, so changing it changes this command.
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

}
