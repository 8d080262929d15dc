package mnp.xml.dao.gisp.retreive;

/**
 * XML binding (Castor) of the HomeZone message part: Element &lt;homeZone&gt;.
 * Its XML names and order are given by HomeZoneDescriptor.
 */
public class HomeZone implements java.io.Serializable {

	public HomeZone() {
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
