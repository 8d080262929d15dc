/*
 * Holds one donor-side notification as a Castor-bound bean in which every field is a String.
 * Castor copies element text into and out of the fields with no conversion to numbers, dates or
 * enumerations. Dates, flags and codes therefore stay in whatever text form the XML carries. Any
 * format check rests on validate, which passes the object to Castor's Validator and the rules of
 * the descriptor resolved for it. A null field stands for an element that was absent or never set.
 */
package mnp.xml.dao.bit;

/**
 * XML binding (Castor) of the BitNotificaDonorOut message part: Element &lt;bitNotificaDonorOut&gt;, children in this order: ID_RICHIESTA_AOM, MSISDN, ICCD_SERIAL_NUMBER, CODICE_FISCALE_PARTITA_IVA, CODICE_GRUPPO, CODICE_OPERATORE_RECIPIENT, DATA_CUT_OVER, DATA_ORA_VALIDAZIONE, STATO, CAUSALE_RIFIUTO_VALIDAZIONE, FLAG_FURTO, FLAG_PREVALIDAZIONE, FLAG_RIACCREDITO, PROGETTO_AD_HOC, MARCAGGIO, CATEGORIA, SOTTOCATEGORIA, OT, SIST_COMP, NOTE.
 * Its XML names and order are given by BitNotificaDonorOutDescriptor.
 */
public class BitNotificaDonorOut implements java.io.Serializable {

	/**
	 * The request identifier is kept as text, so leading zeros or non-digit characters survive a
	 * round trip unchanged.
	 */
	private String _ID_RICHIESTA_AOM;
	private String _MSISDN;
	private String _ICCD_SERIAL_NUMBER;
	private String _CODICE_FISCALE_PARTITA_IVA;
	private String _CODICE_GRUPPO;
	private String _CODICE_OPERATORE_RECIPIENT;
	/**
	 * The cut-over date is raw text; unlike in the aom bindings it is not parsed into a Castor
	 * Date, so callers must parse it themselves.
	 */
	private String _DATA_CUT_OVER;
	/**
	 * The date and time of validation share a single text field, where the aom messages keep date
	 * and time apart.
	 */
	private String _DATA_ORA_VALIDAZIONE;
	private String _STATO;
	private String _CAUSALE_RIFIUTO_VALIDAZIONE;
	/**
	 * Flags here are plain Strings, not FLAG_TYPE, so nothing in this class limits them to Y or N.
	 */
	private String _FLAG_FURTO;
	private String _FLAG_PREVALIDAZIONE;
	private String _FLAG_RIACCREDITO;
	private String _PROGETTO_AD_HOC;
	private String _MARCAGGIO;
	private String _CATEGORIA;
	private String _SOTTOCATEGORIA;
	private String _OT;
	private String _SIST_COMP;
	private String _NOTE;

	/**
	 * Leaves every field null; Castor relies on this no-argument constructor to create the
	 * instance before it calls the setters.
	 */
	public BitNotificaDonorOut() {
	}

	public String getID_RICHIESTA_AOM() {
		return _ID_RICHIESTA_AOM;
	}

	public void setID_RICHIESTA_AOM(String vID_RICHIESTA_AOM) {
		_ID_RICHIESTA_AOM = vID_RICHIESTA_AOM;
	}

	public String getMSISDN() {
		return _MSISDN;
	}

	public void setMSISDN(String vMSISDN) {
		_MSISDN = vMSISDN;
	}

	public String getICCD_SERIAL_NUMBER() {
		return _ICCD_SERIAL_NUMBER;
	}

	public void setICCD_SERIAL_NUMBER(String vICCD_SERIAL_NUMBER) {
		_ICCD_SERIAL_NUMBER = vICCD_SERIAL_NUMBER;
	}

	public String getCODICE_FISCALE_PARTITA_IVA() {
		return _CODICE_FISCALE_PARTITA_IVA;
	}

	public void setCODICE_FISCALE_PARTITA_IVA(String vCODICE_FISCALE_PARTITA_IVA) {
		_CODICE_FISCALE_PARTITA_IVA = vCODICE_FISCALE_PARTITA_IVA;
	}

	public String getCODICE_GRUPPO() {
		return _CODICE_GRUPPO;
	}

