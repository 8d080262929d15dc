package mnp.xml.dao.gisp;

/**
 * XML binding (Castor) of the Event message part: Element &lt;event&gt;, children in this order: msisdn, sysdate.
 * Its XML names and order are given by EventDescriptor.
 */
public class Event implements java.io.Serializable {

	private Msisdn _Msisdn;
	private String _Sysdate;

	public Event() {
	}

	public Msisdn getMsisdn() {
		return _Msisdn;
	}

	public void setMsisdn(Msisdn msisdn) {
		_Msisdn = msisdn;
	}

	public String getSysdate() {
		return _Sysdate;
	}

	public void setSysdate(String sysdate) {
		_Sysdate = sysdate;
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
