package mnp.xml.dao.fenp.response;

/**
 * XML binding (Castor) of the Telecom message part: Element &lt;telecom&gt;, children in this order: rientro.
 * Its XML names and order are given by TelecomDescriptor.
 */
public class Telecom implements java.io.Serializable {

	private Rientro _Rientro;

	public Telecom() {
	}

	public Rientro getRientro() {
		return _Rientro;
	}

	public void setRientro(Rientro rientro) {
		_Rientro = rientro;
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
