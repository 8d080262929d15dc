package mnp.xml.dao.gino.request;

/**
 * XML binding (Castor) of the Info message part: Element &lt;info&gt;, children in this order: subsystem.
 * Its XML names and order are given by InfoDescriptor.
 */
public class Info implements java.io.Serializable {

	private String _Subsystem;

	public Info() {
	}

	public String getSubsystem() {
		return _Subsystem;
	}

	public void setSubsystem(String subsystem) {
		_Subsystem = subsystem;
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
