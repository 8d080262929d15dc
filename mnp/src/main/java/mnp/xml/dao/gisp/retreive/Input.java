package mnp.xml.dao.gisp.retreive;

/**
 * XML binding (Castor) of the Input message part: Element &lt;input&gt;, children in this order: msisdn, numFisso.
 * Its XML names and order are given by InputDescriptor.
 */
public class Input implements java.io.Serializable {

	private String _Msisdn;
	private String _NumFisso;

	public Input() {
	}

	public String getMsisdn() {
		return _Msisdn;
	}

	public void setMsisdn(String msisdn) {
		_Msisdn = msisdn;
	}

	public String getNumFisso() {
		return _NumFisso;
	}

	public void setNumFisso(String numFisso) {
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
