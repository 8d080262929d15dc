package mnp.xml.dao.fenp.request;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Annullamento (found by Castor by its name): element &lt;annullamento&gt;
 * and its fields in document order.
 */
public class AnnullamentoDescriptor extends CastorBindingDescriptor {

	public AnnullamentoDescriptor() {
		super(Annullamento.class, "annullamento", new String[] {
			"grpLv1=GrpLv1",
			"grpLv2=GrpLv2",
			"grpLv3=GrpLv3",
			"codiceSegreto=CodiceSegreto"
		});
	}
}
