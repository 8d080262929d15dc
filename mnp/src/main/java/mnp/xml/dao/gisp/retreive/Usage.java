package mnp.xml.dao.gisp.retreive;

/**
 * XML binding (Castor) of the Usage message part: Element &lt;usage&gt;.
 * Its XML names and order are given by UsageDescriptor.
 */
public class Usage implements java.io.Serializable {

	public Usage() {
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
