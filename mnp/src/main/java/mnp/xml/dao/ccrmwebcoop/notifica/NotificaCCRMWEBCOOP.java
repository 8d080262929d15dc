/*
 * Carries one notificaCCRMWEBCOOP element with twenty-one children, which Castor reads and writes
 * through the get/set pairs named in NotificaCCRMWEBCOOPDescriptor. Its shape follows
 * NotificaCCRMWEB but differs in three places: CAUSALE_RICHIESTA_DBC stands where that class has
 * CAUSALE, there is no FLAG_FURTO, and PROGETTO_AD_HOC is an int with a presence flag instead of a
 * String. All other children are Strings left null until set, with no parsing or checking here.
 * validate runs Castor's Validator on the whole object, and isValid folds the outcome into a
 * boolean.
 */
package mnp.xml.dao.ccrmwebcoop.notifica;

/**
 * XML binding (Castor) of the NotificaCCRMWEBCOOP message part: Element &lt;notificaCCRMWEBCOOP&gt;, children in this order: CODICE_EVENTO, ID_RICHIESTA_AOM, TIPO_RICHIESTA, NUMERO_TELEFONICO_OLO, NUMERO_DUALE, ICCID_SERIAL_NUMBER, CODICE_FISCALE_PARTIVA_IVA, CODICE_GRUPPO, OPERATORE_DON_REC, TIPOLOGIA_UTENZA, TECNOLOGIA, STATO_RICHIESTA_DBC, DATA_ORA_MODIFICA_STATO_DBC, DATA_CUT_OVER, DATA_ORA_VALIDAZIONE, CAUSALE_RICHIESTA_DBC, FLAG_TRASFERIMENTO_CREDITO, CREDITO, PROGETTO_AD_HOC, CODICE_DEALER, NOTE.
 * Its XML names and order are given by NotificaCCRMWEBCOOPDescriptor.
 */
public class NotificaCCRMWEBCOOP implements java.io.Serializable {

	private String _CODICE_EVENTO;
	private String _ID_RICHIESTA_AOM;
	private String _TIPO_RICHIESTA;
	private String _NUMERO_TELEFONICO_OLO;
	private String _NUMERO_DUALE;
	private String _ICCID_SERIAL_NUMBER;
	private String _CODICE_FISCALE_PARTIVA_IVA;
	private String _CODICE_GRUPPO;
	private String _OPERATORE_DON_REC;
	private String _TIPOLOGIA_UTENZA;
	private String _TECNOLOGIA;
	private String _STATO_RICHIESTA_DBC;
	private String _DATA_ORA_MODIFICA_STATO_DBC;
	private String _DATA_CUT_OVER;
	private String _DATA_ORA_VALIDAZIONE;
	/**
	 * This field fills the slot that NotificaCCRMWEB calls CAUSALE, so code copying between the
	 * two classes has to map these names by hand.
	 */
	private String _CAUSALE_RICHIESTA_DBC;
	private String _FLAG_TRASFERIMENTO_CREDITO;
	/**
	 * The credit is held as text; nothing in this class converts it or checks that it is a number.
	 */
	private String _CREDITO;
	/**
	 * This field is a primitive, so it reads 0 until set and can't be null. A missing child
	 * therefore looks like 0 unless hasPROGETTO_AD_HOC is checked.
	 */
	private int _PROGETTO_AD_HOC;
	/**
	 * The first setPROGETTO_AD_HOC call makes this true, and no method resets it to false.
	 */
	private boolean _has_PROGETTO_AD_HOC;
	private String _CODICE_DEALER;
	private String _NOTE;

	/**
	 * The constructor sets no defaults, so every String starts null and PROGETTO_AD_HOC starts at
	 * 0 with its flag false; Castor uses this constructor before calling the setters.
	 */
	public NotificaCCRMWEBCOOP() {
	}

	public String getCODICE_EVENTO() {
		return _CODICE_EVENTO;
	}

	public void setCODICE_EVENTO(String vCODICE_EVENTO) {
		_CODICE_EVENTO = vCODICE_EVENTO;
	}

	public String getID_RICHIESTA_AOM() {
		return _ID_RICHIESTA_AOM;
	}

	public void setID_RICHIESTA_AOM(String vID_RICHIESTA_AOM) {
		_ID_RICHIESTA_AOM = vID_RICHIESTA_AOM;
	}

	public String getTIPO_RICHIESTA() {
		return _TIPO_RICHIESTA;
	}

	public void setTIPO_RICHIESTA(String vTIPO_RICHIESTA) {
		_TIPO_RICHIESTA = vTIPO_RICHIESTA;
	}

	public String getNUMERO_TELEFONICO_OLO() {
		return _NUMERO_TELEFONICO_OLO;
	}

	public void setNUMERO_TELEFONICO_OLO(String vNUMERO_TELEFONICO_OLO) {
		_NUMERO_TELEFONICO_OLO = vNUMERO_TELEFONICO_OLO;
	}

