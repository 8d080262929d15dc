package mnp.xml.dao.gisp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of NumFisso (found by Castor by its name): element &lt;numFisso&gt;
 * and its fields in document order.
 */
public class NumFissoDescriptor extends CastorBindingDescriptor {

	public NumFissoDescriptor() {
		super(NumFisso.class, "numFisso", new String[] {
			"datiFisso=DatiFisso"
		});
	}
}
