/*
 * Stand-in for the WSDL-generated enumeration StatoPortabilitaType of the service PortabilityState
 * (PortabilityStateResponse.statoPortabilita), in the JAX-RPC enumeration pattern (constants,
 * getValue()). The value list of the schema is not known here, so only the two constants the
 * application sets are given. The value is the XML content when the type is published with JAX-WS.
 */
package selvotec.soa.lastportability.x20200122;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlValue;

public class StatoPortabilitaType implements Serializable {

	@XmlValue
	private String value;

	public static final StatoPortabilitaType ok = new StatoPortabilitaType("ok");
	public static final StatoPortabilitaType ko = new StatoPortabilitaType("ko");

	private StatoPortabilitaType() {
	}

	protected StatoPortabilitaType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public String toString() {
		return value;
	}

}
