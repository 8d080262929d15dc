package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import mnp.xml.dao.mvno.trcs.commontypes.IDCommandType;

/**
 * A standalone type whose elements appear in the order ID, groupCode, cutOverDate. It does not
 * inherit from Command.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumberPortabilityCommandWithcutOverDate", propOrder = {
        "id",
        "groupCode",
        "cutOverDate"
})
public class NumberPortabilityCommandWithcutOverDate {

    @XmlElement(name = "ID", required = true)
    protected IDCommandType id;
    // Required here, although the same field is optional in NumberPortabilityCommand.
    @XmlElement(required = true)
    protected String groupCode;
    // Required here but optional in NumberPortabilityCommand. The lexical form depends on which
    // calendar fields are set, so an undefined time gives a date-only value.
    @XmlElement(required = true)
    protected XMLGregorianCalendar cutOverDate;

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

    /**
     * Gets the value of the groupCode property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getGroupCode() {
        return groupCode;
    }

    /**
     * Sets the value of the groupCode property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setGroupCode(String value) {
        this.groupCode = value;
    }

    /**
     * Gets the value of the cutOverDate property.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getCutOverDate() {
        return cutOverDate;
    }

    /**
     * Sets the value of the cutOverDate property.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setCutOverDate(XMLGregorianCalendar value) {
        this.cutOverDate = value;
    }

}
