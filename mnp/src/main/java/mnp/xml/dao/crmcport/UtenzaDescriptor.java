package mnp.xml.dao.crmcport;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Utenza (found by Castor by its name): element &lt;utenza&gt;
 * and its fields in document order.
 */
public class UtenzaDescriptor extends CastorBindingDescriptor {

	public UtenzaDescriptor() {
		super(Utenza.class, "utenza", new String[] {
			"statoPortabilita=StatoPortabilita"
		});
	}
}
