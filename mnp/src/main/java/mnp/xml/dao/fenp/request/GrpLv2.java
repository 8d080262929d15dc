/*
 * Holds the three string children of a <grpLv2> element in the order GrpLv2Descriptor lists them.
 * Annullamento, Prenotifica_Donating and Rientro each hold one by reference. The setters store
 * what they get, so unset values stay null. isValid and validate hand the checking to Castor's
 * Validator.
 */
package mnp.xml.dao.fenp.request;

/**
 * XML binding (Castor) of the GrpLv2 message part: Element &lt;grpLv2&gt;, children in this order: cognomeCliente_RagioneSociale, telefonoReferenteRichiedente, emailReferenteRichiedente.
 * Its XML names and order are given by GrpLv2Descriptor.
 */
public class GrpLv2 implements java.io.Serializable {

	private String _CognomeCliente_RagioneSociale;
	private String _TelefonoReferenteRichiedente;
	private String _EmailReferenteRichiedente;

	public GrpLv2() {
	}

	public String getCognomeCliente_RagioneSociale() {
		return _CognomeCliente_RagioneSociale;
	}

	public void setCognomeCliente_RagioneSociale(String cognomeCliente_RagioneSociale) {
		_CognomeCliente_RagioneSociale = cognomeCliente_RagioneSociale;
	}

	public String getTelefonoReferenteRichiedente() {
		return _TelefonoReferenteRichiedente;
	}

	public void setTelefonoReferenteRichiedente(String telefonoReferenteRichiedente) {
		_TelefonoReferenteRichiedente = telefonoReferenteRichiedente;
	}

	public String getEmailReferenteRichiedente() {
		return _EmailReferenteRichiedente;
	}

	public void setEmailReferenteRichiedente(String emailReferenteRichiedente) {
		_EmailReferenteRichiedente = emailReferenteRichiedente;
	}

	/**
	 * Gives false when validate throws, so callers can check without handling the exception.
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
	 * Uses a new Validator each time; nothing is cached on this object.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
