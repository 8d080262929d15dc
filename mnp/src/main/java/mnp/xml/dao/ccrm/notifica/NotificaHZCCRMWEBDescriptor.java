package mnp.xml.dao.ccrm.notifica;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of NotificaHZCCRMWEB (found by Castor by its name): element &lt;notificaHZCCRMWEB&gt;
 * and its fields in document order.
 */
public class NotificaHZCCRMWEBDescriptor extends CastorBindingDescriptor {

	public NotificaHZCCRMWEBDescriptor() {
		super(NotificaHZCCRMWEB.class, "notificaHZCCRMWEB", new String[] {
			"CODICE_EVENTO",
			"MSISDN",
			"DIRECTORY_NUMBER"
		});
	}
}
