package mnp.xml.dao.bit;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of NotificaEventiPPBU (found by Castor by its name): element &lt;notificaEventiPPBU&gt;
 * and its fields in document order.
 */
public class NotificaEventiPPBUDescriptor extends CastorBindingDescriptor {

	public NotificaEventiPPBUDescriptor() {
		super(NotificaEventiPPBU.class, "notificaEventiPPBU", new String[] {
			"ID_RICHIESTA_DBC",
			"MSISDN",
			"TIPO_SPEDIZIONE",
			"STATO_RICHIESTA",
			"CODICE_DONATING",
			"CODICE_FISCALE_PARTITA_IVA",
			"CODICE_PROFILO_TARIFFARIO",
			"DESCRIZIONE_PROFILO_TARIFFARIO",
			"DATA_CUT_OVER",
			"DATA_ORA_EFFETTIVA_VALIDAZIONE",
			"CAUSALE_RIFIUTO",
			"FLAG_RIACCREDITO",
			"CREDITO",
			"DATA_NOTIFICA_CREDITO",
			"ORA_NOTIFICA_CREDITO"
		});
	}
}
