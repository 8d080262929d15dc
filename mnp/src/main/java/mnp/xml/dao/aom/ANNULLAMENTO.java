/*
 * Holds the four values of an ANNULLAMENTO message for Castor, which reads and writes them through
 * these getters and setters as ANNULLAMENTODescriptor lists them; validate checks them against
 * that descriptor's rules.
 */
package mnp.xml.dao.aom;

/**
 * XML binding (Castor) of the ANNULLAMENTO message part: Element &lt;ANNULLAMENTO&gt;, children in this order: TIPO_MESSAGGIO, CODICE_OPERATORE_RECIPIENT, CODICE_OPERATORE_DONATING, CODICE_GRUPPO.
 * Its XML names and order are given by ANNULLAMENTODescriptor.
 */
public class ANNULLAMENTO implements java.io.Serializable {

	private long _TIPO_MESSAGGIO;
	/**
	 * A long cannot be null, so this flag records whether TIPO_MESSAGGIO was set; the handler
	 * calls hasTIPO_MESSAGGIO and writes no element while it is false.
	 */
	private boolean _has_TIPO_MESSAGGIO;
	private mnp.xml.dao.aom.types.OLO_TYPE _CODICE_OPERATORE_RECIPIENT;
	private mnp.xml.dao.aom.types.OLO_TYPE _CODICE_OPERATORE_DONATING;
	private String _CODICE_GRUPPO;

	public ANNULLAMENTO() {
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

	public mnp.xml.dao.aom.types.OLO_TYPE getCODICE_OPERATORE_DONATING() {
		return _CODICE_OPERATORE_DONATING;
	}

	public void setCODICE_OPERATORE_DONATING(mnp.xml.dao.aom.types.OLO_TYPE vCODICE_OPERATORE_DONATING) {
		_CODICE_OPERATORE_DONATING = vCODICE_OPERATORE_DONATING;
	}

	public String getCODICE_GRUPPO() {
		return _CODICE_GRUPPO;
	}

	public void setCODICE_GRUPPO(String vCODICE_GRUPPO) {
		_CODICE_GRUPPO = vCODICE_GRUPPO;
	}

	/**
	 * A ValidationException, such as a required field still null, gives false; any other exception
	 * propagates.
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
