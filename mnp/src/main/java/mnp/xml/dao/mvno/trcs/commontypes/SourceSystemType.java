package mnp.xml.dao.mvno.trcs.commontypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per sourceSystemType.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * <p>
 * <pre>
 * &lt;simpleType name="sourceSystemType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="DBC"/&gt;
 *     &lt;enumeration value="MVNE"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "sourceSystemType")
@XmlEnum
public enum SourceSystemType {

    /**
     * The constant names are the XML values, DBC and MVNE.
     */
    DBC,
    MVNE;

    public String value() {
        return name();
    }

    /**
     * With valueOf, unknown text throws IllegalArgumentException and null throws
     * NullPointerException.
     */
    public static SourceSystemType fromValue(String v) {
        return valueOf(v);
    }

}
