package mnp.xml.dao.gisp;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Msisdn (found by Castor by its name): element &lt;msisdn&gt;
 * and its fields in document order.
 */
public class MsisdnDescriptor extends CastorBindingDescriptor {

	public MsisdnDescriptor() {
		super(Msisdn.class, "msisdn", new String[] {
			"!@tipo_evento=Tipo_evento",
			"#=Value"
		});
	}
}
