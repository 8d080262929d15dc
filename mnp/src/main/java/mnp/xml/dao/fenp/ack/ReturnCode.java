package mnp.xml.dao.fenp.ack;

/**
 * XML binding (Castor) of the ReturnCode message part: Element &lt;returnCode&gt;, children in this order: ACK, noACK.
 * Its XML names and order are given by ReturnCodeDescriptor.
 */
public class ReturnCode implements java.io.Serializable {

	private ACK _ACK;
	private NoACK _NoACK;

	public ReturnCode() {
	}

	public ACK getACK() {
		return _ACK;
	}

	public void setACK(ACK vACK) {
		_ACK = vACK;
	}

	public NoACK getNoACK() {
		return _NoACK;
	}

	public void setNoACK(NoACK noACK) {
		_NoACK = noACK;
	}

	/**
	 * The alternative that is present (the first field set), or null.
	 */
	public Object getChoiceValue() {
		if (_ACK != null) {
			return _ACK;
		}
		if (_NoACK != null) {
			return _NoACK;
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
