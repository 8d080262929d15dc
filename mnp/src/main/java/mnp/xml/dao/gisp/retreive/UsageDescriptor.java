package mnp.xml.dao.gisp.retreive;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Usage (found by Castor by its name): element &lt;usage&gt;
 * and its fields in document order.
 */
public class UsageDescriptor extends CastorBindingDescriptor {

	public UsageDescriptor() {
		super(Usage.class, "usage", new String[0]);
	}
}
