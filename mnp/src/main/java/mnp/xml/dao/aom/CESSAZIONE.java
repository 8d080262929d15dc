/*
 * Holds one CESSAZIONE message as private fields behind get/set pairs and checks them on demand
 * through Castor. TIPO_MESSAGGIO is the only primitive child, so it has a companion flag that
 * separates an explicit 0 from a value never set. The other children start as null.
 */
package mnp.xml.dao.aom;

/**
 * XML binding (Castor) of the CESSAZIONE message part: Element &lt;CESSAZIONE&gt;, children in this order: TIPO_MESSAGGIO, CODICE_OPERATORE_RECIPIENT, CODICE_RICHIESTA_RECIPIENT, MSISDN, DATA_CUT_OVER, ROUTING_NUMBER.
 * Its XML names and order are given by CESSAZIONEDescriptor.
 */
public class CESSAZIONE implements java.io.Serializable {

	/**
	 * Starts at 0 on a new object, so getTIPO_MESSAGGIO alone cannot show whether the element was
	 * ever given.
	 */
	private long _TIPO_MESSAGGIO;
	/**
	 * Only setTIPO_MESSAGGIO sets this, and only to true, so it never goes back to false. For
	 * example, setTIPO_MESSAGGIO(0) leaves the value at 0 but makes hasTIPO_MESSAGGIO return true.
	 */
	private boolean _has_TIPO_MESSAGGIO;
	private mnp.xml.dao.aom.types.OLO_TYPE _CODICE_OPERATORE_RECIPIENT;
	private String _CODICE_RICHIESTA_RECIPIENT;
	private String _MSISDN;
	private org.exolab.castor.types.Date _DATA_CUT_OVER;
	private String _ROUTING_NUMBER;

	public CESSAZIONE() {
	}

	public long getTIPO_MESSAGGIO() {
		return _TIPO_MESSAGGIO;
	}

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

	public org.exolab.castor.types.Date getDATA_CUT_OVER() {
		return _DATA_CUT_OVER;
	}

	public void setDATA_CUT_OVER(org.exolab.castor.types.Date vDATA_CUT_OVER) {
		_DATA_CUT_OVER = vDATA_CUT_OVER;
	}

	public String getROUTING_NUMBER() {
		return _ROUTING_NUMBER;
	}

	public void setROUTING_NUMBER(String vROUTING_NUMBER) {
		_ROUTING_NUMBER = vROUTING_NUMBER;
	}

	/**
	 * Reports the outcome of validate as a boolean and catches only ValidationException, so any
	 * other exception still reaches the caller.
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
	 * A fresh Castor Validator checks this object against the class descriptor Castor finds for
	 * it. CESSAZIONEDescriptor marks every field except ROUTING_NUMBER with '!'.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
