package mnp.xml.dao.gisp.retreive;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Dati_commerciali (found by Castor by its name): element &lt;dati_commerciali&gt;
 * and its fields in document order.
 */
public class Dati_commercialiDescriptor extends CastorBindingDescriptor {

	public Dati_commercialiDescriptor() {
		super(Dati_commerciali.class, "dati_commerciali", new String[] {
			"cliente=Cliente",
			"marcaggio_cliente=Marcaggio_cliente"
		});
	}
}
