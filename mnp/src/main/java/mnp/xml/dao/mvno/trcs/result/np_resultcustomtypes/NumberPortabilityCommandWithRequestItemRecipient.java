package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NumberPortabilityCommandWithRequestItemRecipient complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumberPortabilityCommandWithRequestItemRecipient", propOrder = {
    "donorServiceProvider",
    "recipientServiceProvider",
    "numberPortabilityRequestItem"
})
public class NumberPortabilityCommandWithRequestItemRecipient {

    // Like NumberPortabilityCommandWithRequestItemDonor, this class extends nothing and writes
    // both providers first, then the items.
    @XmlElement(name = "DonorServiceProvider", required = true)
    protected ServiceProvider donorServiceProvider;
    @XmlElement(name = "RecipientServiceProvider", required = true)
    protected ServiceProvider recipientServiceProvider;
    // Each list entry becomes its own NumberPortabilityRequestItem element, repeated in list
    // order. required is not checked here, so an empty list writes no item elements at all.
    @XmlElement(name = "NumberPortabilityRequestItem", required = true)
    protected List<NumberPortabilityRequestItemWithIdAndOperator> numberPortabilityRequestItem;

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
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the numberPortabilityRequestItem property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNumberPortabilityRequestItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link NumberPortabilityRequestItemWithIdAndOperator }
     * 
     * 
     */
    public List<NumberPortabilityRequestItemWithIdAndOperator> getNumberPortabilityRequestItem() {
        // The list is created on first access, so this getter never returns null.
        if (numberPortabilityRequestItem == null) {
            numberPortabilityRequestItem = new ArrayList<NumberPortabilityRequestItemWithIdAndOperator>();
        }
        // Returns the live list, and there is no setter. Replacing the items means calling clear()
        // and addAll() on it, and clearing it empties this command too.
        return this.numberPortabilityRequestItem;
    }

}
