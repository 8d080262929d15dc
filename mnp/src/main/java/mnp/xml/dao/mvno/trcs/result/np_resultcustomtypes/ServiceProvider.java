/*
 * JAXB type for the service provider name in the result messages; it has the same shape as the
 * request package's ServiceProvider but is a separate class, so the two are not interchangeable.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per ServiceProvider.
 * 
 * <pre>
 * &lt;complexType name="ServiceProvider"&gt;
 *   &lt;sequence&gt;
 *     &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *   &lt;/sequence&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceProvider", propOrder = {
    "name"
})
public class ServiceProvider {

    // Required only in the mapping; an unset name stays null here.
    @XmlElement(required = true)
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
