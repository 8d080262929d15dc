/*
 * Wraps one IndividualIdentification under the element IndividualIdentifiedBy; that is the only
 * content of the Individual type.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Individual", propOrder = { "individualIdentifiedBy" })
public class Individual {

    // Required in the schema, but the setter accepts null, and a null value is simply left out
    // when marshalling.
    @XmlElement(name = "IndividualIdentifiedBy", required = true)
    protected IndividualIdentification individualIdentifiedBy;

    public IndividualIdentification getIndividualIdentifiedBy() {
        return individualIdentifiedBy;
    }

    public void setIndividualIdentifiedBy(IndividualIdentification value) {
        this.individualIdentifiedBy = value;
    }

}
