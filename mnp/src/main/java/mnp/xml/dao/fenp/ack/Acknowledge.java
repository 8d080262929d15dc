package mnp.xml.dao.fenp.ack;

/**
 * XML binding (Castor) of the Acknowledge message part: Element &lt;acknowledge&gt;, children in this order: header, returnCode.
 * Its XML names and order are given by AcknowledgeDescriptor.
 */
public class Acknowledge implements java.io.Serializable {

	private Header _Header;
	private ReturnCode _ReturnCode;

	public Acknowledge() {
	}

	public Header getHeader() {
		return _Header;
	}

	public void setHeader(Header header) {
		_Header = header;
	}

	public ReturnCode getReturnCode() {
		return _ReturnCode;
	}

	public void setReturnCode(ReturnCode returnCode) {
		_ReturnCode = returnCode;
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
