/*
 * Holds one recipient notification as fifteen properties that the Castor binding creates through
 * the no-argument constructor and fills or reads through the get/set pairs. Fourteen are Strings
 * kept exactly as set, with no trimming, parsing or null check here; CAUSALE_ESITO_VALIDAZIONE is
 * an object of its own binding type. Checking is left to Castor: validate() runs its Validator and
 * isValid() turns the outcome into a boolean.
 */
package mnp.xml.dao.mvno;

/**
 * XML binding (Castor) of the DbcToMVNONotificaRecipient message part: Element &lt;dbcToMVNONotificaRecipient&gt;, children in this order: BUSINESS_ID, ID_RICHIESTA_DBC, TIPO_EVENTO, RECIPIENT_MVNO, CODICE_OPERATORE, PREFISSO_AOM, NUMERO_TELEFONO_AOM, DATA_CUT_OVER, CODICE_ESITO, CAUSALE_ESITO, CAUSALE_ESITO_VALIDAZIONE, IMPORTO_CREDITO_RESIDUO, DATA_NOTIFICA_CREDITO, ORA_NOTIFICA_CREDITO, FAG_VERIFICA_CREDITO_ANOMALO.
 * Its XML names and order are given by DbcToMVNONotificaRecipientDescriptor.
 */
public class DbcToMVNONotificaRecipient implements java.io.Serializable {

	private String _BUSINESS_ID;
	private String _ID_RICHIESTA_DBC;
	private String _TIPO_EVENTO;
	private String _RECIPIENT_MVNO;
	private String _CODICE_OPERATORE;
	private String _PREFISSO_AOM;
	private String _NUMERO_TELEFONO_AOM;
	/**
	 * Dates and times such as this one and DATA_NOTIFICA_CREDITO / ORA_NOTIFICA_CREDITO stay raw
	 * text; any format rule lives outside this class.
	 */
	private String _DATA_CUT_OVER;
	private String _CODICE_ESITO;
	private String _CAUSALE_ESITO;
	/**
	 * The only non-String property; the setter keeps the caller's reference, so later changes to
	 * that object are seen here too.
	 */
	private CAUSALE_ESITO_VALIDAZIONE _CAUSALE_ESITO_VALIDAZIONE;
	/**
	 * The residual credit amount is text, so no numeric rounding or parsing happens on the way
	 * through.
	 */
	private String _IMPORTO_CREDITO_RESIDUO;
	private String _DATA_NOTIFICA_CREDITO;
	private String _ORA_NOTIFICA_CREDITO;
	/**
	 * Spelled FAG_ here, matching its accessors and the descriptor entry, while
	 * MVNOToDbcNotifyCreditTransferDonor uses FLAG_VERIFICA_CREDITO_ANOMALO; keep field, accessors
	 * and descriptor in step when renaming.
	 */
	private String _FAG_VERIFICA_CREDITO_ANOMALO;

	public DbcToMVNONotificaRecipient() {
	}

	public String getBUSINESS_ID() {
		return _BUSINESS_ID;
	}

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

	public String getRECIPIENT_MVNO() {
		return _RECIPIENT_MVNO;
	}

	public void setRECIPIENT_MVNO(String vRECIPIENT_MVNO) {
		_RECIPIENT_MVNO = vRECIPIENT_MVNO;
	}

	public String getCODICE_OPERATORE() {
		return _CODICE_OPERATORE;
	}

	public void setCODICE_OPERATORE(String vCODICE_OPERATORE) {
		_CODICE_OPERATORE = vCODICE_OPERATORE;
	}

	public String getPREFISSO_AOM() {
		return _PREFISSO_AOM;
	}

	public void setPREFISSO_AOM(String vPREFISSO_AOM) {
		_PREFISSO_AOM = vPREFISSO_AOM;
	}

	public String getNUMERO_TELEFONO_AOM() {
		return _NUMERO_TELEFONO_AOM;
	}

	public void setNUMERO_TELEFONO_AOM(String vNUMERO_TELEFONO_AOM) {
		_NUMERO_TELEFONO_AOM = vNUMERO_TELEFONO_AOM;
	}

	public String getDATA_CUT_OVER() {
		return _DATA_CUT_OVER;
	}

	public void setDATA_CUT_OVER(String vDATA_CUT_OVER) {
		_DATA_CUT_OVER = vDATA_CUT_OVER;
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

	public CAUSALE_ESITO_VALIDAZIONE getCAUSALE_ESITO_VALIDAZIONE() {
		return _CAUSALE_ESITO_VALIDAZIONE;
	}

	public void setCAUSALE_ESITO_VALIDAZIONE(CAUSALE_ESITO_VALIDAZIONE vCAUSALE_ESITO_VALIDAZIONE) {
		_CAUSALE_ESITO_VALIDAZIONE = vCAUSALE_ESITO_VALIDAZIONE;
	}

	public String getIMPORTO_CREDITO_RESIDUO() {
		return _IMPORTO_CREDITO_RESIDUO;
	}

	public void setIMPORTO_CREDITO_RESIDUO(String vIMPORTO_CREDITO_RESIDUO) {
		_IMPORTO_CREDITO_RESIDUO = vIMPORTO_CREDITO_RESIDUO;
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

	public String getFAG_VERIFICA_CREDITO_ANOMALO() {
		return _FAG_VERIFICA_CREDITO_ANOMALO;
	}

	public void setFAG_VERIFICA_CREDITO_ANOMALO(String vFAG_VERIFICA_CREDITO_ANOMALO) {
		_FAG_VERIFICA_CREDITO_ANOMALO = vFAG_VERIFICA_CREDITO_ANOMALO;
	}

	/**
	 * Catches only ValidationException, mapping it to false; any other exception thrown during
	 * validation still reaches the caller.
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
	 * Uses a new Castor Validator on each call to check this object against the rules of its class
	 * descriptor, throwing ValidationException when one fails; no field is changed.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
