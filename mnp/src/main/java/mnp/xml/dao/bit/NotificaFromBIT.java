/*
 * Holds one notificaFromBIT element as plain fields that Castor fills on reading and reads back on
 * writing, going through the get/set pairs. Every String field starts null, and each setter stores
 * its argument as given, with no trimming or format check. TIPO_OPERAZIONE is the one int child,
 * and it has a companion flag so callers can tell an absent value from an explicit 0. validate
 * hands the whole object to Castor's Validator, and isValid reduces that outcome to a boolean.
 */
package mnp.xml.dao.bit;

/**
 * XML binding (Castor) of the NotificaFromBIT message part: Element &lt;notificaFromBIT&gt;, children in this order: ID_RICHIESTA_BIT, SUBSYS, TIPO_OPERAZIONE, MSISDN, PREFISSO_DN, NUMERO_DN, DAC, NOME_CLIENTE, COGNOME_CLIENTE, DENOMINAZIONE_SOCIALE, CF_PARTITA_IVA, VIA, NUMERO_CIVICO, LOCALITA, CODICE_COMUNE, NOTE.
 * Its XML names and order are given by NotificaFromBITDescriptor.
 */
public class NotificaFromBIT implements java.io.Serializable {

	/**
	 * These fields appear in the same order as the names listed in NotificaFromBITDescriptor, so a
	 * field added or renamed here needs the same change in that list.
	 */
	private String _ID_RICHIESTA_BIT;
	private String _SUBSYS;
	/**
	 * This field is a primitive, so it reads 0 until set and can never be null, which is why
	 * _has_TIPO_OPERAZIONE exists.
	 */
	private int _TIPO_OPERAZIONE;
	/**
	 * setTIPO_OPERAZIONE sets this to true and nothing in the class clears it, so once any value
	 * has been stored, even 0, hasTIPO_OPERAZIONE stays true.
	 */
	private boolean _has_TIPO_OPERAZIONE;
	private String _MSISDN;
	private String _PREFISSO_DN;
	private String _NUMERO_DN;
	private String _DAC;
	private String _NOME_CLIENTE;
	private String _COGNOME_CLIENTE;
	private String _DENOMINAZIONE_SOCIALE;
	private String _CF_PARTITA_IVA;
	private String _VIA;
	private String _NUMERO_CIVICO;
	private String _LOCALITA;
	private String _CODICE_COMUNE;
	private String _NOTE;

	public NotificaFromBIT() {
	}

	public String getID_RICHIESTA_BIT() {
		return _ID_RICHIESTA_BIT;
	}

	public void setID_RICHIESTA_BIT(String vID_RICHIESTA_BIT) {
		_ID_RICHIESTA_BIT = vID_RICHIESTA_BIT;
	}

	public String getSUBSYS() {
		return _SUBSYS;
	}

	public void setSUBSYS(String vSUBSYS) {
		_SUBSYS = vSUBSYS;
	}

	public int getTIPO_OPERAZIONE() {
		return _TIPO_OPERAZIONE;
	}

	/**
	 * Example: on a new object, getTIPO_OPERAZIONE() gives 0 and hasTIPO_OPERAZIONE() gives false.
	 * After setTIPO_OPERAZIONE(0) the getter still gives 0, but the flag is true.
	 */
	public void setTIPO_OPERAZIONE(int vTIPO_OPERAZIONE) {
		_TIPO_OPERAZIONE = vTIPO_OPERAZIONE;
		_has_TIPO_OPERAZIONE = true;
	}

	/**
	 * Check this before trusting getTIPO_OPERAZIONE, because a 0 from that getter is ambiguous on
	 * its own.
	 */
	public boolean hasTIPO_OPERAZIONE() {
		return _has_TIPO_OPERAZIONE;
	}

	public String getMSISDN() {
		return _MSISDN;
	}

	public void setMSISDN(String vMSISDN) {
		_MSISDN = vMSISDN;
	}

	public String getPREFISSO_DN() {
		return _PREFISSO_DN;
	}

	public void setPREFISSO_DN(String vPREFISSO_DN) {
		_PREFISSO_DN = vPREFISSO_DN;
	}

	public String getNUMERO_DN() {
		return _NUMERO_DN;
	}

	public void setNUMERO_DN(String vNUMERO_DN) {
		_NUMERO_DN = vNUMERO_DN;
	}

	public String getDAC() {
		return _DAC;
	}

	public void setDAC(String vDAC) {
		_DAC = vDAC;
	}

	public String getNOME_CLIENTE() {
		return _NOME_CLIENTE;
	}

	public void setNOME_CLIENTE(String vNOME_CLIENTE) {
		_NOME_CLIENTE = vNOME_CLIENTE;
	}

	public String getCOGNOME_CLIENTE() {
		return _COGNOME_CLIENTE;
	}

	public void setCOGNOME_CLIENTE(String vCOGNOME_CLIENTE) {
		_COGNOME_CLIENTE = vCOGNOME_CLIENTE;
	}

	public String getDENOMINAZIONE_SOCIALE() {
		return _DENOMINAZIONE_SOCIALE;
	}

	public void setDENOMINAZIONE_SOCIALE(String vDENOMINAZIONE_SOCIALE) {
		_DENOMINAZIONE_SOCIALE = vDENOMINAZIONE_SOCIALE;
	}

	public String getCF_PARTITA_IVA() {
		return _CF_PARTITA_IVA;
	}

	public void setCF_PARTITA_IVA(String vCF_PARTITA_IVA) {
		_CF_PARTITA_IVA = vCF_PARTITA_IVA;
	}

	public String getVIA() {
		return _VIA;
	}

	public void setVIA(String vVIA) {
		_VIA = vVIA;
	}

	public String getNUMERO_CIVICO() {
		return _NUMERO_CIVICO;
	}

	public void setNUMERO_CIVICO(String vNUMERO_CIVICO) {
		_NUMERO_CIVICO = vNUMERO_CIVICO;
	}

	public String getLOCALITA() {
		return _LOCALITA;
	}

	public void setLOCALITA(String vLOCALITA) {
		_LOCALITA = vLOCALITA;
	}

	public String getCODICE_COMUNE() {
		return _CODICE_COMUNE;
	}

	public void setCODICE_COMUNE(String vCODICE_COMUNE) {
		_CODICE_COMUNE = vCODICE_COMUNE;
	}

	public String getNOTE() {
		return _NOTE;
	}

	public void setNOTE(String vNOTE) {
		_NOTE = vNOTE;
	}

	/**
	 * Only a ValidationException is turned into false; any other exception thrown during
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
	 * A fresh Validator is built on each call and checks this object against the rules Castor
	 * resolves for its class. It throws ValidationException on failure, and isValid relies on
	 * that.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
