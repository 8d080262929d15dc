package mnp.xml.dao.fenp.ack;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Acknowledge (found by Castor by its name): element &lt;acknowledge&gt;
 * and its fields in document order.
 */
public class AcknowledgeDescriptor extends CastorBindingDescriptor {

	public AcknowledgeDescriptor() {
		super(Acknowledge.class, "acknowledge", new String[] {
			"header=Header",
			"returnCode=ReturnCode"
		});
	}
}
