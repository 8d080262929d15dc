package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.DatetimeCreditTransferType;
import mnp.xml.dao.mvno.trcs.commontypes.MNPStatusDateType;

/**
 * <p>Java class for NumberPortabilityCommandWithCreditTransferWithRecDonor complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumberPortabilityCommandWithCreditTransferWithRecDonor", propOrder = {
    "mnpStatusDate",
    "recipientServiceProvider",
    "donorServiceProvider",
    "creditTransferDate"
})
public class NumberPortabilityCommandWithCreditTransferWithRecDonor
    extends Command
{

    // This class has the same fields as NumberPortabilityCommandWithStatusD plus
    // creditTransferDate, but it extends Command directly, so an instanceof check for that type
    // will not match it. The getter and setter spell MNP in capitals, which has no effect on the
    // XML; the field is bound under the name MNPStatusDate.
    @XmlElement(name = "MNPStatusDate", required = true)
    protected MNPStatusDateType mnpStatusDate;
    // Recipient and donor share the ServiceProvider type, and only the element name tells them
    // apart. Swapping the two setters yields well-formed but reversed XML.
    @XmlElement(name = "RecipientServiceProvider", required = true)
    protected ServiceProvider recipientServiceProvider;
    @XmlElement(name = "DonorServiceProvider", required = true)
    protected ServiceProvider donorServiceProvider;
    // Last in propOrder, so on output it follows DonorServiceProvider. Reordering propOrder
    // changes the output sequence, which a schema-validating reader would reject.
    @XmlElement(required = true)
    protected DatetimeCreditTransferType creditTransferDate;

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

    /**
     * Gets the value of the creditTransferDate property.
     * 
     * @return
     *     possible object is
     *     {@link DatetimeCreditTransferType }
     *     
     */
    public DatetimeCreditTransferType getCreditTransferDate() {
        return creditTransferDate;
    }

    /**
     * Sets the value of the creditTransferDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link DatetimeCreditTransferType }
     *     
     */
    public void setCreditTransferDate(DatetimeCreditTransferType value) {
        this.creditTransferDate = value;
    }

}
