package mnp.xml.dao.gisp.retreive;

/**
 * XML binding (Castor) of the Retrieve message part: Element &lt;retrieve&gt;, children in this order: info, data.
 * Its XML names and order are given by RetrieveDescriptor.
 */
public class Retrieve implements java.io.Serializable {

	private Info _Info;
	private Data _Data;

	public Retrieve() {
	}

	public Info getInfo() {
		return _Info;
	}

	public void setInfo(Info info) {
		_Info = info;
	}

	public Data getData() {
		return _Data;
	}

	public void setData(Data data) {
		_Data = data;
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
