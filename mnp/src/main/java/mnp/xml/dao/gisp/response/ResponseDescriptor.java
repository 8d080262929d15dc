package mnp.xml.dao.gisp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Response (found by Castor by its name): element &lt;response&gt;
 * and its fields in document order.
 */
public class ResponseDescriptor extends CastorBindingDescriptor {

	public ResponseDescriptor() {
		super(Response.class, "response", new String[] {
			"info=Info",
			"data=Data"
		});
	}
}
