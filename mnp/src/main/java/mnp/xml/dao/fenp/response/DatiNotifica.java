package mnp.xml.dao.fenp.response;

/**
 * XML binding (Castor) of the DatiNotifica message part: Element &lt;datiNotifica&gt;, children in this order: grpLev1, grpLev2.
 * Its XML names and order are given by DatiNotificaDescriptor.
 */
public class DatiNotifica implements java.io.Serializable {

	private GrpLev1 _GrpLev1;
	private GrpLev2 _GrpLev2;

	public DatiNotifica() {
	}

	public GrpLev1 getGrpLev1() {
		return _GrpLev1;
	}

	public void setGrpLev1(GrpLev1 grpLev1) {
		_GrpLev1 = grpLev1;
	}

	public GrpLev2 getGrpLev2() {
		return _GrpLev2;
	}

	public void setGrpLev2(GrpLev2 grpLev2) {
		_GrpLev2 = grpLev2;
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
