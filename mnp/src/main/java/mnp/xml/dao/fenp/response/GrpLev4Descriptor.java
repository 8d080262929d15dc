package mnp.xml.dao.fenp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of GrpLev4 (found by Castor by its name): element &lt;grpLev4&gt;
 * and its fields in document order.
 */
public class GrpLev4Descriptor extends CastorBindingDescriptor {

	public GrpLev4Descriptor() {
		super(GrpLev4.class, "grpLev4", new String[] {
			"identificativoOperatoreDonating=IdentificativoOperatoreDonating"
		});
	}
}
