package mnp.objects;

/**
 * Notification received through Infobus; keeps the Infobus request id (TID).
 */
public class InfobusNotificationMessage extends NotificationMessage {

	private static final long serialVersionUID = 1L;

	private String idReqInfobus;

	public String getIdReqInfobus() {
		return idReqInfobus;
	}

	public void setIdReqInfobus(String idReqInfobus) {
		this.idReqInfobus = idReqInfobus;
	}
}
