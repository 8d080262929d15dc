package mnp.xml.dao.gisp.response;

/**
 * XML binding (Castor) of the Carta message part: Element &lt;carta&gt;, children in this order: iccId20.
 * Its XML names and order are given by CartaDescriptor.
 */
public class Carta implements java.io.Serializable {

	private String _IccId20;

	public Carta() {
	}

	public String getIccId20() {
		return _IccId20;
	}

	public void setIccId20(String iccId20) {
		_IccId20 = iccId20;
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
