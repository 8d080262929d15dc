package mnp.xml.dao.fenp.ack;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of ACK (found by Castor by its name): element &lt;ACK&gt;
 * and its fields in document order.
 */
public class ACKDescriptor extends CastorBindingDescriptor {

	public ACKDescriptor() {
		super(ACK.class, "ACK", new String[] {
			"codice=Codice",
			"descrizione=Descrizione"
		});
	}
}
