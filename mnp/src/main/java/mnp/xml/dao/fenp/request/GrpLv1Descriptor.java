package mnp.xml.dao.fenp.request;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of GrpLv1 (found by Castor by its name): element &lt;grpLv1&gt;
 * and its fields in document order.
 */
public class GrpLv1Descriptor extends CastorBindingDescriptor {

	public GrpLv1Descriptor() {
		super(GrpLv1.class, "grpLv1", new String[] {
			"codiceOrdine=CodiceOrdine",
			"dataOrdine=DataOrdine",
			"directoryNumber=DirectoryNumber",
			"dataInvioMessaggio=DataInvioMessaggio",
			"identificativoOperatoreDonor=IdentificativoOperatoreDonor"
		});
	}
}
