package mnp.xml.dao.fenp.request;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Rientro (found by Castor by its name): element &lt;rientro&gt;
 * and its fields in document order.
 */
public class RientroDescriptor extends CastorBindingDescriptor {

	public RientroDescriptor() {
		super(Rientro.class, "rientro", new String[] {
			"rientroTI=RientroTI",
			"grpLv2=GrpLv2"
		});
	}
}
