package mnp.xml.dao.fenp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Rientro (found by Castor by its name): element &lt;rientro&gt;
 * and its fields in document order.
 */
public class RientroDescriptor extends CastorBindingDescriptor {

	public RientroDescriptor() {
		super(Rientro.class, "rientro", new String[] {
			"dataAttesaConsegnaServizio=DataAttesaConsegnaServizio",
			"cognomeCliente_RagioneSociale=CognomeCliente_RagioneSociale",
			"telefonoReferenteRichiedente=TelefonoReferenteRichiedente",
			"emailReferenteRichiedente=EmailReferenteRichiedente"
		});
	}
}
