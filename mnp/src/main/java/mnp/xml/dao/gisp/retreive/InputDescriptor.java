package mnp.xml.dao.gisp.retreive;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Input (found by Castor by its name): element &lt;input&gt;
 * and its fields in document order.
 */
public class InputDescriptor extends CastorBindingDescriptor {

	public InputDescriptor() {
		super(Input.class, "input", new String[] {
			"msisdn=Msisdn",
			"numFisso=NumFisso"
		});
	}
}
