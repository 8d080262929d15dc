/*
 * Stand-in for the WSDL-generated enumeration TipoEventoTYPE of the DBSS service
 * MobileNumberPortabilityMgmt (PortOutCreditRequest.TIPO_EVENTO), in the JAX-RPC enumeration pattern
 * (value only, getValue()). The value list of the schema is not known here, so the value is kept as
 * received and the callers check it (DbssTcInFormatController). The value is the XML content when the
 * type is published with JAX-WS.
 */
package selvotec.soa.mobilenumberportabilitymgmt.x20150511;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlValue;

public class TipoEventoTYPE implements Serializable {

	@XmlValue
	private String value;

	private TipoEventoTYPE() {
	}

	public String getValue() {
		return value;
	}

	public String toString() {
		return value;
	}

}
