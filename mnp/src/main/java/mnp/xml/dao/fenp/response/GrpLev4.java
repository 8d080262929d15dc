package mnp.xml.dao.fenp.response;

/**
 * XML binding (Castor) of the GrpLev4 message part: Element &lt;grpLev4&gt;, children in this order: identificativoOperatoreDonating.
 * Its XML names and order are given by GrpLev4Descriptor.
 */
public class GrpLev4 implements java.io.Serializable {

	private String _IdentificativoOperatoreDonating;

	public GrpLev4() {
	}

	public String getIdentificativoOperatoreDonating() {
		return _IdentificativoOperatoreDonating;
	}

	public void setIdentificativoOperatoreDonating(String identificativoOperatoreDonating) {
		_IdentificativoOperatoreDonating = identificativoOperatoreDonating;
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
