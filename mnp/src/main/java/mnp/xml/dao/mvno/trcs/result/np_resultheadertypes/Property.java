package mnp.xml.dao.mvno.trcs.result.np_resultheadertypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.PropertyNameType;

/**
 * <p>Classe Java per Property (a context property of the header: a name and its value).
 * 
 * <pre>
 * &lt;complexType name="Property"&gt;
 *   &lt;sequence&gt;
 *     &lt;element name="name" type="{CommonTypes}propertyNameType"/&gt;
 *     &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *   &lt;/sequence&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Property", propOrder = {
    "name",
    "value"
})
public class Property {

    @XmlElement(required = true)
    protected PropertyNameType name;
    @XmlElement(required = true)
    protected String value;

    public PropertyNameType getName() {
        return name;
    }

    public void setName(PropertyNameType value) {
        this.name = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
