package mnp.xml.dao.ccrm.notifica;

/**
 * XML binding (Castor) of the NotificaHZCCRMWEB message part: Element &lt;notificaHZCCRMWEB&gt;, children in this order: CODICE_EVENTO, MSISDN, DIRECTORY_NUMBER.
 * Its XML names and order are given by NotificaHZCCRMWEBDescriptor.
 */
public class NotificaHZCCRMWEB implements java.io.Serializable {

	private String _CODICE_EVENTO;
	private String _MSISDN;
	private String _DIRECTORY_NUMBER;

	public NotificaHZCCRMWEB() {
	}

	public String getCODICE_EVENTO() {
		return _CODICE_EVENTO;
	}

	public void setCODICE_EVENTO(String vCODICE_EVENTO) {
		_CODICE_EVENTO = vCODICE_EVENTO;
	}

	public String getMSISDN() {
		return _MSISDN;
	}

	public void setMSISDN(String vMSISDN) {
		_MSISDN = vMSISDN;
	}

	public String getDIRECTORY_NUMBER() {
		return _DIRECTORY_NUMBER;
	}

	public void setDIRECTORY_NUMBER(String vDIRECTORY_NUMBER) {
		_DIRECTORY_NUMBER = vDIRECTORY_NUMBER;
	}

	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
