/*
 * Holds one SLA notification from the DBC to the recipient MVNO: four strings and a LISTA_SLA_REC
 * that can carry several LISTA_SLA entries, all null until a setter or Castor fills them. Unlike
 * the donor message there is no ID_RICHIESTA_DBC at this level, because each LISTA_SLA of this
 * package carries its own. Accessors store and return references without checks; only validate()
 * and isValid() apply Castor's Validator.
 */
package mnp.xml.dao.mvno.sla.recipient;

/**
 * XML binding (Castor) of the DbcToMVNONotificaSLARecipient message part: Element &lt;dbcToMVNONotificaSLARecipient&gt;, children in this order: BUSINESS_ID, CODICE_OPERATORE_DONATING, CODICE_OPERATORE_RECIPIENT, NUMERO_TELEFONO, LISTA_SLA_REC.
 * Its XML names and order are given by DbcToMVNONotificaSLARecipientDescriptor.
 */
public class DbcToMVNONotificaSLARecipient implements java.io.Serializable {

	private String _BUSINESS_ID;
	private String _CODICE_OPERATORE_DONATING;
	private String _CODICE_OPERATORE_RECIPIENT;
	private String _NUMERO_TELEFONO;
	private LISTA_SLA_REC _LISTA_SLA_REC;

	public DbcToMVNONotificaSLARecipient() {
	}

	public String getBUSINESS_ID() {
		return _BUSINESS_ID;
	}

	public void setBUSINESS_ID(String vBUSINESS_ID) {
		_BUSINESS_ID = vBUSINESS_ID;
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

	public String getNUMERO_TELEFONO() {
		return _NUMERO_TELEFONO;
	}

	public void setNUMERO_TELEFONO(String vNUMERO_TELEFONO) {
		_NUMERO_TELEFONO = vNUMERO_TELEFONO;
	}

	public LISTA_SLA_REC getLISTA_SLA_REC() {
		return _LISTA_SLA_REC;
	}

	/**
	 * The list object is kept by reference, so entries added to it later through addLISTA_SLA also
	 * appear in this message.
	 */
	public void setLISTA_SLA_REC(LISTA_SLA_REC vLISTA_SLA_REC) {
		_LISTA_SLA_REC = vLISTA_SLA_REC;
	}

	/**
	 * Gives false in place of the ValidationException; use validate() to see why.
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
