package mnp.xml.dao.mvno.trcs.commontypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per docType.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * <p>
 * <pre>
 * &lt;simpleType name="docType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="CI"/&gt;
 *     &lt;enumeration value="PS"/&gt;
 *     &lt;enumeration value="PA"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "docType")
@XmlEnum
public enum DocType {

    /**
     * The constant names double as the XML values.
     */
    CI,
    PS,
    PA;

    public String value() {
        return name();
    }

    /**
     * Only CI, PS or PA match, exactly as written. Other text throws IllegalArgumentException and
     * null throws NullPointerException.
     */
    public static DocType fromValue(String v) {
        return valueOf(v);
    }

}
