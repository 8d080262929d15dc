package mnp.xml.dao.mvno;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of MVNOToDbcValidazioneDonor (found by Castor by its name): element &lt;MVNOToDbcValidazioneDonor&gt;
 * and its fields in document order.
 */
public class MVNOToDbcValidazioneDonorDescriptor extends CastorBindingDescriptor {

	public MVNOToDbcValidazioneDonorDescriptor() {
		super(MVNOToDbcValidazioneDonor.class, "MVNOToDbcValidazioneDonor", new String[] {
			"BUSINESS_ID",
			"!ID_RICHIESTA_DBC",
			"!ESITO_VALIDAZIONE",
			"CODICE_CAUSALE_RIFIUTO",
			"DATA_EFFETTIVA_VALIDAZIONE"
		});
	}
}
