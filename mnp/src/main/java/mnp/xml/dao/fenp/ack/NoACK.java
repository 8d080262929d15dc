package mnp.xml.dao.fenp.ack;

/**
 * XML binding (Castor) of the NoACK message part: Element &lt;noACK&gt;, children in this order: codice, descrizione, dettaglioErrore.
 * Its XML names and order are given by NoACKDescriptor.
 */
public class NoACK implements java.io.Serializable {

	private String _Codice;
	private String _Descrizione;
	private String _DettaglioErrore;

	public NoACK() {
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

	public String getDettaglioErrore() {
		return _DettaglioErrore;
	}

	public void setDettaglioErrore(String dettaglioErrore) {
		_DettaglioErrore = dettaglioErrore;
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
