/*
 * Holds a porting-in request as twenty-five String properties, all null until set and stored
 * exactly as given. MvnoTrcsInXAO.getPortingIn builds it from a TRCS request so it can travel the
 * same path as the Infobus layout; Castor creates it through the no-argument constructor and reads
 * or fills it by the get/set pairs. validate() runs Castor's Validator and isValid() reports the
 * result as a boolean.
 */
package mnp.xml.dao.mvno;

/**
 * XML binding (Castor) of the MVNOToDbcPortingInRecipient message part: Element &lt;MVNOToDbcPortingInRecipient&gt;, children in this order: BUSINESS_ID, TIPO_OPERAZIONE, DATA_RICHIESTA_OPERAZIONE, CODICE_RECIPIENT, CODICE_DONATING, PREFISSO_AOM, NUMERO_TELEFONO_AOM, ICCID_AOM, IMSI, ROUTING_NUMBER, CODICE_GRUPPO, DATA_CUT_OVER, TIPO_UTENZA, PROFILO, NOME, COGNOME, RAGIONE_SOCIALE, CODICE_FISCALE, PARTITA_IVA, TIPO_DOCUMENTO, NUMERO_DOCUMENTO, FLAG_PREVALIDAZIONE, FLAG_FURTO, PROGETTO_AD_HOC, FLAG_TRASFERIMENTO_CREDITO.
 * Its XML names and order are given by MVNOToDbcPortingInRecipientDescriptor.
 */
public class MVNOToDbcPortingInRecipient implements java.io.Serializable {

	private String _BUSINESS_ID;
	private String _TIPO_OPERAZIONE;
	/**
	 * getPortingIn writes yyyyMMddHHmmss here from the header interaction date, each part
	 * zero-padded so a month of 3 becomes 03; it is only the 8 date digits when the time is
	 * absent.
	 */
	private String _DATA_RICHIESTA_OPERAZIONE;
	private String _CODICE_RECIPIENT;
	private String _CODICE_DONATING;
	private String _PREFISSO_AOM;
	private String _NUMERO_TELEFONO_AOM;
	/**
	 * Comes from the old SIM, while IMSI and FLAG_FURTO come from the new SIM; each stays null
	 * when its SIM element is missing.
	 */
	private String _ICCID_AOM;
	private String _IMSI;
	private String _ROUTING_NUMBER;
	private String _CODICE_GRUPPO;
	/**
	 * Day only, yyyyMMdd, from the command's cut-over date.
	 */
	private String _DATA_CUT_OVER;
	private String _TIPO_UTENZA;
	private String _PROFILO;
	/**
	 * NOME and COGNOME are set only for an individual party with a name element, so they stay null
	 * for an organization.
	 */
	private String _NOME;
	private String _COGNOME;
	private String _RAGIONE_SOCIALE;
	/**
	 * Filled from an individual's fiscal-code identification, whereas PARTITA_IVA comes from an
	 * organization; a party with both parts fills both.
	 */
	private String _CODICE_FISCALE;
	private String _PARTITA_IVA;
	private String _TIPO_DOCUMENTO;
	/**
	 * The first non-null of card, licence and passport number, set only when the identification
	 * has a document type; with none of the three it stays null.
	 */
	private String _NUMERO_DOCUMENTO;
	/**
	 * These flags hold Java enum constant names produced by MvnoTrcsInXAO.valore, or null when the
	 * message omits them.
	 */
	private String _FLAG_PREVALIDAZIONE;
	private String _FLAG_FURTO;
	private String _PROGETTO_AD_HOC;
	private String _FLAG_TRASFERIMENTO_CREDITO;

	public MVNOToDbcPortingInRecipient() {
	}

	public String getBUSINESS_ID() {
		return _BUSINESS_ID;
	}

	public void setBUSINESS_ID(String vBUSINESS_ID) {
		_BUSINESS_ID = vBUSINESS_ID;
	}

	public String getTIPO_OPERAZIONE() {
		return _TIPO_OPERAZIONE;
	}

	public void setTIPO_OPERAZIONE(String vTIPO_OPERAZIONE) {
		_TIPO_OPERAZIONE = vTIPO_OPERAZIONE;
	}

	public String getDATA_RICHIESTA_OPERAZIONE() {
		return _DATA_RICHIESTA_OPERAZIONE;
	}

	public void setDATA_RICHIESTA_OPERAZIONE(String vDATA_RICHIESTA_OPERAZIONE) {
		_DATA_RICHIESTA_OPERAZIONE = vDATA_RICHIESTA_OPERAZIONE;
	}

	public String getCODICE_RECIPIENT() {
		return _CODICE_RECIPIENT;
	}

	public void setCODICE_RECIPIENT(String vCODICE_RECIPIENT) {
		_CODICE_RECIPIENT = vCODICE_RECIPIENT;
	}

	public String getCODICE_DONATING() {
		return _CODICE_DONATING;
	}

	public void setCODICE_DONATING(String vCODICE_DONATING) {
		_CODICE_DONATING = vCODICE_DONATING;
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

	public String getICCID_AOM() {
		return _ICCID_AOM;
	}

	public void setICCID_AOM(String vICCID_AOM) {
		_ICCID_AOM = vICCID_AOM;
	}

	public String getIMSI() {
		return _IMSI;
	}

	public void setIMSI(String vIMSI) {
		_IMSI = vIMSI;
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

	public String getDATA_CUT_OVER() {
		return _DATA_CUT_OVER;
	}

	public void setDATA_CUT_OVER(String vDATA_CUT_OVER) {
		_DATA_CUT_OVER = vDATA_CUT_OVER;
	}

	public String getTIPO_UTENZA() {
		return _TIPO_UTENZA;
	}

	public void setTIPO_UTENZA(String vTIPO_UTENZA) {
		_TIPO_UTENZA = vTIPO_UTENZA;
	}

	public String getPROFILO() {
		return _PROFILO;
	}

	public void setPROFILO(String vPROFILO) {
		_PROFILO = vPROFILO;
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

	public String getCODICE_FISCALE() {
		return _CODICE_FISCALE;
	}

	public void setCODICE_FISCALE(String vCODICE_FISCALE) {
		_CODICE_FISCALE = vCODICE_FISCALE;
	}

	public String getPARTITA_IVA() {
		return _PARTITA_IVA;
	}

	public void setPARTITA_IVA(String vPARTITA_IVA) {
		_PARTITA_IVA = vPARTITA_IVA;
	}

	public String getTIPO_DOCUMENTO() {
		return _TIPO_DOCUMENTO;
	}

	public void setTIPO_DOCUMENTO(String vTIPO_DOCUMENTO) {
		_TIPO_DOCUMENTO = vTIPO_DOCUMENTO;
	}

	public String getNUMERO_DOCUMENTO() {
		return _NUMERO_DOCUMENTO;
	}

	public void setNUMERO_DOCUMENTO(String vNUMERO_DOCUMENTO) {
		_NUMERO_DOCUMENTO = vNUMERO_DOCUMENTO;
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

	/**
	 * Only ValidationException becomes false; any other exception from the validator reaches the
	 * caller.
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
	 * A new Castor Validator per call checks this object against its descriptor rules and leaves
	 * the fields unchanged.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
