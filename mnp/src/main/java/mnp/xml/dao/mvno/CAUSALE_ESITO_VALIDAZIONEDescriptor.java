package mnp.xml.dao.mvno;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of CAUSALE_ESITO_VALIDAZIONE (found by Castor by its name): element &lt;CAUSALE_ESITO_VALIDAZIONE&gt;
 * and its fields in document order.
 */
public class CAUSALE_ESITO_VALIDAZIONEDescriptor extends CastorBindingDescriptor {

	public CAUSALE_ESITO_VALIDAZIONEDescriptor() {
		super(CAUSALE_ESITO_VALIDAZIONE.class, "CAUSALE_ESITO_VALIDAZIONE", new String[] {
			"CAUSALE"
		});
	}
}
