package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.IDCommandType;

/**
 * Holds only the ID element. It does not extend Command, so no Request content is written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumberPortabilityCommandWithID", propOrder = {
    "id"
})
public class NumberPortabilityCommandWithID {

    // The element name ID differs from the field name id; the accessors follow the element.
    @XmlElement(name = "ID", required = true)
    protected IDCommandType id;

    /**
     * Gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link IDCommandType }
     *
     */
    public IDCommandType getID() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value
     *     allowed object is
     *     {@link IDCommandType }
     *
     */
    public void setID(IDCommandType value) {
        this.id = value;
    }

}
