package mnp.xml.dao.gisp.retreive;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Carta (found by Castor by its name): element &lt;carta&gt;
 * and its fields in document order.
 */
public class CartaDescriptor extends CastorBindingDescriptor {

	public CartaDescriptor() {
		super(Carta.class, "carta", new String[] {
			"iccId20=IccId20"
		});
	}
}
