package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A standalone type, not a Command subtype, so it carries none of the Request content. Its only
 * element is DonorServiceProvider.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumberPortabilityCommandWithDonorProv", propOrder = {
        "donorServiceProvider"
})
public class NumberPortabilityCommandWithDonorProv {

    // Same element name and type as in NumberPortabilityCommand.
    @XmlElement(name = "DonorServiceProvider", required = true)
    protected ServiceProvider donorServiceProvider;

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
