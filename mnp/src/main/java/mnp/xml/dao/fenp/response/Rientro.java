/*
 * Holds the customer contact values of a rientro part, which a response reaches through GrpLev3,
 * then Telecom, then Rientro. Its four fields repeat four of GrpLev2's with the same types,
 * without codiceOpRecipient and codiceSegreto. Each setter just stores its argument.
 */
package mnp.xml.dao.fenp.response;

/**
 * XML binding (Castor) of the Rientro message part: Element &lt;rientro&gt;, children in this order: dataAttesaConsegnaServizio, cognomeCliente_RagioneSociale, telefonoReferenteRichiedente, emailReferenteRichiedente.
 * Its XML names and order are given by RientroDescriptor.
 */
public class Rientro implements java.io.Serializable {

	/**
	 * Date only, with no time of day, as Castor's Date type holds.
	 */
	private org.exolab.castor.types.Date _DataAttesaConsegnaServizio;
	private String _CognomeCliente_RagioneSociale;
	private String _TelefonoReferenteRichiedente;
	private String _EmailReferenteRichiedente;

	public Rientro() {
	}

	public org.exolab.castor.types.Date getDataAttesaConsegnaServizio() {
		return _DataAttesaConsegnaServizio;
	}

	public void setDataAttesaConsegnaServizio(org.exolab.castor.types.Date dataAttesaConsegnaServizio) {
		_DataAttesaConsegnaServizio = dataAttesaConsegnaServizio;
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
	 * Returns false rather than throwing, so the failure reason is lost; validate keeps it.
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
	 * A new Validator is built on each call, so nothing is kept between calls.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