	public void setCODICE_GRUPPO(String vCODICE_GRUPPO) {
		_CODICE_GRUPPO = vCODICE_GRUPPO;
	}

	public String getCODICE_OPERATORE_RECIPIENT() {
		return _CODICE_OPERATORE_RECIPIENT;
	}

	public void setCODICE_OPERATORE_RECIPIENT(String vCODICE_OPERATORE_RECIPIENT) {
		_CODICE_OPERATORE_RECIPIENT = vCODICE_OPERATORE_RECIPIENT;
	}

	public String getDATA_CUT_OVER() {
		return _DATA_CUT_OVER;
	}

	public void setDATA_CUT_OVER(String vDATA_CUT_OVER) {
		_DATA_CUT_OVER = vDATA_CUT_OVER;
	}

	public String getDATA_ORA_VALIDAZIONE() {
		return _DATA_ORA_VALIDAZIONE;
	}

	public void setDATA_ORA_VALIDAZIONE(String vDATA_ORA_VALIDAZIONE) {
		_DATA_ORA_VALIDAZIONE = vDATA_ORA_VALIDAZIONE;
	}

	public String getSTATO() {
		return _STATO;
	}

	public void setSTATO(String vSTATO) {
		_STATO = vSTATO;
	}

	public String getCAUSALE_RIFIUTO_VALIDAZIONE() {
		return _CAUSALE_RIFIUTO_VALIDAZIONE;
	}

	public void setCAUSALE_RIFIUTO_VALIDAZIONE(String vCAUSALE_RIFIUTO_VALIDAZIONE) {
		_CAUSALE_RIFIUTO_VALIDAZIONE = vCAUSALE_RIFIUTO_VALIDAZIONE;
	}

	public String getFLAG_FURTO() {
		return _FLAG_FURTO;
	}

	public void setFLAG_FURTO(String vFLAG_FURTO) {
		_FLAG_FURTO = vFLAG_FURTO;
	}

	public String getFLAG_PREVALIDAZIONE() {
		return _FLAG_PREVALIDAZIONE;
	}

	public void setFLAG_PREVALIDAZIONE(String vFLAG_PREVALIDAZIONE) {
		_FLAG_PREVALIDAZIONE = vFLAG_PREVALIDAZIONE;
	}

	public String getFLAG_RIACCREDITO() {
		return _FLAG_RIACCREDITO;
	}

	public void setFLAG_RIACCREDITO(String vFLAG_RIACCREDITO) {
		_FLAG_RIACCREDITO = vFLAG_RIACCREDITO;
	}

	public String getPROGETTO_AD_HOC() {
		return _PROGETTO_AD_HOC;
	}

	public void setPROGETTO_AD_HOC(String vPROGETTO_AD_HOC) {
		_PROGETTO_AD_HOC = vPROGETTO_AD_HOC;
	}

	public String getMARCAGGIO() {
		return _MARCAGGIO;
	}

	public void setMARCAGGIO(String vMARCAGGIO) {
		_MARCAGGIO = vMARCAGGIO;
	}

	public String getCATEGORIA() {
		return _CATEGORIA;
	}

	public void setCATEGORIA(String vCATEGORIA) {
		_CATEGORIA = vCATEGORIA;
	}

	public String getSOTTOCATEGORIA() {
		return _SOTTOCATEGORIA;
	}

	public void setSOTTOCATEGORIA(String vSOTTOCATEGORIA) {
		_SOTTOCATEGORIA = vSOTTOCATEGORIA;
	}

	public String getOT() {
		return _OT;
	}

	public void setOT(String vOT) {
		_OT = vOT;
	}

	public String getSIST_COMP() {
		return _SIST_COMP;
	}

	public void setSIST_COMP(String vSIST_COMP) {
		_SIST_COMP = vSIST_COMP;
	}

	public String getNOTE() {
		return _NOTE;
	}

	public void setNOTE(String vNOTE) {
		_NOTE = vNOTE;
	}

	/**
	 * Converts a ValidationException from validate into false; any other exception still reaches
	 * the caller.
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
	 * Uses a new Validator on each call; it throws ValidationException when the field values break
	 * the descriptor's rules.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
