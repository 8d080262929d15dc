package mnp.xml.dao.fenp.response;

/**
 * XML binding (Castor) of the EsitoVerifica message part: Element &lt;esitoVerifica&gt;, children in this order: esitoOK, esitoKO.
 * Its XML names and order are given by EsitoVerificaDescriptor.
 */
public class EsitoVerifica implements java.io.Serializable {

	private EsitoOK _EsitoOK;
	private EsitoKO _EsitoKO;

	public EsitoVerifica() {
	}

	public EsitoOK getEsitoOK() {
		return _EsitoOK;
	}

	public void setEsitoOK(EsitoOK esitoOK) {
		_EsitoOK = esitoOK;
	}

	public EsitoKO getEsitoKO() {
		return _EsitoKO;
	}

	public void setEsitoKO(EsitoKO esitoKO) {
		_EsitoKO = esitoKO;
	}

	/**
	 * The alternative that is present (the first field set), or null.
	 */
	public Object getChoiceValue() {
		if (_EsitoOK != null) {
			return _EsitoOK;
		}
		if (_EsitoKO != null) {
			return _EsitoKO;
		}
		return null;
	}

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
