package mnp.xml.dao.fenp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of EsitoOK (found by Castor by its name): element &lt;esitoOK&gt;
 * and its fields in document order.
 */
public class EsitoOKDescriptor extends CastorBindingDescriptor {

	public EsitoOKDescriptor() {
		super(EsitoOK.class, "esitoOK", new String[0]);
	}
}
