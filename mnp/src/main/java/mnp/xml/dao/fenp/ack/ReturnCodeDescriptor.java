package mnp.xml.dao.fenp.ack;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of ReturnCode (found by Castor by its name): element &lt;returnCode&gt;
 * and its fields in document order.
 */
public class ReturnCodeDescriptor extends CastorBindingDescriptor {

	public ReturnCodeDescriptor() {
		super(ReturnCode.class, "returnCode", new String[] {
			"ACK",
			"noACK=NoACK"
		});
	}
}
