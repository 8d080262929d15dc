package mnp.xml.dao.fenp.request;

/**
 * XML binding (Castor) of the Richiesta message part: Element &lt;richiesta&gt;, children in this order: prenotifica_Donating, portin, cessazione, annullamento.
 * Its XML names and order are given by RichiestaDescriptor.
 */
public class Richiesta implements java.io.Serializable {

	private Prenotifica_Donating _Prenotifica_Donating;
	private Portin _Portin;
	private Cessazione _Cessazione;
	private Annullamento _Annullamento;

	public Richiesta() {
	}

	public Prenotifica_Donating getPrenotifica_Donating() {
		return _Prenotifica_Donating;
	}

	public void setPrenotifica_Donating(Prenotifica_Donating prenotifica_Donating) {
		_Prenotifica_Donating = prenotifica_Donating;
	}

	public Portin getPortin() {
		return _Portin;
	}

	public void setPortin(Portin portin) {
		_Portin = portin;
	}

	public Cessazione getCessazione() {
		return _Cessazione;
	}

	public void setCessazione(Cessazione cessazione) {
		_Cessazione = cessazione;
	}

	public Annullamento getAnnullamento() {
		return _Annullamento;
	}

	public void setAnnullamento(Annullamento annullamento) {
		_Annullamento = annullamento;
	}

	/**
	 * The alternative that is present (the first field set), or null.
	 */
	public Object getChoiceValue() {
		if (_Prenotifica_Donating != null) {
			return _Prenotifica_Donating;
		}
		if (_Portin != null) {
			return _Portin;
		}
		if (_Cessazione != null) {
			return _Cessazione;
		}
		if (_Annullamento != null) {
			return _Annullamento;
		}
		return null;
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
