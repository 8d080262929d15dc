package mnp.xml.dao.gisp.response;

/**
 * XML binding (Castor) of the Data message part: Element &lt;data&gt;, children in this order: msisdn, numFisso.
 * Its XML names and order are given by DataDescriptor.
 */
public class Data implements java.io.Serializable {

	private Msisdn _Msisdn;
	private NumFisso _NumFisso;

	public Data() {
	}

	public Msisdn getMsisdn() {
		return _Msisdn;
	}

	public void setMsisdn(Msisdn msisdn) {
		_Msisdn = msisdn;
	}

	public NumFisso getNumFisso() {
		return _NumFisso;
	}

	public void setNumFisso(NumFisso numFisso) {
		_NumFisso = numFisso;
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
