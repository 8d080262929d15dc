package mnp.xml.dao.gino.response;

/**
 * XML binding (Castor) of the QueryOperatoreResponse message part: Element &lt;queryOperatoreResponse&gt;, children in this order: info.
 * Its XML names and order are given by QueryOperatoreResponseDescriptor.
 */
public class QueryOperatoreResponse implements java.io.Serializable {

	private Info _Info;

	public QueryOperatoreResponse() {
	}

	public Info getInfo() {
		return _Info;
	}

	public void setInfo(Info info) {
		_Info = info;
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
