package mnp.xml.dao.fenp.response;

/**
 * XML binding (Castor) of the EsitoOK message part: Element &lt;esitoOK&gt;.
 * Its XML names and order are given by EsitoOKDescriptor.
 */
public class EsitoOK implements java.io.Serializable {

	public EsitoOK() {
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
