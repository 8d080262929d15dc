package mnp.xml.dao.mvno.trcs.commontypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per descriptionCommandType.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * <p>
 * <pre>
 * &lt;simpleType name="descriptionCommandType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="MVNO_ATTIV"/&gt;
 *     &lt;enumeration value="MVNO_CHANGE_PROF"/&gt;
 *     &lt;enumeration value="MVNO_CHANGE_SIM"/&gt;
 *     &lt;enumeration value="MVNO_CHANGE_STS"/&gt;
 *     &lt;enumeration value="MVNO_DEACT"/&gt;
 *     &lt;enumeration value="MVNO_MIGR"/&gt;
 *     &lt;enumeration value="MVNO_REPORT"/&gt;
 *     &lt;enumeration value="FNP"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "descriptionCommandType")
@XmlEnum
public enum DescriptionCommandType {

    /**
     * None of these constants has an XmlEnumValue, so each name is its XML text. Renaming one
     * stops documents that use the old text from unmarshalling.
     */
    MVNO_ATTIV,
    MVNO_CHANGE_PROF,
    MVNO_CHANGE_SIM,
    MVNO_CHANGE_STS,
    MVNO_DEACT,
    MVNO_MIGR,
    MVNO_REPORT,
    FNP;

    public String value() {
        return name();
    }

    /**
     * Exact, case-sensitive match through valueOf. Unknown text throws IllegalArgumentException
     * and null throws NullPointerException.
     */
    public static DescriptionCommandType fromValue(String v) {
        return valueOf(v);
    }

}
