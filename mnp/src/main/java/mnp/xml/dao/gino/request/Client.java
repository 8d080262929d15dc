package mnp.xml.dao.gino.request;

/**
 * XML binding (Castor) of the Client message part: Element &lt;client&gt;, children in this order: MSISDN.
 * Its XML names and order are given by ClientDescriptor.
 */
public class Client implements java.io.Serializable {

	private String _MSISDN;

	public Client() {
	}

	public String getMSISDN() {
		return _MSISDN;
	}

	public void setMSISDN(String vMSISDN) {
		_MSISDN = vMSISDN;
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
