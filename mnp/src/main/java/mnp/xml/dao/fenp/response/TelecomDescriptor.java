package mnp.xml.dao.fenp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Telecom (found by Castor by its name): element &lt;telecom&gt;
 * and its fields in document order.
 */
public class TelecomDescriptor extends CastorBindingDescriptor {

	public TelecomDescriptor() {
		super(Telecom.class, "telecom", new String[] {
			"rientro=Rientro"
		});
	}
}
