package mnp.xml.dao.gino.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of QueryOperatoreResponse (found by Castor by its name): element &lt;queryOperatoreResponse&gt;
 * and its fields in document order.
 */
public class QueryOperatoreResponseDescriptor extends CastorBindingDescriptor {

	public QueryOperatoreResponseDescriptor() {
		super(QueryOperatoreResponse.class, "queryOperatoreResponse", new String[] {
			"info=Info"
		});
	}
}
