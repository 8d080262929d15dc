package mnp.xml.dao.fenp.ack;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of NoACK (found by Castor by its name): element &lt;noACK&gt;
 * and its fields in document order.
 */
public class NoACKDescriptor extends CastorBindingDescriptor {

	public NoACKDescriptor() {
		super(NoACK.class, "noACK", new String[] {
			"codice=Codice",
			"descrizione=Descrizione",
			"dettaglioErrore=DettaglioErrore"
		});
	}
}
