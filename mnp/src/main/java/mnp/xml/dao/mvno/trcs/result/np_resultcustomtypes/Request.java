/*
 * Binds a request carrying one required ID element of the shared IDCommandType; @XmlSeeAlso pulls
 * Command into any JAXB context that binds Request.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.IDCommandType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Request", propOrder = {
    "id"
})
@XmlSeeAlso({
    Command.class
})
public class Request {

    @XmlElement(name = "ID", required = true)
    protected IDCommandType id;

    // The accessors spell ID in capitals while the field is id; with FIELD access, only the field
    // and its @XmlElement name shape the XML.
    public IDCommandType getID() {
        return id;
    }

    public void setID(IDCommandType value) {
        this.id = value;
    }

}
