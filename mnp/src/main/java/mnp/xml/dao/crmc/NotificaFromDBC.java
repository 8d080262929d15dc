/*
 * Holds one notificaFromDBC element of the crmc package, which Castor reads and writes through the
 * get/set pairs named in this package's NotificaFromDBCDescriptor. It shares its simple name with
 * the class in the bit package, but it carries ID_RICHIESTA instead of ID_RICHIESTA_BIT and adds
 * MSISDN. So the two aren't interchangeable, and code that uses both needs qualified names. ESITO
 * is the one int and has a presence flag; the rest are Strings left null until set.
 */
package mnp.xml.dao.crmc;

/**
 * XML binding (Castor) of the NotificaFromDBC message part: Element &lt;notificaFromDBC&gt;, children in this order: ID_RICHIESTA, SUBSYS, CODICE_EVENTO, MSISDN, DIRECTORY_NUMBER, DAC, ESITO, CAUSALE_RIFIUTO, NOTE.
 * Its XML names and order are given by NotificaFromDBCDescriptor.
 */
public class NotificaFromDBC implements java.io.Serializable {

	private String _ID_RICHIESTA;
	private String _SUBSYS;
	private String _CODICE_EVENTO;
	private String _MSISDN;
	private String _DIRECTORY_NUMBER;
	private String _DAC;
	/**
	 * This field is a primitive, so a missing ESITO reads as 0; hasESITO tells that apart from a
	 * stored 0.
	 */
	private int _ESITO;
	private boolean _has_ESITO;
	private String _CAUSALE_RIFIUTO;
	private String _NOTE;

	public NotificaFromDBC() {
	}

	public String getID_RICHIESTA() {
		return _ID_RICHIESTA;
	}

	public void setID_RICHIESTA(String vID_RICHIESTA) {
		_ID_RICHIESTA = vID_RICHIESTA;
	}

	public String getSUBSYS() {
		return _SUBSYS;
	}

	public void setSUBSYS(String vSUBSYS) {
		_SUBSYS = vSUBSYS;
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

	public String getDAC() {
		return _DAC;
	}

	public void setDAC(String vDAC) {
		_DAC = vDAC;
	}

	public int getESITO() {
		return _ESITO;
	}

	/**
	 * Example: a fresh object gives getESITO() 0 and hasESITO() false. After setESITO(0) the value
	 * is the same 0, but hasESITO() is true, and no method resets the flag.
	 */
	public void setESITO(int vESITO) {
		_ESITO = vESITO;
		_has_ESITO = true;
	}

	public boolean hasESITO() {
		return _has_ESITO;
	}

	public String getCAUSALE_RIFIUTO() {
		return _CAUSALE_RIFIUTO;
	}

	public void setCAUSALE_RIFIUTO(String vCAUSALE_RIFIUTO) {
		_CAUSALE_RIFIUTO = vCAUSALE_RIFIUTO;
	}

	public String getNOTE() {
		return _NOTE;
	}

	public void setNOTE(String vNOTE) {
		_NOTE = vNOTE;
	}

	/**
	 * Only ValidationException maps to false; other exceptions pass through to the caller.
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * A new Validator is created per call and checks the whole object, throwing
	 * ValidationException on failure.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
