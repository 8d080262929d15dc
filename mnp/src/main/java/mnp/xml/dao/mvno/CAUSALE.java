package mnp.xml.dao.mvno;

/**
 * XML binding (Castor) of the CAUSALE message part: Element &lt;CAUSALE&gt;, children in this order: CODICE, DESCRIZIONE.
 * Its XML names and order are given by CAUSALEDescriptor.
 */
public class CAUSALE implements java.io.Serializable {

	private String _CODICE;
	private String _DESCRIZIONE;

	public CAUSALE() {
	}

	public String getCODICE() {
		return _CODICE;
	}

	public void setCODICE(String vCODICE) {
		_CODICE = vCODICE;
	}

	public String getDESCRIZIONE() {
		return _DESCRIZIONE;
	}

	public void setDESCRIZIONE(String vDESCRIZIONE) {
		_DESCRIZIONE = vDESCRIZIONE;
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
