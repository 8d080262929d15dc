package mnp.xml.dao.fenp.request;

/**
 * XML binding (Castor) of the Portin message part: Element &lt;portin&gt;.
 * Its XML names and order are given by PortinDescriptor.
 */
public class Portin implements java.io.Serializable {

	public Portin() {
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
