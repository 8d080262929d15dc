package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.YesNoType;

/**
 * <p>Java class for SIMwithIMSI complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 *
 * <br>
 * <pre>
 * &lt;complexType name="SIMwithIMSI">
 *   &lt;complexContent>
 *     &lt;extension base="{NP-RequestCustomTypes}Resource">
 *       &lt;sequence>
 *         &lt;element name="IMSI" type="{NP-RequestCustomTypes}IMSIType"/>
 *         &lt;element name="isStolen" type="{CommonTypes}YesNoType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SIMwithIMSI", propOrder = {
        "imsi",
        "isStolen"
})
public class SIMwithIMSI
        extends Resource {

    // The name is given explicitly because the field name would yield "imsi", which XML treats as
    // a different element.
    @XmlElement(name = "IMSI", required = true)
    protected String imsi;
    // This field has no annotation but is still bound as element "isStolen", because access is by
    // field. It is optional in the schema, so null is the normal absent case and writes nothing.
    // It must stay after IMSI, as propOrder lists it.
    protected YesNoType isStolen;

    /**
     * Gets the value of the imsi property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getIMSI() {
        return imsi;
    }

    /**
     * Sets the value of the imsi property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setIMSI(String value) {
        this.imsi = value;
    }

    /**
     * Gets the value of the isStolen property.
     *
     * @return possible object is
     * {@link YesNoType }
     */
    public YesNoType getIsStolen() {
        return isStolen;
    }

    /**
     * Sets the value of the isStolen property.
     *
     * @param value allowed object is
     *              {@link YesNoType }
     */
    public void setIsStolen(YesNoType value) {
        this.isStolen = value;
    }

}
