package mnp.xml.dao.mvno;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of CAUSALE (found by Castor by its name): element &lt;CAUSALE&gt;
 * and its fields in document order.
 */
public class CAUSALEDescriptor extends CastorBindingDescriptor {

	public CAUSALEDescriptor() {
		super(CAUSALE.class, "CAUSALE", new String[] {
			"CODICE",
			"DESCRIZIONE"
		});
	}
}
