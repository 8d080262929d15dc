package mnp.xml.dao.fenp.request;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Prenotifica_Donating (found by Castor by its name): element &lt;prenotifica_Donating&gt;
 * and its fields in document order.
 */
public class Prenotifica_DonatingDescriptor extends CastorBindingDescriptor {

	public Prenotifica_DonatingDescriptor() {
		super(Prenotifica_Donating.class, "prenotifica_Donating", new String[] {
			"grpLv1=GrpLv1",
			"grpLv2=GrpLv2",
			"grpLv3=GrpLv3",
			"codiceSegreto=CodiceSegreto",
			"identificativoOperatoreDonating=IdentificativoOperatoreDonating"
		});
	}
}
