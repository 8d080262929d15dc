package mnp.xml.dao.ccrm.notifica;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of NotificaCCRMWEB (found by Castor by its name): element &lt;notificaCCRMWEB&gt;
 * and its fields in document order.
 */
public class NotificaCCRMWEBDescriptor extends CastorBindingDescriptor {

	public NotificaCCRMWEBDescriptor() {
		super(NotificaCCRMWEB.class, "notificaCCRMWEB", new String[] {
			"CODICE_EVENTO",
			"ID_RICHIESTA_AOM",
			"TIPO_RICHIESTA",
			"NUMERO_TELEFONICO_OLO",
			"NUMERO_DUALE",
			"ICCID_SERIAL_NUMBER",
			"CODICE_FISCALE_PARTIVA_IVA",
			"CODICE_GRUPPO",
			"OPERATORE_DON_REC",
			"TIPOLOGIA_UTENZA",
			"TECNOLOGIA",
			"STATO_RICHIESTA_DBC",
			"DATA_ORA_MODIFICA_STATO_DBC",
			"DATA_CUT_OVER",
			"DATA_ORA_VALIDAZIONE",
			"CAUSALE",
			"FLAG_TRASFERIMENTO_CREDITO",
			"CREDITO",
			"FLAG_FURTO",
			"PROGETTO_AD_HOC",
			"CODICE_DEALER",
			"NOTE"
		});
	}
}
