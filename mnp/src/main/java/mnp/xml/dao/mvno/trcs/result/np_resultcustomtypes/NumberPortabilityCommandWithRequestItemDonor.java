package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NumberPortabilityCommandWithRequestItemDonor complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumberPortabilityCommandWithRequestItemDonor", propOrder = {
    "donorServiceProvider",
    "recipientServiceProvider",
    "numberPortabilityRequestItem"
})
public class NumberPortabilityCommandWithRequestItemDonor {

    // Unlike most commands here, this class extends nothing. It has no Command elements and is not
    // a Command subtype; its whole content is these three elements in this order.
    @XmlElement(name = "DonorServiceProvider", required = true)
    protected ServiceProvider donorServiceProvider;
    @XmlElement(name = "RecipientServiceProvider", required = true)
    protected ServiceProvider recipientServiceProvider;
    // Holds a single item typed as the base NumberPortabilityRequestItem, whereas
    // NumberPortabilityCommandWithRequestItemRecipient holds a list of the subtype. The base lists
    // NumberPortabilityRequestItemWithIdAndOperator in XmlSeeAlso, so a subtype instance set here
    // is marshalled with an xsi:type attribute.
    @XmlElement(name = "NumberPortabilityRequestItem", required = true)
    protected NumberPortabilityRequestItem numberPortabilityRequestItem;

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
     * Gets the value of the numberPortabilityRequestItem property.
     * 
     * @return
     *     possible object is
     *     {@link NumberPortabilityRequestItem }
     *     
     */
    public NumberPortabilityRequestItem getNumberPortabilityRequestItem() {
        return numberPortabilityRequestItem;
    }

    /**
     * Sets the value of the numberPortabilityRequestItem property.
     * 
     * @param value
     *     allowed object is
     *     {@link NumberPortabilityRequestItem }
     *     
     */
    public void setNumberPortabilityRequestItem(NumberPortabilityRequestItem value) {
        this.numberPortabilityRequestItem = value;
    }

}
