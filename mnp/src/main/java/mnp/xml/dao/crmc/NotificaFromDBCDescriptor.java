package mnp.xml.dao.crmc;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of NotificaFromDBC (found by Castor by its name): element &lt;notificaFromDBC&gt;
 * and its fields in document order.
 */
public class NotificaFromDBCDescriptor extends CastorBindingDescriptor {

	public NotificaFromDBCDescriptor() {
		super(NotificaFromDBC.class, "notificaFromDBC", new String[] {
			"ID_RICHIESTA",
			"SUBSYS",
			"CODICE_EVENTO",
			"MSISDN",
			"DIRECTORY_NUMBER",
			"DAC",
			"ESITO",
			"CAUSALE_RIFIUTO",
			"NOTE"
		});
	}
}
