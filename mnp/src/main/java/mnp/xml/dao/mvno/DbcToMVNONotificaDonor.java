/*
 * Holds one donor notification as a flat bean of 28 fields: 27 plain strings and one nested
 * PREVALIDAZIONE_DBC object. Castor creates it with the no-argument constructor, then fills it
 * through the setters when reading XML and reads it back through the getters when writing XML.
 * Every accessor only stores or returns the reference, with no conversion or checking. validate
 * hands the whole object to Castor's Validator, and isValid turns that outcome into a boolean. No
 * call order is required, and every field starts as null.
 */
package mnp.xml.dao.mvno;

/**
 * XML binding (Castor) of the DbcToMVNONotificaDonor message part: Element &lt;dbcToMVNONotificaDonor&gt;, children in this order: BUSINESS_ID, ID_RICHIESTA_DBC, TIPO_EVENTO, ID_RICHIESTA_AOM, CODICE_OPERATORE_DONATING, CODICE_OPERATORE_RECIPIENT, NUMERO_TELEFONO_AOM, ICCID, ROUTING_NUMBER, CODICE_GRUPPO, TIPO_UTENZA, NOME, COGNOME, RAGIONE_SOCIALE, CODICE_FISCALE_PARTITA_IVA, DATA_CUT_OVER, DATA_VALIDAZIONE, DATA_MODIFICA_STATO_DBC, CODICE_ESITO, CAUSALE_ESITO, PREVALIDAZIONE_DBC, FLAG_PREVALIDAZIONE, FLAG_FURTO, PROGETTO_AD_HOC, FLAG_TRASFERIMENTO_CREDITO, DATA_NOTIFICA_CREDITO, ORA_NOTIFICA_CREDITO, CESSATO_30.
 * Its XML names and order are given by DbcToMVNONotificaDonorDescriptor.
 */
public class DbcToMVNONotificaDonor implements java.io.Serializable {

	/**
	 * Each field stays null until its setter runs, so an element absent from the XML reads back as
	 * null rather than as an empty string.
	 */
	private String _BUSINESS_ID;
	private String _ID_RICHIESTA_DBC;
	private String _TIPO_EVENTO;
	private String _ID_RICHIESTA_AOM;
	private String _CODICE_OPERATORE_DONATING;
	private String _CODICE_OPERATORE_RECIPIENT;
	private String _NUMERO_TELEFONO_AOM;
	private String _ICCID;
	private String _ROUTING_NUMBER;
	private String _CODICE_GRUPPO;
	private String _TIPO_UTENZA;
	private String _NOME;
	private String _COGNOME;
	private String _RAGIONE_SOCIALE;
	private String _CODICE_FISCALE_PARTITA_IVA;
	/**
	 * Dates, codes, flags and amounts are kept as raw text, with no parsing or format check in
	 * this class. Any comparison or arithmetic on them is up to the caller and depends on the text
	 * format received.
	 */
	private String _DATA_CUT_OVER;
	private String _DATA_VALIDAZIONE;
	private String _DATA_MODIFICA_STATO_DBC;
	private String _CODICE_ESITO;
	private String _CAUSALE_ESITO;
	/**
	 * This is the only non-string field, holding a whole nested element. The getter returns the
	 * stored object itself rather than a copy, so a caller's changes to it show up in this
	 * instance.
	 */
	private PREVALIDAZIONE_DBC _PREVALIDAZIONE_DBC;
	private String _FLAG_PREVALIDAZIONE;
	private String _FLAG_FURTO;
	private String _PROGETTO_AD_HOC;
	private String _FLAG_TRASFERIMENTO_CREDITO;
	private String _DATA_NOTIFICA_CREDITO;
	private String _ORA_NOTIFICA_CREDITO;
	private String _CESSATO_30;

	/**
	 * Castor needs a public no-argument constructor so it can create the object before calling the
	 * setters.
	 */
	public DbcToMVNONotificaDonor() {
	}

	public String getBUSINESS_ID() {
		return _BUSINESS_ID;
	}

	/**
	 * Like every setter here, this accepts null or an empty string and stores it unchanged. null
	 * and "" stay distinct values.
	 */
	public void setBUSINESS_ID(String vBUSINESS_ID) {
		_BUSINESS_ID = vBUSINESS_ID;
	}

