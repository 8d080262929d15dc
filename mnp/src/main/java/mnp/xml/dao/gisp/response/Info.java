package mnp.xml.dao.gisp.response;

/**
 * XML binding (Castor) of the Info message part: Element &lt;info&gt;, children in this order: code, msg.
 * Its XML names and order are given by InfoDescriptor.
 */
public class Info implements java.io.Serializable {

	private String _Code;
	private String _Msg;

	public Info() {
	}

	public String getCode() {
		return _Code;
	}

	public void setCode(String code) {
		_Code = code;
	}

	public String getMsg() {
		return _Msg;
	}

	public void setMsg(String msg) {
		_Msg = msg;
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
