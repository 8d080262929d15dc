/*
 * Binds a period as a required date plus a required time; the XML type name is the lowercase
 * periodType, unlike the other types here.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "periodType", propOrder = {
    "date",
    "time"
})
public class PeriodType {

    @XmlElement(required = true)
    protected XMLGregorianCalendar date;
    // The time is kept as a String, so JAXB does no time parsing or validation, and any text
    // round-trips unchanged.
    @XmlElement(required = true)
    protected String time;

    public XMLGregorianCalendar getDate() {
        return date;
    }

    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String value) {
        this.time = value;
    }

}
