package mnp.xml.dao.gisp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Risorse_rete (found by Castor by its name): element &lt;risorse_rete&gt;
 * and its fields in document order.
 */
public class Risorse_reteDescriptor extends CastorBindingDescriptor {

	public Risorse_reteDescriptor() {
		super(Risorse_rete.class, "risorse_rete", new String[] {
			"stato=Stato",
			"tipologia=Tipologia",
			"data_ultima_operazione=Data_ultima_operazione"
		});
	}
}
