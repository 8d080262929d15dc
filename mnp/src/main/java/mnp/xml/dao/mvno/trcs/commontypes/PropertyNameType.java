package mnp.xml.dao.mvno.trcs.commontypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per propertyNameType.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * <p>
 * <pre>
 * &lt;simpleType name="propertyNameType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="returnCode"/&gt;
 *     &lt;enumeration value="errorDescription"/&gt;
 *     &lt;enumeration value="GISPCode"/&gt;
 *     &lt;enumeration value="MSSCode"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "propertyNameType")
@XmlEnum
public enum PropertyNameType {

    /**
     * The XML text differs from the constant names in case and spelling, so each constant states
     * its text. For example, RETURN_CODE reads and writes as returnCode.
     */
    @XmlEnumValue("returnCode")
    RETURN_CODE("returnCode"),
    @XmlEnumValue("errorDescription")
    ERROR_DESCRIPTION("errorDescription"),
    @XmlEnumValue("GISPCode")
    GISP_CODE("GISPCode"),
    @XmlEnumValue("MSSCode")
    MSS_CODE("MSSCode");
    private final String value;

    PropertyNameType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the stored text exactly and case-sensitively. Passing "RETURN_CODE" or null throws
     * IllegalArgumentException.
     */
    public static PropertyNameType fromValue(String v) {
        for (PropertyNameType c: PropertyNameType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
