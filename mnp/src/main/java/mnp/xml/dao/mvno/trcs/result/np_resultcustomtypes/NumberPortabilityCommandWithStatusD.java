package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.MNPStatusDateType;

/**
 * <p>Java class for NumberPortabilityCommandWithStatusD complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumberPortabilityCommandWithStatusD", propOrder = {
    "mnpStatusDate",
    "recipientServiceProvider",
    "donorServiceProvider"
})
@XmlSeeAlso({
    // Lists the subclasses so that a JAXB context built from this class also knows them. xsi:type
    // can then select NumberPortabilityCommandWithPreval or
    // NumberPortabilityCommandWithStatusDData on unmarshal. Removing an entry makes that subtype
    // unknown unless it is registered elsewhere.
    NumberPortabilityCommandWithPreval.class,
    NumberPortabilityCommandWithStatusDData.class
})
public class NumberPortabilityCommandWithStatusD
    extends Command
{

    // These three elements come after Command's and before any subclass elements. Subclasses
    // append their own, so reordering here shifts the subclasses' output as well.
    @XmlElement(name = "MNPStatusDate", required = true)
    protected MNPStatusDateType mnpStatusDate;
    @XmlElement(name = "RecipientServiceProvider", required = true)
    protected ServiceProvider recipientServiceProvider;
    // Same ServiceProvider type as the recipient; only the element name distinguishes donor from
    // recipient.
    @XmlElement(name = "DonorServiceProvider", required = true)
    protected ServiceProvider donorServiceProvider;

    /**
     * Gets the value of the mnpStatusDate property.
     * 
     * @return
     *     possible object is
     *     {@link MNPStatusDateType }
     *     
     */
    public MNPStatusDateType getMNPStatusDate() {
        return mnpStatusDate;
    }

    /**
     * Sets the value of the mnpStatusDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link MNPStatusDateType }
     *     
     */
    public void setMNPStatusDate(MNPStatusDateType value) {
        this.mnpStatusDate = value;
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

}
