package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for NumberPortabilityCommandWithStatusDData complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumberPortabilityCommandWithStatusDData", propOrder = {
    "cutOverDate"
})
public class NumberPortabilityCommandWithStatusDData
    extends NumberPortabilityCommandWithStatusD
{

    // Required in this subclass, while NumberPortabilityCommandWithPreval, which has the same
    // parent, keeps cutOverDate optional. It is written after the three inherited elements.
    @XmlElement(required = true)
    protected XMLGregorianCalendar cutOverDate;

    /**
     * Gets the value of the cutOverDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getCutOverDate() {
        // Returns the stored calendar, not a copy.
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
