package mnp.xml.dao.mvno.sla.recipient;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of LISTA_SLA_REC (found by Castor by its name): element &lt;LISTA_SLA_REC&gt;
 * and its fields in document order.
 */
public class LISTA_SLA_RECDescriptor extends CastorBindingDescriptor {

	public LISTA_SLA_RECDescriptor() {
		super(LISTA_SLA_REC.class, "LISTA_SLA_REC", new String[] {
			"LISTA_SLA"
		});
	}
}
