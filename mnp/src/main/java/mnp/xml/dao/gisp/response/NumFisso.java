package mnp.xml.dao.gisp.response;

/**
 * XML binding (Castor) of the NumFisso message part: Element &lt;numFisso&gt;, children in this order: datiFisso.
 * Its XML names and order are given by NumFissoDescriptor.
 */
public class NumFisso implements java.io.Serializable {

	private DatiFisso _DatiFisso;

	public NumFisso() {
	}

	public DatiFisso getDatiFisso() {
		return _DatiFisso;
	}

	public void setDatiFisso(DatiFisso datiFisso) {
		_DatiFisso = datiFisso;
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
