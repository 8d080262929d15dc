/*
 * Stand-in for the WSDL-generated request type PortabilityStateRequest of the service PortabilityState
 * (LastPortabilityPortTypeImpl). Plain bean.
 */
package selvotec.soa.lastportability.x20200122;

public class PortabilityStateRequest {

	private String utenza;

	public PortabilityStateRequest() {
	}

	public String getUtenza() {
		return utenza;
	}

	public void setUtenza(String utenza) {
		this.utenza = utenza;
	}

}
