package mnp.xml.dao.gisp.response;

/**
 * XML binding (Castor) of the Usage message part: Element &lt;usage&gt;, children in this order: valueUsage, main_msisdn.
 * Its XML names and order are given by UsageDescriptor.
 */
public class Usage implements java.io.Serializable {

	private String _ValueUsage;
	private String _Main_msisdn;

	public Usage() {
	}

	public String getValueUsage() {
		return _ValueUsage;
	}

	public void setValueUsage(String valueUsage) {
		_ValueUsage = valueUsage;
	}

	public String getMain_msisdn() {
		return _Main_msisdn;
	}

	public void setMain_msisdn(String main_msisdn) {
		_Main_msisdn = main_msisdn;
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