	public String getID_RICHIESTA_DBC() {
		return _ID_RICHIESTA_DBC;
	}

	public void setID_RICHIESTA_DBC(String vID_RICHIESTA_DBC) {
		_ID_RICHIESTA_DBC = vID_RICHIESTA_DBC;
	}

	public String getTIPO_EVENTO() {
		return _TIPO_EVENTO;
	}

	public void setTIPO_EVENTO(String vTIPO_EVENTO) {
		_TIPO_EVENTO = vTIPO_EVENTO;
	}

	public String getID_RICHIESTA_AOM() {
		return _ID_RICHIESTA_AOM;
	}

	public void setID_RICHIESTA_AOM(String vID_RICHIESTA_AOM) {
		_ID_RICHIESTA_AOM = vID_RICHIESTA_AOM;
	}

	public String getCODICE_OPERATORE_DONATING() {
		return _CODICE_OPERATORE_DONATING;
	}

	public void setCODICE_OPERATORE_DONATING(String vCODICE_OPERATORE_DONATING) {
		_CODICE_OPERATORE_DONATING = vCODICE_OPERATORE_DONATING;
	}

	public String getCODICE_OPERATORE_RECIPIENT() {
		return _CODICE_OPERATORE_RECIPIENT;
	}

	public void setCODICE_OPERATORE_RECIPIENT(String vCODICE_OPERATORE_RECIPIENT) {
		_CODICE_OPERATORE_RECIPIENT = vCODICE_OPERATORE_RECIPIENT;
	}

	public String getNUMERO_TELEFONO_AOM() {
		return _NUMERO_TELEFONO_AOM;
	}

	public void setNUMERO_TELEFONO_AOM(String vNUMERO_TELEFONO_AOM) {
		_NUMERO_TELEFONO_AOM = vNUMERO_TELEFONO_AOM;
	}

	public String getICCID() {
		return _ICCID;
	}

	public void setICCID(String vICCID) {
		_ICCID = vICCID;
	}

	public String getROUTING_NUMBER() {
		return _ROUTING_NUMBER;
	}

	public void setROUTING_NUMBER(String vROUTING_NUMBER) {
		_ROUTING_NUMBER = vROUTING_NUMBER;
	}

	public String getCODICE_GRUPPO() {
		return _CODICE_GRUPPO;
	}

	public void setCODICE_GRUPPO(String vCODICE_GRUPPO) {
		_CODICE_GRUPPO = vCODICE_GRUPPO;
	}

	public String getTIPO_UTENZA() {
		return _TIPO_UTENZA;
	}

	public void setTIPO_UTENZA(String vTIPO_UTENZA) {
		_TIPO_UTENZA = vTIPO_UTENZA;
	}

	public String getNOME() {
		return _NOME;
	}

	public void setNOME(String vNOME) {
		_NOME = vNOME;
	}

	public String getCOGNOME() {
		return _COGNOME;
	}

	public void setCOGNOME(String vCOGNOME) {
		_COGNOME = vCOGNOME;
	}

	public String getRAGIONE_SOCIALE() {
		return _RAGIONE_SOCIALE;
	}

	public void setRAGIONE_SOCIALE(String vRAGIONE_SOCIALE) {
		_RAGIONE_SOCIALE = vRAGIONE_SOCIALE;
	}

	public String getCODICE_FISCALE_PARTITA_IVA() {
		return _CODICE_FISCALE_PARTITA_IVA;
	}

	public void setCODICE_FISCALE_PARTITA_IVA(String vCODICE_FISCALE_PARTITA_IVA) {
		_CODICE_FISCALE_PARTITA_IVA = vCODICE_FISCALE_PARTITA_IVA;
	}

	public String getDATA_CUT_OVER() {
		return _DATA_CUT_OVER;
	}

	public void setDATA_CUT_OVER(String vDATA_CUT_OVER) {
		_DATA_CUT_OVER = vDATA_CUT_OVER;
	}

	public String getDATA_VALIDAZIONE() {
		return _DATA_VALIDAZIONE;
	}

