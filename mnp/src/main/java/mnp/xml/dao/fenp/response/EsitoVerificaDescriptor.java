package mnp.xml.dao.fenp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of EsitoVerifica (found by Castor by its name): element &lt;esitoVerifica&gt;
 * and its fields in document order.
 */
public class EsitoVerificaDescriptor extends CastorBindingDescriptor {

	public EsitoVerificaDescriptor() {
		super(EsitoVerifica.class, "esitoVerifica", new String[] {
			"esitoOK=EsitoOK",
			"esitoKO=EsitoKO"
		});
	}
}
