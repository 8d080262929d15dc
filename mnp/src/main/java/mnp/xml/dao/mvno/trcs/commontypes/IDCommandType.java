package mnp.xml.dao.mvno.trcs.commontypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per IDCommandType.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * <p>
 * <pre>
 * &lt;simpleType name="IDCommandType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="C01"/&gt;
 *     &lt;enumeration value="C02"/&gt;
 *     &lt;enumeration value="C03"/&gt;
 *     &lt;enumeration value="R01"/&gt;
 *     &lt;enumeration value="R02"/&gt;
 *     &lt;enumeration value="R03"/&gt;
 *     &lt;enumeration value="R04"/&gt;
 *     &lt;enumeration value="R05"/&gt;
 *     &lt;enumeration value="R06"/&gt;
 *     &lt;enumeration value="R10"/&gt;
 *     &lt;enumeration value="R11"/&gt;
 *     &lt;enumeration value="R12"/&gt;
 *     &lt;enumeration value="D01"/&gt;
 *     &lt;enumeration value="D02"/&gt;
 *     &lt;enumeration value="D03"/&gt;
 *     &lt;enumeration value="D10"/&gt;
 *     &lt;enumeration value="D11"/&gt;
 *     &lt;enumeration value="51"/&gt;
 *     &lt;enumeration value="52"/&gt;
 *     &lt;enumeration value="53"/&gt;
 *     &lt;enumeration value="54"/&gt;
 *     &lt;enumeration value="55"/&gt;
 *     &lt;enumeration value="56"/&gt;
 *     &lt;enumeration value="B"/&gt;
 *     &lt;enumeration value="C"/&gt;
 *     &lt;enumeration value="S"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "IDCommandType")
@XmlEnum
public enum IDCommandType {

    /**
     * Each constant states its XML text because values such as 51 cannot be Java identifiers. Name
     * and text differ: C_01 reads and writes as C01.
     */
    @XmlEnumValue("C01")
    C_01("C01"),
    @XmlEnumValue("C02")
    C_02("C02"),
    @XmlEnumValue("C03")
    C_03("C03"),
    @XmlEnumValue("R01")
    R_01("R01"),
    @XmlEnumValue("R02")
    R_02("R02"),
    @XmlEnumValue("R03")
    R_03("R03"),
    @XmlEnumValue("R04")
    R_04("R04"),
    @XmlEnumValue("R05")
    R_05("R05"),
    @XmlEnumValue("R06")
    R_06("R06"),
    @XmlEnumValue("R10")
    R_10("R10"),
    @XmlEnumValue("R11")
    R_11("R11"),
    @XmlEnumValue("R12")
    R_12("R12"),
    @XmlEnumValue("D01")
    D_01("D01"),
    @XmlEnumValue("D02")
    D_02("D02"),
    @XmlEnumValue("D03")
    D_03("D03"),
    @XmlEnumValue("D10")
    D_10("D10"),
    @XmlEnumValue("D11")
    D_11("D11"),
    @XmlEnumValue("51")
    ID_51("51"),
    @XmlEnumValue("52")
    ID_52("52"),
    @XmlEnumValue("53")
    ID_53("53"),
    @XmlEnumValue("54")
    ID_54("54"),
    @XmlEnumValue("55")
    ID_55("55"),
    @XmlEnumValue("56")
    ID_56("56"),
    /**
     * B, C and S carry no XmlEnumValue, so JAXB uses their names, which match their stored values.
     */
    B("B"),
    C("C"),
    S("S");
    private final String value;

    IDCommandType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Looks up by the stored text, not by the constant name. For example, fromValue("C01") gives
     * C_01, while fromValue("C_01") throws. It scans all 26 constants in order.
     */
    public static IDCommandType fromValue(String v) {
        for (IDCommandType c: IDCommandType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for any unmatched text, including null, since equals(null) is false for every
        // constant.
        throw new IllegalArgumentException(v);
    }

}
