package mnp.xml.dao.crmcport;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Cliente (found by Castor by its name): element &lt;cliente&gt;
 * and its fields in document order.
 */
public class ClienteDescriptor extends CastorBindingDescriptor {

	public ClienteDescriptor() {
		super(Cliente.class, "cliente", new String[] {
			"utenza=Utenza"
		});
	}
}
