package mnp.xml.dao.gino.request;

/**
 * XML binding (Castor) of the QueryOperatoreRequest message part: Element &lt;queryOperatoreRequest&gt;, children in this order: info, client.
 * Its XML names and order are given by QueryOperatoreRequestDescriptor.
 */
public class QueryOperatoreRequest implements java.io.Serializable {

	private Info _Info;
	private Client _Client;

	public QueryOperatoreRequest() {
	}

	public Info getInfo() {
		return _Info;
	}

	public void setInfo(Info info) {
		_Info = info;
	}

	public Client getClient() {
		return _Client;
	}

	public void setClient(Client client) {
		_Client = client;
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
