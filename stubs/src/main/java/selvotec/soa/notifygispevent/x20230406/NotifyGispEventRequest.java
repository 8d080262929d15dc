/*
 * Stand-in for the WSDL-generated request type NotifyGispEventRequest of the GISP service
 * NotifyGispEvent, received by NotifyGispEventPortTypeImpl and marshalled with Castor. Plain bean.
 */
package selvotec.soa.notifygispevent.x20230406;

public class NotifyGispEventRequest {

	private String msisdn;
	private String sysdate;
	private String tipoEvento;

	public NotifyGispEventRequest() {
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getSysdate() {
		return sysdate;
	}

	public void setSysdate(String sysdate) {
		this.sysdate = sysdate;
	}

	public String getTipoEvento() {
		return tipoEvento;
	}

	public void setTipoEvento(String tipoEvento) {
		this.tipoEvento = tipoEvento;
	}

}
