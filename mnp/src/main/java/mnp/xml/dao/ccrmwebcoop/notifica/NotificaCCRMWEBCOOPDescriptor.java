package mnp.xml.dao.ccrmwebcoop.notifica;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of NotificaCCRMWEBCOOP (found by Castor by its name): element &lt;notificaCCRMWEBCOOP&gt;
 * and its fields in document order.
 */
public class NotificaCCRMWEBCOOPDescriptor extends CastorBindingDescriptor {

	public NotificaCCRMWEBCOOPDescriptor() {
		super(NotificaCCRMWEBCOOP.class, "notificaCCRMWEBCOOP", new String[] {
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
			"CAUSALE_RICHIESTA_DBC",
			"FLAG_TRASFERIMENTO_CREDITO",
			"CREDITO",
			"PROGETTO_AD_HOC",
			"CODICE_DEALER",
			"NOTE"
		});
	}
}
