/*
 * Holds one SBLOCCOIMPORTO message as private fields behind get/set pairs and checks them on
 * demand through Castor. Its fields, types and order match those of SBLOCCOCREDITOANOMALO, but the
 * two classes share no code, so a change to one does not reach the other. TIPO_MESSAGGIO alone is
 * primitive and has a has-flag. The other fourteen children are references that stay null until
 * set.
 */
package mnp.xml.dao.aom;

/**
 * XML binding (Castor) of the SBLOCCOIMPORTO message part: Element &lt;SBLOCCOIMPORTO&gt;, children in this order: TIPO_MESSAGGIO, CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DONATING, CODICE_RICHIESTA_RECIPIENT, MSISDN, ADDIZIONALE_1, ADDIZIONALE_2, DATA_CUT_OVER, ORA_CUT_OVER, FLAG_TRASFERIMENTO_CREDITO, DATA_NOTIFICA_CREDITO, ORA_NOTIFICA_CREDITO, IMPORTO_CREDITO_RESIDUO, CODICE_OPERATORE_VIRTUALE_RECIPIENT, CODICE_OPERATORE_VIRTUALE_DONATING.
 * Its XML names and order are given by SBLOCCOIMPORTODescriptor.
 */
public class SBLOCCOIMPORTO implements java.io.Serializable {

	/**
	 * Stays 0 until set, so pair it with hasTIPO_MESSAGGIO to tell a real 0 from a missing value.
	 */
	private long _TIPO_MESSAGGIO;
	/**
	 * Only setTIPO_MESSAGGIO writes this flag, and only to true.
	 */
	private boolean _has_TIPO_MESSAGGIO;
	private mnp.xml.dao.aom.types.OLO_TYPE _CODICE_OPERATORE_RECIPIENT;
	private mnp.xml.dao.aom.types.OLO_TYPE _CODICE_OPERATORE_DONATING;
	private String _CODICE_RICHIESTA_RECIPIENT;
	private String _MSISDN;
	private String _ADDIZIONALE_1;
	private String _ADDIZIONALE_2;
	/**
	 * The calendar day of the cut-over as a Castor Date; the time of day is kept apart in
	 * _ORA_CUT_OVER.
	 */
	private org.exolab.castor.types.Date _DATA_CUT_OVER;
	private org.exolab.castor.types.Time _ORA_CUT_OVER;
	private mnp.xml.dao.aom.types.FLAG_TYPE _FLAG_TRASFERIMENTO_CREDITO;
	/**
	 * The notification day; together with _ORA_NOTIFICA_CREDITO it gives the full notification
	 * moment.
	 */
	private org.exolab.castor.types.Date _DATA_NOTIFICA_CREDITO;
	private org.exolab.castor.types.Time _ORA_NOTIFICA_CREDITO;
	/**
	 * An exact decimal amount: new BigDecimal("10.00") keeps scale 2, so equals treats it as
	 * different from 10.0 while compareTo returns 0.
	 */
	private java.math.BigDecimal _IMPORTO_CREDITO_RESIDUO;
	private String _CODICE_OPERATORE_VIRTUALE_RECIPIENT;
	private String _CODICE_OPERATORE_VIRTUALE_DONATING;

	public SBLOCCOIMPORTO() {
	}

	public long getTIPO_MESSAGGIO() {
		return _TIPO_MESSAGGIO;
	}

	/**
	 * Writes the value and the flag together; setTIPO_MESSAGGIO(0) leaves getTIPO_MESSAGGIO at 0
	 * but makes hasTIPO_MESSAGGIO true.
	 */
	public void setTIPO_MESSAGGIO(long vTIPO_MESSAGGIO) {
		_TIPO_MESSAGGIO = vTIPO_MESSAGGIO;
		_has_TIPO_MESSAGGIO = true;
	}

	public boolean hasTIPO_MESSAGGIO() {
		return _has_TIPO_MESSAGGIO;
	}

	public mnp.xml.dao.aom.types.OLO_TYPE getCODICE_OPERATORE_RECIPIENT() {
		return _CODICE_OPERATORE_RECIPIENT;
	}

	public void setCODICE_OPERATORE_RECIPIENT(mnp.xml.dao.aom.types.OLO_TYPE vCODICE_OPERATORE_RECIPIENT) {
		_CODICE_OPERATORE_RECIPIENT = vCODICE_OPERATORE_RECIPIENT;
	}

	public mnp.xml.dao.aom.types.OLO_TYPE getCODICE_OPERATORE_DONATING() {
		return _CODICE_OPERATORE_DONATING;
	}

	public void setCODICE_OPERATORE_DONATING(mnp.xml.dao.aom.types.OLO_TYPE vCODICE_OPERATORE_DONATING) {
		_CODICE_OPERATORE_DONATING = vCODICE_OPERATORE_DONATING;
	}

