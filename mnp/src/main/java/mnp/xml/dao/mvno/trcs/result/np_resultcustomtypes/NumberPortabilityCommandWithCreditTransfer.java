package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.DatetimeCreditTransferType;

/**
 * <p>Java class for NumberPortabilityCommandWithCreditTransfer complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumberPortabilityCommandWithCreditTransfer", propOrder = {
    "recipientServiceProvider",
    "creditTransferDate"
})
public class NumberPortabilityCommandWithCreditTransfer
    extends Command
{

    // The element name is capitalized, while propOrder lists the Java field name; propOrder must
    // always use field names. Both elements follow those inherited from Command.
    @XmlElement(name = "RecipientServiceProvider", required = true)
    protected ServiceProvider recipientServiceProvider;
    // Required here, unlike the optional cutOverDate in some sibling commands. A null value still
    // passes the setter, and only schema validation on the marshaller or unmarshaller would reject
    // it.
    @XmlElement(required = true)
    protected DatetimeCreditTransferType creditTransferDate;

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
