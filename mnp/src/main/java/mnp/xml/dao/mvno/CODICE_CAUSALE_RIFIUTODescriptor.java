package mnp.xml.dao.mvno;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of CODICE_CAUSALE_RIFIUTO (found by Castor by its name): element &lt;CODICE_CAUSALE_RIFIUTO&gt;
 * and its fields in document order.
 */
public class CODICE_CAUSALE_RIFIUTODescriptor extends CastorBindingDescriptor {

	public CODICE_CAUSALE_RIFIUTODescriptor() {
		super(CODICE_CAUSALE_RIFIUTO.class, "CODICE_CAUSALE_RIFIUTO", new String[] {
			"CODICE"
		});
	}
}
