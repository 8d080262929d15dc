package mnp.xml.dao.mvno.trcs.result.np_resultheadertypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per HeaderWithIDandBusinessID complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HeaderWithIDandBusinessID", propOrder = {
    "businessID",
    "id"
})
public class HeaderWithIDandBusinessID {

    // Required only in the schema; a null value is silently left out when marshalling rather than
    // rejected.
    @XmlElement(required = true)
    protected String businessID;
    // Written as "ID" after businessID; propOrder fixes that order, and reordering the fields
    // would not change it.
    @XmlElement(name = "ID", required = true)
    protected String id;

    /**
     * Recupera il valore della proprietà businessID.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBusinessID() {
        return businessID;
    }

    /**
     * Imposta il valore della proprietà businessID.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBusinessID(String value) {
        this.businessID = value;
    }

    /**
     * Recupera il valore della proprietà id.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getID() {
        return id;
    }

    /**
     * Imposta il valore della proprietà id.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setID(String value) {
        this.id = value;
    }

}
