/*
 * Holds the twenty-five values of an ATTIVAZIONE message as a Castor binding, each in a private
 * field with a getter and a setter, plus a set flag for the one primitive property. Marshalling
 * and unmarshalling go through these methods by way of the class's descriptor, whose handler turns
 * simple values to and from element text. validate runs Castor's Validator over the same field
 * rules.
 */
package mnp.xml.dao.aom;

/**
 * XML binding (Castor) of the ATTIVAZIONE message part: Element &lt;ATTIVAZIONE&gt;, children in this order: TIPO_MESSAGGIO, CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DONATING, CODICE_RICHIESTA_RECIPIENT, CODICE_GRUPPO, MSISDN, ADDIZIONALE_1, ADDIZIONALE_2, ICCID_SERIAL_NUMBER, CODICE_FISCALE_PARTITA_IVA, CODICE_PRE_POST_PAGATO, CODICE_ANALOGICO_DIGITALE, DATA_CUT_OVER, NOME_CLIENTE, COGNOME_CLIENTE, RAGIONE_SOCIALE, TIPO_DOCUMENTO, NUMERO_DOCUMENTO, IMSI, FLAG_TRASFERIMENTO_CREDITO, CODICE_OPERATORE_VIRTUALE_RECIPIENT, CODICE_OPERATORE_VIRTUALE_DONATING, ROUTING_NUMBER, PREVALIDAZIONE, FURTO.
 * Its XML names and order are given by ATTIVAZIONEDescriptor.
 */
public class ATTIVAZIONE implements java.io.Serializable {

	private long _TIPO_MESSAGGIO;
	/**
	 * A long cannot be null, so this flag tells whether TIPO_MESSAGGIO was given; while it is
	 * false the handler's hasTIPO_MESSAGGIO check makes it skip the element.
	 */
	private boolean _has_TIPO_MESSAGGIO;
	/**
	 * When this type has value() and fromValue, the handler treats it as text: it writes value()
	 * and reads through fromValue. Otherwise the field is a nested element built with its
	 * no-argument constructor.
	 */
	private mnp.xml.dao.aom.types.OLO_TYPE _CODICE_OPERATORE_RECIPIENT;
	private mnp.xml.dao.aom.types.OLO_TYPE _CODICE_OPERATORE_DONATING;
	private String _CODICE_RICHIESTA_RECIPIENT;
	private String _CODICE_GRUPPO;
	private String _MSISDN;
	private String _ADDIZIONALE_1;
	private String _ADDIZIONALE_2;
	private String _ICCID_SERIAL_NUMBER;
	private String _CODICE_FISCALE_PARTITA_IVA;
	private mnp.xml.dao.aom.types.CODICE_PRE_POST_PAGATO_TYPE _CODICE_PRE_POST_PAGATO;
	private mnp.xml.dao.aom.types.CODICE_ANALOGICO_DIGITALE_TYPE _CODICE_ANALOGICO_DIGITALE;
	/**
	 * The handler trims the element text and parses it with Date.parseDate; it writes the value
	 * back with toString.
	 */
	private org.exolab.castor.types.Date _DATA_CUT_OVER;
	private String _NOME_CLIENTE;
	private String _COGNOME_CLIENTE;
	private String _RAGIONE_SOCIALE;
	private String _TIPO_DOCUMENTO;
	private String _NUMERO_DOCUMENTO;
	private String _IMSI;
	/**
	 * This field and the other flag-typed fields get the same text conversion as the operator
	 * codes, if their type has value() and fromValue.
	 */
	private mnp.xml.dao.aom.types.FLAG_TYPE _FLAG_TRASFERIMENTO_CREDITO;
	private String _CODICE_OPERATORE_VIRTUALE_RECIPIENT;
	private String _CODICE_OPERATORE_VIRTUALE_DONATING;
	private String _ROUTING_NUMBER;
	private mnp.xml.dao.aom.types.FLAG_TYPE _PREVALIDAZIONE;
	private mnp.xml.dao.aom.types.FLAG_TYPE _FURTO;

	public ATTIVAZIONE() {
	}

	/**
	 * Returns 0 when the value was never set, so callers use hasTIPO_MESSAGGIO to tell "absent"
	 * from zero.
	 */
	public long getTIPO_MESSAGGIO() {
		return _TIPO_MESSAGGIO;
	}

	/**
	 * Once set, the flag stays true for the life of the object. On unmarshalling, the handler
	 * trims the text and parses it with Long.valueOf: " 2 " gives 2, and "x" raises an
	 * IllegalArgumentException that names the field.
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

	/**
	 * The handler never calls a setter with null, so an element missing from the input leaves its
	 * field null. A null field writes no element when marshalling.
	 */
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

