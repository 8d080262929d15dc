package mnp.xml.dao.gisp.retreive;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Servizi (found by Castor by its name): element &lt;servizi&gt;
 * and its fields in document order.
 */
public class ServiziDescriptor extends CastorBindingDescriptor {

	public ServiziDescriptor() {
		super(Servizi.class, "servizi", new String[] {
			"servizio=Servizio"
		});
	}
}
