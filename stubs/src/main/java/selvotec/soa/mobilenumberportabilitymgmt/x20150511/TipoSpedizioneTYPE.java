/*
 * Stand-in for the WSDL-generated enumeration TipoSpedizioneTYPE of the DBSS service
 * MobileNumberPortabilityMgmt (PortInRequest.TIPO_SPEDIZIONE), in the JAX-RPC enumeration pattern
 * (fromString(String), getValue()). The value list of the schema is not known here, so fromString
 * takes any value and the callers check it (DbssFormatController). The value is the XML content when
 * the type is published with JAX-WS.
 */
package selvotec.soa.mobilenumberportabilitymgmt.x20150511;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlValue;

public class TipoSpedizioneTYPE implements Serializable {

	@XmlValue
	private String value;

	private TipoSpedizioneTYPE() {
	}

	protected TipoSpedizioneTYPE(String value) {
		this.value = value;
	}

	public static TipoSpedizioneTYPE fromString(String value) {
		return new TipoSpedizioneTYPE(value);
	}

	public String getValue() {
		return value;
	}

	public String toString() {
		return value;
	}

}
