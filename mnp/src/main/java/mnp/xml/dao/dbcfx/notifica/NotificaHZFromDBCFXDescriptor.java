package mnp.xml.dao.dbcfx.notifica;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of NotificaHZFromDBCFX (found by Castor by its name): element &lt;notificaHZFromDBCFX&gt;
 * and its fields in document order.
 */
public class NotificaHZFromDBCFXDescriptor extends CastorBindingDescriptor {

	public NotificaHZFromDBCFXDescriptor() {
		super(NotificaHZFromDBCFX.class, "notificaHZFromDBCFX", new String[] {
			"!TIPO_OPERAZIONE",
			"!DIRECTORY_NUMBER",
			"DET"
		});
	}
}
