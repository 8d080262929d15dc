package mnp.xml.dao.fenp.request;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of GrpLv3 (found by Castor by its name): element &lt;grpLv3&gt;
 * and its fields in document order.
 */
public class GrpLv3Descriptor extends CastorBindingDescriptor {

	public GrpLv3Descriptor() {
		super(GrpLv3.class, "grpLv3", new String[] {
			"codiceOpRecipient=CodiceOpRecipient",
			"dataAttesaConsegnaServizio=DataAttesaConsegnaServizio"
		});
	}
}
