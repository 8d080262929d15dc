package mnp.xml.dao.mvno.sla.donor;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of DbcToMVNONotificaSLADonor (found by Castor by its name): element &lt;dbcToMVNONotificaSLADonor&gt;
 * and its fields in document order.
 */
public class DbcToMVNONotificaSLADonorDescriptor extends CastorBindingDescriptor {

	public DbcToMVNONotificaSLADonorDescriptor() {
		super(DbcToMVNONotificaSLADonor.class, "dbcToMVNONotificaSLADonor", new String[] {
			"BUSINESS_ID",
			"ID_RICHIESTA_DBC",
			"CODICE_OPERATORE_DONATING",
			"CODICE_OPERATORE_RECIPIENT",
			"NUMERO_TELEFONO",
			"LISTA_SLA_DON"
		});
	}
}
