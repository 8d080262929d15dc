package mnp.xml.dao.gisp.retreive;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Servizio (found by Castor by its name): element &lt;servizio&gt;
 * and its fields in document order.
 */
public class ServizioDescriptor extends CastorBindingDescriptor {

	public ServizioDescriptor() {
		super(Servizio.class, "servizio", new String[] {
			"nome=Nome"
		});
	}
}
