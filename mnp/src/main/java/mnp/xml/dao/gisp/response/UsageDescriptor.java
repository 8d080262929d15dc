package mnp.xml.dao.gisp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Usage (found by Castor by its name): element &lt;usage&gt;
 * and its fields in document order.
 */
public class UsageDescriptor extends CastorBindingDescriptor {

	public UsageDescriptor() {
		super(Usage.class, "usage", new String[] {
			"valueUsage=ValueUsage",
			"main_msisdn=Main_msisdn"
		});
	}
}
