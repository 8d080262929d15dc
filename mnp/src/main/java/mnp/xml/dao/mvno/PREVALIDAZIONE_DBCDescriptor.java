package mnp.xml.dao.mvno;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of PREVALIDAZIONE_DBC (found by Castor by its name): element &lt;PREVALIDAZIONE_DBC&gt;
 * and its fields in document order.
 */
public class PREVALIDAZIONE_DBCDescriptor extends CastorBindingDescriptor {

	public PREVALIDAZIONE_DBCDescriptor() {
		super(PREVALIDAZIONE_DBC.class, "PREVALIDAZIONE_DBC", new String[] {
			"CAUSALE"
		});
	}
}