	public String getNUMERO_DUALE() {
		return _NUMERO_DUALE;
	}

	public void setNUMERO_DUALE(String vNUMERO_DUALE) {
		_NUMERO_DUALE = vNUMERO_DUALE;
	}

	public String getICCID_SERIAL_NUMBER() {
		return _ICCID_SERIAL_NUMBER;
	}

	public void setICCID_SERIAL_NUMBER(String vICCID_SERIAL_NUMBER) {
		_ICCID_SERIAL_NUMBER = vICCID_SERIAL_NUMBER;
	}

	public String getCODICE_FISCALE_PARTIVA_IVA() {
		return _CODICE_FISCALE_PARTIVA_IVA;
	}

	public void setCODICE_FISCALE_PARTIVA_IVA(String vCODICE_FISCALE_PARTIVA_IVA) {
		_CODICE_FISCALE_PARTIVA_IVA = vCODICE_FISCALE_PARTIVA_IVA;
	}

	public String getCODICE_GRUPPO() {
		return _CODICE_GRUPPO;
	}

	public void setCODICE_GRUPPO(String vCODICE_GRUPPO) {
		_CODICE_GRUPPO = vCODICE_GRUPPO;
	}

	public String getOPERATORE_DON_REC() {
		return _OPERATORE_DON_REC;
	}

	public void setOPERATORE_DON_REC(String vOPERATORE_DON_REC) {
		_OPERATORE_DON_REC = vOPERATORE_DON_REC;
	}

	public String getTIPOLOGIA_UTENZA() {
		return _TIPOLOGIA_UTENZA;
	}

	public void setTIPOLOGIA_UTENZA(String vTIPOLOGIA_UTENZA) {
		_TIPOLOGIA_UTENZA = vTIPOLOGIA_UTENZA;
	}

	public String getTECNOLOGIA() {
		return _TECNOLOGIA;
	}

	public void setTECNOLOGIA(String vTECNOLOGIA) {
		_TECNOLOGIA = vTECNOLOGIA;
	}

	public String getSTATO_RICHIESTA_DBC() {
		return _STATO_RICHIESTA_DBC;
	}

	public void setSTATO_RICHIESTA_DBC(String vSTATO_RICHIESTA_DBC) {
		_STATO_RICHIESTA_DBC = vSTATO_RICHIESTA_DBC;
	}

	public String getDATA_ORA_MODIFICA_STATO_DBC() {
		return _DATA_ORA_MODIFICA_STATO_DBC;
	}

	public void setDATA_ORA_MODIFICA_STATO_DBC(String vDATA_ORA_MODIFICA_STATO_DBC) {
		_DATA_ORA_MODIFICA_STATO_DBC = vDATA_ORA_MODIFICA_STATO_DBC;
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

	public String getCAUSALE_RICHIESTA_DBC() {
		return _CAUSALE_RICHIESTA_DBC;
	}

	public void setCAUSALE_RICHIESTA_DBC(String vCAUSALE_RICHIESTA_DBC) {
		_CAUSALE_RICHIESTA_DBC = vCAUSALE_RICHIESTA_DBC;
	}

	public String getFLAG_TRASFERIMENTO_CREDITO() {
		return _FLAG_TRASFERIMENTO_CREDITO;
	}

	public void setFLAG_TRASFERIMENTO_CREDITO(String vFLAG_TRASFERIMENTO_CREDITO) {
		_FLAG_TRASFERIMENTO_CREDITO = vFLAG_TRASFERIMENTO_CREDITO;
	}

	public String getCREDITO() {
		return _CREDITO;
	}

	public void setCREDITO(String vCREDITO) {
		_CREDITO = vCREDITO;
	}

	public int getPROGETTO_AD_HOC() {
		return _PROGETTO_AD_HOC;
	}

	/**
	 * Example: a new object gives getPROGETTO_AD_HOC() 0 and hasPROGETTO_AD_HOC() false. After
	 * setPROGETTO_AD_HOC(0) the value is still 0 but the flag reads true, and the flag is the only
	 * way to tell the two cases apart.
	 */
	public void setPROGETTO_AD_HOC(int vPROGETTO_AD_HOC) {
		_PROGETTO_AD_HOC = vPROGETTO_AD_HOC;
		_has_PROGETTO_AD_HOC = true;
	}

	public boolean hasPROGETTO_AD_HOC() {
		return _has_PROGETTO_AD_HOC;
	}

	public String getCODICE_DEALER() {
		return _CODICE_DEALER;
	}

	public void setCODICE_DEALER(String vCODICE_DEALER) {
		_CODICE_DEALER = vCODICE_DEALER;
	}

	public String getNOTE() {
		return _NOTE;
	}

	public void setNOTE(String vNOTE) {
		_NOTE = vNOTE;
	}

	/**
	 * A ValidationException becomes false, while any other exception thrown inside validate is not
	 * caught here.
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
	 * A new Validator is built on each call and applied to this whole object; any failure surfaces
	 * as the ValidationException that isValid turns into false.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
