package mnp.xml.dao.fenp.request;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of GrpLv2 (found by Castor by its name): element &lt;grpLv2&gt;
 * and its fields in document order.
 */
public class GrpLv2Descriptor extends CastorBindingDescriptor {

	public GrpLv2Descriptor() {
		super(GrpLv2.class, "grpLv2", new String[] {
			"cognomeCliente_RagioneSociale=CognomeCliente_RagioneSociale",
			"telefonoReferenteRichiedente=TelefonoReferenteRichiedente",
			"emailReferenteRichiedente=EmailReferenteRichiedente"
		});
	}
}
