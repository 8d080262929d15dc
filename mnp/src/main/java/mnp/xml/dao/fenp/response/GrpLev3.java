package mnp.xml.dao.fenp.response;

/**
 * XML binding (Castor) of the GrpLev3 message part: Element &lt;grpLev3&gt;, children in this order: telecom.
 * Its XML names and order are given by GrpLev3Descriptor.
 */
public class GrpLev3 implements java.io.Serializable {

	private Telecom _Telecom;

	public GrpLev3() {
	}

	public Telecom getTelecom() {
		return _Telecom;
	}

	public void setTelecom(Telecom telecom) {
		_Telecom = telecom;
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
