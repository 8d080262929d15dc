/*
 * Resource subtype carrying one optional ICCID string element; when iccid is null JAXB omits the
 * element on marshalling, and a missing element leaves iccid null on unmarshalling.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SIM", propOrder = {
    "iccid"
})
public class SIM
    extends Resource
{

    @XmlElement(name = "ICCID")
    protected String iccid;

    public String getICCID() {
        return iccid;
    }

    public void setICCID(String value) {
        this.iccid = value;
    }

}
