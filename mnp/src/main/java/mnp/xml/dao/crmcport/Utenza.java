package mnp.xml.dao.crmcport;

/**
 * XML binding (Castor) of the Utenza message part: Element &lt;utenza&gt;, children in this order: statoPortabilita.
 * Its XML names and order are given by UtenzaDescriptor.
 */
public class Utenza implements java.io.Serializable {

	private String _StatoPortabilita;

	public Utenza() {
	}

	public String getStatoPortabilita() {
		return _StatoPortabilita;
	}

	public void setStatoPortabilita(String statoPortabilita) {
		_StatoPortabilita = statoPortabilita;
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