	public String getCODICE_RICHIESTA_RECIPIENT() {
		return _CODICE_RICHIESTA_RECIPIENT;
	}

	public void setCODICE_RICHIESTA_RECIPIENT(String vCODICE_RICHIESTA_RECIPIENT) {
		_CODICE_RICHIESTA_RECIPIENT = vCODICE_RICHIESTA_RECIPIENT;
	}

	public String getMSISDN() {
		return _MSISDN;
	}

	public void setMSISDN(String vMSISDN) {
		_MSISDN = vMSISDN;
	}

	public String getADDIZIONALE_1() {
		return _ADDIZIONALE_1;
	}

	public void setADDIZIONALE_1(String vADDIZIONALE_1) {
		_ADDIZIONALE_1 = vADDIZIONALE_1;
	}

	public String getADDIZIONALE_2() {
		return _ADDIZIONALE_2;
	}

	public void setADDIZIONALE_2(String vADDIZIONALE_2) {
		_ADDIZIONALE_2 = vADDIZIONALE_2;
	}

	public org.exolab.castor.types.Date getDATA_CUT_OVER() {
		return _DATA_CUT_OVER;
	}

	public void setDATA_CUT_OVER(org.exolab.castor.types.Date vDATA_CUT_OVER) {
		_DATA_CUT_OVER = vDATA_CUT_OVER;
	}

	/**
	 * Returns the held Time reference itself, not a copy.
	 */
	public org.exolab.castor.types.Time getORA_CUT_OVER() {
		return _ORA_CUT_OVER;
	}

	public void setORA_CUT_OVER(org.exolab.castor.types.Time vORA_CUT_OVER) {
		_ORA_CUT_OVER = vORA_CUT_OVER;
	}

	public mnp.xml.dao.aom.types.FLAG_TYPE getFLAG_TRASFERIMENTO_CREDITO() {
		return _FLAG_TRASFERIMENTO_CREDITO;
	}

	public void setFLAG_TRASFERIMENTO_CREDITO(mnp.xml.dao.aom.types.FLAG_TYPE vFLAG_TRASFERIMENTO_CREDITO) {
		_FLAG_TRASFERIMENTO_CREDITO = vFLAG_TRASFERIMENTO_CREDITO;
	}

	public org.exolab.castor.types.Date getDATA_NOTIFICA_CREDITO() {
		return _DATA_NOTIFICA_CREDITO;
	}

	public void setDATA_NOTIFICA_CREDITO(org.exolab.castor.types.Date vDATA_NOTIFICA_CREDITO) {
		_DATA_NOTIFICA_CREDITO = vDATA_NOTIFICA_CREDITO;
	}

	public org.exolab.castor.types.Time getORA_NOTIFICA_CREDITO() {
		return _ORA_NOTIFICA_CREDITO;
	}

	public void setORA_NOTIFICA_CREDITO(org.exolab.castor.types.Time vORA_NOTIFICA_CREDITO) {
		_ORA_NOTIFICA_CREDITO = vORA_NOTIFICA_CREDITO;
	}

	/**
	 * Returns null when never set; unlike TIPO_MESSAGGIO, there is no numeric default.
	 */
	public java.math.BigDecimal getIMPORTO_CREDITO_RESIDUO() {
		return _IMPORTO_CREDITO_RESIDUO;
	}

	public void setIMPORTO_CREDITO_RESIDUO(java.math.BigDecimal vIMPORTO_CREDITO_RESIDUO) {
		_IMPORTO_CREDITO_RESIDUO = vIMPORTO_CREDITO_RESIDUO;
	}

	public String getCODICE_OPERATORE_VIRTUALE_RECIPIENT() {
		return _CODICE_OPERATORE_VIRTUALE_RECIPIENT;
	}

	public void setCODICE_OPERATORE_VIRTUALE_RECIPIENT(String vCODICE_OPERATORE_VIRTUALE_RECIPIENT) {
		_CODICE_OPERATORE_VIRTUALE_RECIPIENT = vCODICE_OPERATORE_VIRTUALE_RECIPIENT;
	}

	public String getCODICE_OPERATORE_VIRTUALE_DONATING() {
		return _CODICE_OPERATORE_VIRTUALE_DONATING;
	}

	public void setCODICE_OPERATORE_VIRTUALE_DONATING(String vCODICE_OPERATORE_VIRTUALE_DONATING) {
		_CODICE_OPERATORE_VIRTUALE_DONATING = vCODICE_OPERATORE_VIRTUALE_DONATING;
	}

	/**
	 * Turns validate into a boolean: a ValidationException gives false, success gives true, and
	 * any other exception reaches the caller.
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
	 * Creates a new Castor Validator on every call and lets it check this object against the
	 * descriptor Castor resolves for SBLOCCOIMPORTO.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
