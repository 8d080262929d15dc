package mnp.xml.dao.mvno.sla.recipient;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of DbcToMVNONotificaSLARecipient (found by Castor by its name): element &lt;dbcToMVNONotificaSLARecipient&gt;
 * and its fields in document order.
 */
public class DbcToMVNONotificaSLARecipientDescriptor extends CastorBindingDescriptor {

	public DbcToMVNONotificaSLARecipientDescriptor() {
		super(DbcToMVNONotificaSLARecipient.class, "dbcToMVNONotificaSLARecipient", new String[] {
			"BUSINESS_ID",
			"CODICE_OPERATORE_DONATING",
			"CODICE_OPERATORE_RECIPIENT",
			"NUMERO_TELEFONO",
			"LISTA_SLA_REC"
		});
	}
}
