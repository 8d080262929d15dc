package mnp.xml.dao.gisp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Attributi_servizi (found by Castor by its name): element &lt;attributi_servizi&gt;
 * and its fields in document order.
 */
public class Attributi_serviziDescriptor extends CastorBindingDescriptor {

	public Attributi_serviziDescriptor() {
		super(Attributi_servizi.class, "attributi_servizi", new String[] {
			"attributo=Attributo"
		});
	}
}
