/*
 * Stand-in for the WSDL-generated response type PortabilityStateResponse of the service
 * PortabilityState (LastPortabilityPortTypeImpl). Plain bean.
 */
package selvotec.soa.lastportability.x20200122;

public class PortabilityStateResponse {

	private StatoPortabilitaType statoPortabilita;

	public PortabilityStateResponse() {
	}

	public StatoPortabilitaType getStatoPortabilita() {
		return statoPortabilita;
	}

	public void setStatoPortabilita(StatoPortabilitaType statoPortabilita) {
		this.statoPortabilita = statoPortabilita;
	}

}
