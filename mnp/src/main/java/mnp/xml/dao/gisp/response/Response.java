package mnp.xml.dao.gisp.response;

/**
 * XML binding (Castor) of the Response message part: Element &lt;response&gt;, children in this order: info, data.
 * Its XML names and order are given by ResponseDescriptor.
 */
public class Response implements java.io.Serializable {

	private Info _Info;
	private Data _Data;

	public Response() {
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
