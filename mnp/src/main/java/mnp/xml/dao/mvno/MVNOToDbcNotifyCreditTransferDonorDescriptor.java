package mnp.xml.dao.mvno;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of MVNOToDbcNotifyCreditTransferDonor (found by Castor by its name): element &lt;MVNOToDbcNotifyCreditTransferDonor&gt;
 * and its fields in document order.
 */
public class MVNOToDbcNotifyCreditTransferDonorDescriptor extends CastorBindingDescriptor {

	public MVNOToDbcNotifyCreditTransferDonorDescriptor() {
		super(MVNOToDbcNotifyCreditTransferDonor.class, "MVNOToDbcNotifyCreditTransferDonor", new String[] {
			"BUSINESS_ID",
			"ID_RICHIESTA_DBC",
			"TIPO_EVENTO",
			"IMPORTO_CREDITO_RESIDUO",
			"FLAG_VERIFICA_CREDITO_ANOMALO"
		});
	}
}
