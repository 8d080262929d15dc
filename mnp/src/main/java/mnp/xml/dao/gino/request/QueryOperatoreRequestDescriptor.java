package mnp.xml.dao.gino.request;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of QueryOperatoreRequest (found by Castor by its name): element &lt;queryOperatoreRequest&gt;
 * and its fields in document order.
 */
public class QueryOperatoreRequestDescriptor extends CastorBindingDescriptor {

	public QueryOperatoreRequestDescriptor() {
		super(QueryOperatoreRequest.class, "queryOperatoreRequest", new String[] {
			"info=Info",
			"client=Client"
		});
	}
}
