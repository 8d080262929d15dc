package mnp.xml.dao.gisp.response;

/**
 * XML binding (Castor) of the Blocco message part: Element &lt;blocco&gt;, children in this order: anagr, fraud, fs.
 * Its XML names and order are given by BloccoDescriptor.
 */
public class Blocco implements java.io.Serializable {

	private String _Anagr;
	private String _Fraud;
	private String _Fs;

	public Blocco() {
	}

	public String getAnagr() {
		return _Anagr;
	}

	public void setAnagr(String anagr) {
		_Anagr = anagr;
	}

	public String getFraud() {
		return _Fraud;
	}

	public void setFraud(String fraud) {
		_Fraud = fraud;
	}

	public String getFs() {
		return _Fs;
	}

	public void setFs(String fs) {
		_Fs = fs;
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
