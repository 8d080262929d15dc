package mnp.xml.dao.aom;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of CODICE_MOTIVO_RIFIUTO (found by Castor by its name): element &lt;CODICE_MOTIVO_RIFIUTO&gt;
 * and its fields in document order.
 */
public class CODICE_MOTIVO_RIFIUTODescriptor extends CastorBindingDescriptor {

	public CODICE_MOTIVO_RIFIUTODescriptor() {
		super(CODICE_MOTIVO_RIFIUTO.class, "CODICE_MOTIVO_RIFIUTO", new String[] {
			"!List_of_Error"
		});
	}
}
