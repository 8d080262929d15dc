package mnp.xml.dao.gino.request;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Client (found by Castor by its name): element &lt;client&gt;
 * and its fields in document order.
 */
public class ClientDescriptor extends CastorBindingDescriptor {

	public ClientDescriptor() {
		super(Client.class, "client", new String[] {
			"MSISDN"
		});
	}
}
