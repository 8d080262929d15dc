package mnp.xml.dao.mvno.trcs.commontypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per DatetimeCreditTransferType.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * 
 * <pre>
 * &lt;complexType name="DatetimeCreditTransferType"&gt;
 *   &lt;sequence&gt;
 *     &lt;element name="date" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *     &lt;element name="time" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *   &lt;/sequence&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatetimeCreditTransferType", propOrder = {
    "date",
    "time"
})
public class DatetimeCreditTransferType {

    // Date and time of the credit notification are carried as the stored strings.
    @XmlElement(required = true)
    protected String date;
    @XmlElement(required = true)
    protected String time;

    public String getDate() {
        return date;
    }

    public void setDate(String value) {
        this.date = value;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String value) {
        this.time = value;
    }

}
