package mnp.xml.dao.mvno.trcs.commontypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per accountType.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * <p>
 * <pre>
 * &lt;simpleType name="accountType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="PRP"/&gt;
 *     &lt;enumeration value="POP"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "accountType")
@XmlEnum
public enum AccountType {

    /**
     * There is no XmlEnumValue here, so the XML text is the constant name itself. Renaming PRP or
     * POP changes what is read and written.
     */
    PRP, POP;

    public String value() {
        return name();
    }

    /**
     * valueOf is case-sensitive. Anything other than exactly PRP or POP throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static AccountType fromValue(String v) {
        return valueOf(v);
    }

}
