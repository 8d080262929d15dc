/*
 * Holds one event notification as a Castor-bound bean of String fields, filled through the setters
 * and read through the getters. No field is typed, so codes, flags, dates and the credit amount
 * keep their XML text exactly, and the bean enforces no format or range on them. validate and
 * isValid delegate to Castor's Validator, which applies the rules of the descriptor resolved for
 * this class.
 */
package mnp.xml.dao.bit;

/**
 * XML binding (Castor) of the NotificaEventiPPBU message part: Element &lt;notificaEventiPPBU&gt;, children in this order: ID_RICHIESTA_DBC, MSISDN, TIPO_SPEDIZIONE, STATO_RICHIESTA, CODICE_DONATING, CODICE_FISCALE_PARTITA_IVA, CODICE_PROFILO_TARIFFARIO, DESCRIZIONE_PROFILO_TARIFFARIO, DATA_CUT_OVER, DATA_ORA_EFFETTIVA_VALIDAZIONE, CAUSALE_RIFIUTO, FLAG_RIACCREDITO, CREDITO, DATA_NOTIFICA_CREDITO, ORA_NOTIFICA_CREDITO.
 * Its XML names and order are given by NotificaEventiPPBUDescriptor.
 */
public class NotificaEventiPPBU implements java.io.Serializable {

	/**
	 * The request identifier is kept as text; a null value means the element was absent or never
	 * set.
	 */
	private String _ID_RICHIESTA_DBC;
	private String _MSISDN;
	private String _TIPO_SPEDIZIONE;
	private String _STATO_RICHIESTA;
	private String _CODICE_DONATING;
	private String _CODICE_FISCALE_PARTITA_IVA;
	private String _CODICE_PROFILO_TARIFFARIO;
	private String _DESCRIZIONE_PROFILO_TARIFFARIO;
	/**
	 * The cut-over date is unparsed text; callers that need a date must convert it themselves.
	 */
	private String _DATA_CUT_OVER;
	/**
	 * The date and time of validation share one text field, while the credit notification below
	 * splits them into separate DATA and ORA fields.
	 */
	private String _DATA_ORA_EFFETTIVA_VALIDAZIONE;
	private String _CAUSALE_RIFIUTO;
	private String _FLAG_RIACCREDITO;
	/**
	 * The credit amount is kept as a String, so its text passes through with no parsing or
	 * rounding.
	 */
	private String _CREDITO;
	private String _DATA_NOTIFICA_CREDITO;
	private String _ORA_NOTIFICA_CREDITO;

	/**
	 * Leaves every field null; Castor needs this no-argument constructor to instantiate the bean
	 * before the setters run.
	 */
	public NotificaEventiPPBU() {
	}

	public String getID_RICHIESTA_DBC() {
		return _ID_RICHIESTA_DBC;
	}

	public void setID_RICHIESTA_DBC(String vID_RICHIESTA_DBC) {
		_ID_RICHIESTA_DBC = vID_RICHIESTA_DBC;
	}

	public String getMSISDN() {
		return _MSISDN;
	}

	public void setMSISDN(String vMSISDN) {
		_MSISDN = vMSISDN;
	}

	public String getTIPO_SPEDIZIONE() {
		return _TIPO_SPEDIZIONE;
	}

	public void setTIPO_SPEDIZIONE(String vTIPO_SPEDIZIONE) {
		_TIPO_SPEDIZIONE = vTIPO_SPEDIZIONE;
	}

	public String getSTATO_RICHIESTA() {
		return _STATO_RICHIESTA;
	}

	public void setSTATO_RICHIESTA(String vSTATO_RICHIESTA) {
		_STATO_RICHIESTA = vSTATO_RICHIESTA;
	}

	public String getCODICE_DONATING() {
		return _CODICE_DONATING;
	}

	public void setCODICE_DONATING(String vCODICE_DONATING) {
		_CODICE_DONATING = vCODICE_DONATING;
	}

	public String getCODICE_FISCALE_PARTITA_IVA() {
		return _CODICE_FISCALE_PARTITA_IVA;
	}

	public void setCODICE_FISCALE_PARTITA_IVA(String vCODICE_FISCALE_PARTITA_IVA) {
		_CODICE_FISCALE_PARTITA_IVA = vCODICE_FISCALE_PARTITA_IVA;
	}

	public String getCODICE_PROFILO_TARIFFARIO() {
		return _CODICE_PROFILO_TARIFFARIO;
	}

	public void setCODICE_PROFILO_TARIFFARIO(String vCODICE_PROFILO_TARIFFARIO) {
		_CODICE_PROFILO_TARIFFARIO = vCODICE_PROFILO_TARIFFARIO;
	}

	public String getDESCRIZIONE_PROFILO_TARIFFARIO() {
		return _DESCRIZIONE_PROFILO_TARIFFARIO;
	}

	public void setDESCRIZIONE_PROFILO_TARIFFARIO(String vDESCRIZIONE_PROFILO_TARIFFARIO) {
		_DESCRIZIONE_PROFILO_TARIFFARIO = vDESCRIZIONE_PROFILO_TARIFFARIO;
	}

	public String getDATA_CUT_OVER() {
		return _DATA_CUT_OVER;
	}

	public void setDATA_CUT_OVER(String vDATA_CUT_OVER) {
		_DATA_CUT_OVER = vDATA_CUT_OVER;
	}

	public String getDATA_ORA_EFFETTIVA_VALIDAZIONE() {
		return _DATA_ORA_EFFETTIVA_VALIDAZIONE;
	}

	public void setDATA_ORA_EFFETTIVA_VALIDAZIONE(String vDATA_ORA_EFFETTIVA_VALIDAZIONE) {
		_DATA_ORA_EFFETTIVA_VALIDAZIONE = vDATA_ORA_EFFETTIVA_VALIDAZIONE;
	}

	public String getCAUSALE_RIFIUTO() {
		return _CAUSALE_RIFIUTO;
	}

	public void setCAUSALE_RIFIUTO(String vCAUSALE_RIFIUTO) {
		_CAUSALE_RIFIUTO = vCAUSALE_RIFIUTO;
	}

	public String getFLAG_RIACCREDITO() {
		return _FLAG_RIACCREDITO;
	}

	public void setFLAG_RIACCREDITO(String vFLAG_RIACCREDITO) {
		_FLAG_RIACCREDITO = vFLAG_RIACCREDITO;
	}

	public String getCREDITO() {
		return _CREDITO;
	}

	public void setCREDITO(String vCREDITO) {
		_CREDITO = vCREDITO;
	}

	public String getDATA_NOTIFICA_CREDITO() {
		return _DATA_NOTIFICA_CREDITO;
	}

	public void setDATA_NOTIFICA_CREDITO(String vDATA_NOTIFICA_CREDITO) {
		_DATA_NOTIFICA_CREDITO = vDATA_NOTIFICA_CREDITO;
	}

	public String getORA_NOTIFICA_CREDITO() {
		return _ORA_NOTIFICA_CREDITO;
	}

	public void setORA_NOTIFICA_CREDITO(String vORA_NOTIFICA_CREDITO) {
		_ORA_NOTIFICA_CREDITO = vORA_NOTIFICA_CREDITO;
	}

	/**
	 * Maps a ValidationException to false; other exceptions propagate to the caller.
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
	 * Creates a fresh Validator on each call and throws ValidationException when the object breaks
	 * its descriptor's rules.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
