/*
 * Resource subtype with the same optional ICCID field as SIM but a separate XML type, so it is not
 * a SIM; @XmlSeeAlso also binds NewSIMWithisStolen.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SIMAOM", propOrder = {
    "iccid"
})
@XmlSeeAlso({
    NewSIMWithisStolen.class
})
public class SIMAOM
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
