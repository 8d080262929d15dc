/*
 * Holds one response message body as a choice of five alternative parts, each in its own field
 * with a getter and setter. getChoiceValue picks the present part for callers that dispatch on its
 * runtime type. validate and isValid check the whole object through Castor's Validator.
 */
package mnp.xml.dao.fenp.response;

/**
 * XML binding (Castor) of the Risposta message part: Element &lt;risposta&gt;, children in this order: espletamento_Donor_RecipientDonating, espletamento_Cessazione, rimodulazione_DAC, valid_Formale_Cessazione, valid_Tecnica_Cessazione.
 * Its XML names and order are given by RispostaDescriptor.
 */
public class Risposta implements java.io.Serializable {

	/**
	 * Each alternative starts null; nothing here stops more than one from being set.
	 */
	private Espletamento_Donor_RecipientDonating _Espletamento_Donor_RecipientDonating;
	private Espletamento_Cessazione _Espletamento_Cessazione;
	private Rimodulazione_DAC _Rimodulazione_DAC;
	private Valid_Formale_Cessazione _Valid_Formale_Cessazione;
	private Valid_Tecnica_Cessazione _Valid_Tecnica_Cessazione;

	public Risposta() {
	}

	public Espletamento_Donor_RecipientDonating getEspletamento_Donor_RecipientDonating() {
		return _Espletamento_Donor_RecipientDonating;
	}

	/**
	 * Setters never clear the other four fields, so setting a second alternative leaves the first
	 * in place.
	 */
	public void setEspletamento_Donor_RecipientDonating(Espletamento_Donor_RecipientDonating espletamento_Donor_RecipientDonating) {
		_Espletamento_Donor_RecipientDonating = espletamento_Donor_RecipientDonating;
	}

	public Espletamento_Cessazione getEspletamento_Cessazione() {
		return _Espletamento_Cessazione;
	}

	public void setEspletamento_Cessazione(Espletamento_Cessazione espletamento_Cessazione) {
		_Espletamento_Cessazione = espletamento_Cessazione;
	}

	public Rimodulazione_DAC getRimodulazione_DAC() {
		return _Rimodulazione_DAC;
	}

	public void setRimodulazione_DAC(Rimodulazione_DAC rimodulazione_DAC) {
		_Rimodulazione_DAC = rimodulazione_DAC;
	}

	public Valid_Formale_Cessazione getValid_Formale_Cessazione() {
		return _Valid_Formale_Cessazione;
	}

	public void setValid_Formale_Cessazione(Valid_Formale_Cessazione valid_Formale_Cessazione) {
		_Valid_Formale_Cessazione = valid_Formale_Cessazione;
	}

	public Valid_Tecnica_Cessazione getValid_Tecnica_Cessazione() {
		return _Valid_Tecnica_Cessazione;
	}

	public void setValid_Tecnica_Cessazione(Valid_Tecnica_Cessazione valid_Tecnica_Cessazione) {
		_Valid_Tecnica_Cessazione = valid_Tecnica_Cessazione;
	}

	/**
	 * The alternative that is present (the first field set), or null.
	 */
	public Object getChoiceValue() {
		// Fields are tested in declaration order, so when several are set the earliest wins. For
		// example, with both Espletamento_Cessazione and Valid_Tecnica_Cessazione set, the former
		// is returned and the latter is ignored.
		if (_Espletamento_Donor_RecipientDonating != null) {
			return _Espletamento_Donor_RecipientDonating;
		}
		if (_Espletamento_Cessazione != null) {
			return _Espletamento_Cessazione;
		}
		if (_Rimodulazione_DAC != null) {
			return _Rimodulazione_DAC;
		}
		if (_Valid_Formale_Cessazione != null) {
			return _Valid_Formale_Cessazione;
		}
		if (_Valid_Tecnica_Cessazione != null) {
			return _Valid_Tecnica_Cessazione;
		}
		// Null when no alternative is set, so callers must check before using the result.
		return null;
	}

	/**
	 * Only ValidationException becomes false; other exceptions still propagate to the caller.
	 */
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
