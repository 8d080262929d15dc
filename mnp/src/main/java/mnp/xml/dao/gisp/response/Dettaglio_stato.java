package mnp.xml.dao.gisp.response;

/**
 * XML binding (Castor) of the Dettaglio_stato message part: Element &lt;dettaglio_stato&gt;, children in this order: cessazione_mnp.
 * Its XML names and order are given by Dettaglio_statoDescriptor.
 */
public class Dettaglio_stato implements java.io.Serializable {

	private String _Cessazione_mnp;

	public Dettaglio_stato() {
	}

	public String getCessazione_mnp() {
		return _Cessazione_mnp;
	}

	public void setCessazione_mnp(String cessazione_mnp) {
		_Cessazione_mnp = cessazione_mnp;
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
