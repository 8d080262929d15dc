package mnp.xml.dao.gisp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Dettaglio_stato (found by Castor by its name): element &lt;dettaglio_stato&gt;
 * and its fields in document order.
 */
public class Dettaglio_statoDescriptor extends CastorBindingDescriptor {

	public Dettaglio_statoDescriptor() {
		super(Dettaglio_stato.class, "dettaglio_stato", new String[] {
			"cessazione_mnp=Cessazione_mnp"
		});
	}
}
