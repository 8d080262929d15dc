/*
 * Holds the six recipient and customer values of a datiNotifica part as plain fields. Each setter
 * stores its argument unchecked. Rientro carries four of these values again with the same types,
 * but it has no codiceOpRecipient or codiceSegreto, so a copy from GrpLev2 into Rientro leaves
 * those two behind.
 */
package mnp.xml.dao.fenp.response;

/**
 * XML binding (Castor) of the GrpLev2 message part: Element &lt;grpLev2&gt;, children in this order: codiceOpRecipient, dataAttesaConsegnaServizio, cognomeCliente_RagioneSociale, codiceSegreto, telefonoReferenteRichiedente, emailReferenteRichiedente.
 * Its XML names and order are given by GrpLev2Descriptor.
 */
public class GrpLev2 implements java.io.Serializable {

	private String _CodiceOpRecipient;
	/**
	 * A date-only Castor value, null until set.
	 */
	private org.exolab.castor.types.Date _DataAttesaConsegnaServizio;
	private String _CognomeCliente_RagioneSociale;
	/**
	 * Stored and returned as given, like the other strings; no masking or encoding happens here.
	 */
	private String _CodiceSegreto;
	private String _TelefonoReferenteRichiedente;
	/**
	 * Any text is accepted; the setter checks no address format.
	 */
	private String _EmailReferenteRichiedente;

	public GrpLev2() {
	}

	public String getCodiceOpRecipient() {
		return _CodiceOpRecipient;
	}

	public void setCodiceOpRecipient(String codiceOpRecipient) {
		_CodiceOpRecipient = codiceOpRecipient;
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

	public String getCodiceSegreto() {
		return _CodiceSegreto;
	}

	public void setCodiceSegreto(String codiceSegreto) {
		_CodiceSegreto = codiceSegreto;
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
	 * Gives false for any ValidationException from validate; other runtime exceptions still
	 * propagate.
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
