package mnp.xml.dao.gisp.retreive;

/**
 * XML binding (Castor) of the DatiFisso message part: Element &lt;datiFisso&gt;.
 * Its XML names and order are given by DatiFissoDescriptor.
 */
public class DatiFisso implements java.io.Serializable {

	public DatiFisso() {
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