	public String getCODICE_GRUPPO() {
		return _CODICE_GRUPPO;
	}

	public void setCODICE_GRUPPO(String vCODICE_GRUPPO) {
		_CODICE_GRUPPO = vCODICE_GRUPPO;
	}

	public String getMSISDN() {
		return _MSISDN;
	}

	/**
	 * String values keep their text as read, with no trimming, so " AB " stays " AB ". Only
	 * non-String types are trimmed before parsing.
	 */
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

	public String getICCID_SERIAL_NUMBER() {
		return _ICCID_SERIAL_NUMBER;
	}

	public void setICCID_SERIAL_NUMBER(String vICCID_SERIAL_NUMBER) {
		_ICCID_SERIAL_NUMBER = vICCID_SERIAL_NUMBER;
	}

	public String getCODICE_FISCALE_PARTITA_IVA() {
		return _CODICE_FISCALE_PARTITA_IVA;
	}

	public void setCODICE_FISCALE_PARTITA_IVA(String vCODICE_FISCALE_PARTITA_IVA) {
		_CODICE_FISCALE_PARTITA_IVA = vCODICE_FISCALE_PARTITA_IVA;
	}

	public mnp.xml.dao.aom.types.CODICE_PRE_POST_PAGATO_TYPE getCODICE_PRE_POST_PAGATO() {
		return _CODICE_PRE_POST_PAGATO;
	}

	public void setCODICE_PRE_POST_PAGATO(mnp.xml.dao.aom.types.CODICE_PRE_POST_PAGATO_TYPE vCODICE_PRE_POST_PAGATO) {
		_CODICE_PRE_POST_PAGATO = vCODICE_PRE_POST_PAGATO;
	}

	public mnp.xml.dao.aom.types.CODICE_ANALOGICO_DIGITALE_TYPE getCODICE_ANALOGICO_DIGITALE() {
		return _CODICE_ANALOGICO_DIGITALE;
	}

	public void setCODICE_ANALOGICO_DIGITALE(mnp.xml.dao.aom.types.CODICE_ANALOGICO_DIGITALE_TYPE vCODICE_ANALOGICO_DIGITALE) {
		_CODICE_ANALOGICO_DIGITALE = vCODICE_ANALOGICO_DIGITALE;
	}

	public org.exolab.castor.types.Date getDATA_CUT_OVER() {
		return _DATA_CUT_OVER;
	}

	public void setDATA_CUT_OVER(org.exolab.castor.types.Date vDATA_CUT_OVER) {
		_DATA_CUT_OVER = vDATA_CUT_OVER;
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

	public String getRAGIONE_SOCIALE() {
		return _RAGIONE_SOCIALE;
	}

	public void setRAGIONE_SOCIALE(String vRAGIONE_SOCIALE) {
		_RAGIONE_SOCIALE = vRAGIONE_SOCIALE;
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

	public String getIMSI() {
		return _IMSI;
	}

	public void setIMSI(String vIMSI) {
		_IMSI = vIMSI;
	}

	public mnp.xml.dao.aom.types.FLAG_TYPE getFLAG_TRASFERIMENTO_CREDITO() {
		return _FLAG_TRASFERIMENTO_CREDITO;
	}

	public void setFLAG_TRASFERIMENTO_CREDITO(mnp.xml.dao.aom.types.FLAG_TYPE vFLAG_TRASFERIMENTO_CREDITO) {
		_FLAG_TRASFERIMENTO_CREDITO = vFLAG_TRASFERIMENTO_CREDITO;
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

	public String getROUTING_NUMBER() {
		return _ROUTING_NUMBER;
	}

	public void setROUTING_NUMBER(String vROUTING_NUMBER) {
		_ROUTING_NUMBER = vROUTING_NUMBER;
	}

	public mnp.xml.dao.aom.types.FLAG_TYPE getPREVALIDAZIONE() {
		return _PREVALIDAZIONE;
	}

	public void setPREVALIDAZIONE(mnp.xml.dao.aom.types.FLAG_TYPE vPREVALIDAZIONE) {
		_PREVALIDAZIONE = vPREVALIDAZIONE;
	}

	public mnp.xml.dao.aom.types.FLAG_TYPE getFURTO() {
		return _FURTO;
	}

	public void setFURTO(mnp.xml.dao.aom.types.FLAG_TYPE vFURTO) {
		_FURTO = vFURTO;
	}

	/**
	 * Returns false only on a ValidationException, such as a required value left null. Other
	 * runtime failures from the handler, for instance a getter that throws, propagate.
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
	 * Validator walks the class descriptor's field validators, so it also checks the values nested
	 * in child elements.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
