package mnp.xml.dao.mvno.sla.donor;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of LISTA_SLA_DON (found by Castor by its name): element &lt;LISTA_SLA_DON&gt;
 * and its fields in document order.
 */
public class LISTA_SLA_DONDescriptor extends CastorBindingDescriptor {

	public LISTA_SLA_DONDescriptor() {
		super(LISTA_SLA_DON.class, "LISTA_SLA_DON", new String[] {
			"LISTA_SLA"
		});
	}
}
