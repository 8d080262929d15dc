/*
 * Stand-in for the WSDL-generated enumeration FlagTYPE of the DBSS service MobileNumberPortabilityMgmt
 * (PortInRequest.FLAG_FURTO and FLAG_RIACCREDITO), in the JAX-RPC enumeration pattern
 * (fromString(String), getValue()). The value list of the schema is not known here, so fromString
 * takes any value and the callers check it (DbssFormatController). The value is the XML content when
 * the type is published with JAX-WS.
 */
package selvotec.soa.mobilenumberportabilitymgmt.x20150511;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlValue;

public class FlagTYPE implements Serializable {

	@XmlValue
	private String value;

	private FlagTYPE() {
	}

	protected FlagTYPE(String value) {
		this.value = value;
	}

	public static FlagTYPE fromString(String value) {
		return new FlagTYPE(value);
	}

	public String getValue() {
		return value;
	}

	public String toString() {
		return value;
	}

}
