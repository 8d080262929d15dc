package mnp.xml.dao.gisp.retreive;

/**
 * XML binding (Castor) of the Info message part: Element &lt;info&gt;, children in this order: system, sysdate.
 * Its XML names and order are given by InfoDescriptor.
 */
public class Info implements java.io.Serializable {

	private String _System;
	private String _Sysdate;

	public Info() {
	}

	public String getSystem() {
		return _System;
	}

	public void setSystem(String system) {
		_System = system;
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
