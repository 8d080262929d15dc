package mnp.xml.dao.fenp.request;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Portin (found by Castor by its name): element &lt;portin&gt;
 * and its fields in document order.
 */
public class PortinDescriptor extends CastorBindingDescriptor {

	public PortinDescriptor() {
		super(Portin.class, "portin", new String[0]);
	}
}
