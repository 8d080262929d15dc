package mnp.xml.dao.fenp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of GrpLev1 (found by Castor by its name): element &lt;grpLev1&gt;
 * and its fields in document order.
 */
public class GrpLev1Descriptor extends CastorBindingDescriptor {

	public GrpLev1Descriptor() {
		super(GrpLev1.class, "grpLev1", new String[] {
			"codiceOrdine=CodiceOrdine",
			"dataOrdine=DataOrdine",
			"directoryNumber=DirectoryNumber",
			"dataInvioMessaggio=DataInvioMessaggio",
			"identificativoOperatoreDonor=IdentificativoOperatoreDonor"
		});
	}
}
