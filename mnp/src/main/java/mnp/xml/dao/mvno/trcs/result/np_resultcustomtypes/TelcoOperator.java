/*
 * JAXB type carrying an operator's id as the single string element of the result messages; the id
 * is stored and returned exactly as given, with no trimming or checks.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per TelcoOperator.
 * 
 * <pre>
 * &lt;complexType name="TelcoOperator"&gt;
 *   &lt;sequence&gt;
 *     &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *   &lt;/sequence&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TelcoOperator", propOrder = {
    "id"
})
public class TelcoOperator {

    // Nothing in this class enforces required = true; an unset id remains null.
    @XmlElement(required = true)
    protected String id;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