	public void setDATA_VALIDAZIONE(String vDATA_VALIDAZIONE) {
		_DATA_VALIDAZIONE = vDATA_VALIDAZIONE;
	}

	public String getDATA_MODIFICA_STATO_DBC() {
		return _DATA_MODIFICA_STATO_DBC;
	}

	public void setDATA_MODIFICA_STATO_DBC(String vDATA_MODIFICA_STATO_DBC) {
		_DATA_MODIFICA_STATO_DBC = vDATA_MODIFICA_STATO_DBC;
	}

	public String getCODICE_ESITO() {
		return _CODICE_ESITO;
	}

	public void setCODICE_ESITO(String vCODICE_ESITO) {
		_CODICE_ESITO = vCODICE_ESITO;
	}

	public String getCAUSALE_ESITO() {
		return _CAUSALE_ESITO;
	}

	public void setCAUSALE_ESITO(String vCAUSALE_ESITO) {
		_CAUSALE_ESITO = vCAUSALE_ESITO;
	}

	public PREVALIDAZIONE_DBC getPREVALIDAZIONE_DBC() {
		return _PREVALIDAZIONE_DBC;
	}

	/**
	 * Replaces the reference only. The previously stored nested object is not changed.
	 */
	public void setPREVALIDAZIONE_DBC(PREVALIDAZIONE_DBC vPREVALIDAZIONE_DBC) {
		_PREVALIDAZIONE_DBC = vPREVALIDAZIONE_DBC;
	}

	public String getFLAG_PREVALIDAZIONE() {
		return _FLAG_PREVALIDAZIONE;
	}

	public void setFLAG_PREVALIDAZIONE(String vFLAG_PREVALIDAZIONE) {
		_FLAG_PREVALIDAZIONE = vFLAG_PREVALIDAZIONE;
	}

	public String getFLAG_FURTO() {
		return _FLAG_FURTO;
	}

	public void setFLAG_FURTO(String vFLAG_FURTO) {
		_FLAG_FURTO = vFLAG_FURTO;
	}

	public String getPROGETTO_AD_HOC() {
		return _PROGETTO_AD_HOC;
	}

	public void setPROGETTO_AD_HOC(String vPROGETTO_AD_HOC) {
		_PROGETTO_AD_HOC = vPROGETTO_AD_HOC;
	}

	public String getFLAG_TRASFERIMENTO_CREDITO() {
		return _FLAG_TRASFERIMENTO_CREDITO;
	}

	public void setFLAG_TRASFERIMENTO_CREDITO(String vFLAG_TRASFERIMENTO_CREDITO) {
		_FLAG_TRASFERIMENTO_CREDITO = vFLAG_TRASFERIMENTO_CREDITO;
	}

	public String getDATA_NOTIFICA_CREDITO() {
		return _DATA_NOTIFICA_CREDITO;
	}

	/**
	 * The notification date and time arrive as separate strings, and this class never combines
	 * them.
	 */
	public void setDATA_NOTIFICA_CREDITO(String vDATA_NOTIFICA_CREDITO) {
		_DATA_NOTIFICA_CREDITO = vDATA_NOTIFICA_CREDITO;
	}

	public String getORA_NOTIFICA_CREDITO() {
		return _ORA_NOTIFICA_CREDITO;
	}

	public void setORA_NOTIFICA_CREDITO(String vORA_NOTIFICA_CREDITO) {
		_ORA_NOTIFICA_CREDITO = vORA_NOTIFICA_CREDITO;
	}

	public String getCESSATO_30() {
		return _CESSATO_30;
	}

	/**
	 * The last field in the message's child order, matching the order given in the class comment.
	 */
	public void setCESSATO_30(String vCESSATO_30) {
		_CESSATO_30 = vCESSATO_30;
	}

	/**
	 * Calls validate and catches only Castor's ValidationException, mapping it to false. Any other
	 * exception thrown during validation still propagates to the caller.
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			// A failed check becomes false here, so the message text of the exception is lost.
			// Call validate directly to get the reason.
			return false;
		}
		return true;
	}

	/**
	 * Builds a new Castor Validator on each call and passes this object to it, so no validator
	 * state is kept between calls. It throws ValidationException when a check fails, and the
	 * exception explains which check failed.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
