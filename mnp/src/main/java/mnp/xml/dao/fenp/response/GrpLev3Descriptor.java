package mnp.xml.dao.fenp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of GrpLev3 (found by Castor by its name): element &lt;grpLev3&gt;
 * and its fields in document order.
 */
public class GrpLev3Descriptor extends CastorBindingDescriptor {

	public GrpLev3Descriptor() {
		super(GrpLev3.class, "grpLev3", new String[] {
			"telecom=Telecom"
		});
	}
}
