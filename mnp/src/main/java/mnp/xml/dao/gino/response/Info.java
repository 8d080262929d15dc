package mnp.xml.dao.gino.response;

/**
 * XML binding (Castor) of the Info message part: Element &lt;info&gt;, children in this order: rateState, ASTState.
 * Its XML names and order are given by InfoDescriptor.
 */
public class Info implements java.io.Serializable {

	private long _RateState;
	private boolean _has_RateState;
	private String _ASTState;

	public Info() {
	}

	public long getRateState() {
		return _RateState;
	}

	public void setRateState(long rateState) {
		_RateState = rateState;
		_has_RateState = true;
	}

	public boolean hasRateState() {
		return _has_RateState;
	}

	public String getASTState() {
		return _ASTState;
	}

	public void setASTState(String vASTState) {
		_ASTState = vASTState;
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
