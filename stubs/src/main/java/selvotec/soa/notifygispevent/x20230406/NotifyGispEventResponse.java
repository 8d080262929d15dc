/*
 * Stand-in for the WSDL-generated response type NotifyGispEventResponse of the GISP service
 * NotifyGispEvent. Plain bean.
 */
package selvotec.soa.notifygispevent.x20230406;

public class NotifyGispEventResponse {

	private String codiceAck;
	private String descrAck;

	public NotifyGispEventResponse() {
	}

	public String getCodiceAck() {
		return codiceAck;
	}

	public void setCodiceAck(String codiceAck) {
		this.codiceAck = codiceAck;
	}

	public String getDescrAck() {
		return descrAck;
	}

	public void setDescrAck(String descrAck) {
		this.descrAck = descrAck;
	}

}
