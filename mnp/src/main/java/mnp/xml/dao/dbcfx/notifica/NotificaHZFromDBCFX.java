package mnp.xml.dao.dbcfx.notifica;

/**
 * XML binding (Castor) of the NotificaHZFromDBCFX message part: Element &lt;notificaHZFromDBCFX&gt;, children in this order: TIPO_OPERAZIONE, DIRECTORY_NUMBER, DET.
 * Its XML names and order are given by NotificaHZFromDBCFXDescriptor.
 */
public class NotificaHZFromDBCFX implements java.io.Serializable {

	private int _TIPO_OPERAZIONE;
	private boolean _has_TIPO_OPERAZIONE;
	private String _DIRECTORY_NUMBER;
	private String _DET;

	public NotificaHZFromDBCFX() {
	}

	public int getTIPO_OPERAZIONE() {
		return _TIPO_OPERAZIONE;
	}

	public void setTIPO_OPERAZIONE(int vTIPO_OPERAZIONE) {
		_TIPO_OPERAZIONE = vTIPO_OPERAZIONE;
		_has_TIPO_OPERAZIONE = true;
	}

	public boolean hasTIPO_OPERAZIONE() {
		return _has_TIPO_OPERAZIONE;
	}

	public String getDIRECTORY_NUMBER() {
		return _DIRECTORY_NUMBER;
	}

	public void setDIRECTORY_NUMBER(String vDIRECTORY_NUMBER) {
		_DIRECTORY_NUMBER = vDIRECTORY_NUMBER;
	}

	public String getDET() {
		return _DET;
	}

	public void setDET(String vDET) {
		_DET = vDET;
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
