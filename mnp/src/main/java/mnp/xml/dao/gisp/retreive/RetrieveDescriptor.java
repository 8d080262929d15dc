package mnp.xml.dao.gisp.retreive;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Retrieve (found by Castor by its name): element &lt;retrieve&gt;
 * and its fields in document order.
 */
public class RetrieveDescriptor extends CastorBindingDescriptor {

	public RetrieveDescriptor() {
		super(Retrieve.class, "retrieve", new String[] {
			"info=Info",
			"data=Data"
		});
	}
}
