package mnp.xml.dao.mvno;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of MVNOToDbcUpdateDcoDonor (found by Castor by its name): element &lt;MVNOToDbcUpdateDcoDonor&gt;
 * and its fields in document order.
 */
public class MVNOToDbcUpdateDcoDonorDescriptor extends CastorBindingDescriptor {

	public MVNOToDbcUpdateDcoDonorDescriptor() {
		super(MVNOToDbcUpdateDcoDonor.class, "MVNOToDbcUpdateDcoDonor", new String[] {
			"BUSINESS_ID",
			"ID_RICHIESTA_DBC",
			"CODICE_GRUPPO",
			"DATA_CUT_OVER"
		});
	}
}
