package mnp.xml.dao.bit;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of NotificaFromDBC (found by Castor by its name): element &lt;notificaFromDBC&gt;
 * and its fields in document order.
 */
public class NotificaFromDBCDescriptor extends CastorBindingDescriptor {

	public NotificaFromDBCDescriptor() {
		super(NotificaFromDBC.class, "notificaFromDBC", new String[] {
			"ID_RICHIESTA_BIT",
			"SUBSYS",
			"CODICE_EVENTO",
			"DIRECTORY_NUMBER",
			"DAC",
			"ESITO",
			"CAUSALE_RIFIUTO",
			"NOTE"
		});
	}
}
