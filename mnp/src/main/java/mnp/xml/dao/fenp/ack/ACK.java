package mnp.xml.dao.fenp.ack;

/**
 * XML binding (Castor) of the ACK message part: Element &lt;ACK&gt;, children in this order: codice, descrizione.
 * Its XML names and order are given by ACKDescriptor.
 */
public class ACK implements java.io.Serializable {

	private String _Codice;
	private String _Descrizione;

	public ACK() {
	}

	public String getCodice() {
		return _Codice;
	}

	public void setCodice(String codice) {
		_Codice = codice;
	}

	public String getDescrizione() {
		return _Descrizione;
	}

	public void setDescrizione(String descrizione) {
		_Descrizione = descrizione;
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
