package mnp.xml.dao.crmcport;

/**
 * XML binding (Castor) of the Cliente message part: Element &lt;cliente&gt;, children in this order: utenza.
 * Its XML names and order are given by ClienteDescriptor.
 */
public class Cliente implements java.io.Serializable {

	private String _Utenza;

	public Cliente() {
	}

	public String getUtenza() {
		return _Utenza;
	}

	public void setUtenza(String utenza) {
		_Utenza = utenza;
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
