package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SIM complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 *
 * <br>
 * <pre>
 * &lt;complexType name="SIM">
 *   &lt;complexContent>
 *     &lt;extension base="{NP-RequestCustomTypes}Resource">
 *       &lt;sequence>
 *         &lt;element name="ICCID" type="{NP-RequestSharedTypes}ICCIDType"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SIM", propOrder = {
        "iccid"
})
public class SIM
        extends Resource {

    // The explicit name keeps the element upper-case. XML names are case-sensitive, and the field
    // name alone would give "iccid". The required flag is not enforced, so a null value is omitted
    // on marshal.
    @XmlElement(name = "ICCID", required = true)
    protected String iccid;

    /**
     * Gets the value of the iccid property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getICCID() {
        return iccid;
    }

    /**
     * Sets the value of the iccid property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setICCID(String value) {
        this.iccid = value;
    }

}
