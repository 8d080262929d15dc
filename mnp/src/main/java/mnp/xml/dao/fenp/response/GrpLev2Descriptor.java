package mnp.xml.dao.fenp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of GrpLev2 (found by Castor by its name): element &lt;grpLev2&gt;
 * and its fields in document order.
 */
public class GrpLev2Descriptor extends CastorBindingDescriptor {

	public GrpLev2Descriptor() {
		super(GrpLev2.class, "grpLev2", new String[] {
			"codiceOpRecipient=CodiceOpRecipient",
			"dataAttesaConsegnaServizio=DataAttesaConsegnaServizio",
			"cognomeCliente_RagioneSociale=CognomeCliente_RagioneSociale",
			"codiceSegreto=CodiceSegreto",
			"telefonoReferenteRichiedente=TelefonoReferenteRichiedente",
			"emailReferenteRichiedente=EmailReferenteRichiedente"
		});
	}
}
