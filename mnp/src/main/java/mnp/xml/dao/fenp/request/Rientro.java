package mnp.xml.dao.fenp.request;

/**
 * XML binding (Castor) of the Rientro message part: Element &lt;rientro&gt;, children in this order: rientroTI, grpLv2.
 * Its XML names and order are given by RientroDescriptor.
 */
public class Rientro implements java.io.Serializable {

	private String _RientroTI;
	private GrpLv2 _GrpLv2;

	public Rientro() {
	}

	public String getRientroTI() {
		return _RientroTI;
	}

	public void setRientroTI(String rientroTI) {
		_RientroTI = rientroTI;
	}

	public GrpLv2 getGrpLv2() {
		return _GrpLv2;
	}

	public void setGrpLv2(GrpLv2 grpLv2) {
		_GrpLv2 = grpLv2;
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
