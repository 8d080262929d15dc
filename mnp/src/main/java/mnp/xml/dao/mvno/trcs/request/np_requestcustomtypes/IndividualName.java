package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per IndividualName (the IndividualNameUsing content of an Individual).
 * 
 * <pre>
 * &lt;complexType name="IndividualName"&gt;
 *   &lt;sequence&gt;
 *     &lt;element name="familyNames" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *     &lt;element name="givenNames" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *   &lt;/sequence&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IndividualName", propOrder = {
    "familyNames",
    "givenNames"
})
public class IndividualName {

    protected String familyNames;
    protected String givenNames;

    public String getFamilyNames() {
        return familyNames;
    }

    public void setFamilyNames(String value) {
        this.familyNames = value;
    }

    public String getGivenNames() {
        return givenNames;
    }

    public void setGivenNames(String value) {
        this.givenNames = value;
    }

}
