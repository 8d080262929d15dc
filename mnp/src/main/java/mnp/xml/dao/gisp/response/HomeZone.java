package mnp.xml.dao.gisp.response;

/**
 * XML binding (Castor) of the HomeZone message part: Element &lt;homeZone&gt;, children in this order: state, statoSlave.
 * Its XML names and order are given by HomeZoneDescriptor.
 */
public class HomeZone implements java.io.Serializable {

	private String _State;
	private String _StatoSlave;

	public HomeZone() {
	}

	public String getState() {
		return _State;
	}

	public void setState(String state) {
		_State = state;
	}

	public String getStatoSlave() {
		return _StatoSlave;
	}

	public void setStatoSlave(String statoSlave) {
		_StatoSlave = statoSlave;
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
