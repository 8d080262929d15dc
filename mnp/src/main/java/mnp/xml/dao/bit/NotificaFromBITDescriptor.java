package mnp.xml.dao.bit;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of NotificaFromBIT (found by Castor by its name): element &lt;notificaFromBIT&gt;
 * and its fields in document order.
 */
public class NotificaFromBITDescriptor extends CastorBindingDescriptor {

	public NotificaFromBITDescriptor() {
		super(NotificaFromBIT.class, "notificaFromBIT", new String[] {
			"ID_RICHIESTA_BIT",
			"SUBSYS",
			"!TIPO_OPERAZIONE",
			"MSISDN",
			"!PREFISSO_DN",
			"!NUMERO_DN",
			"DAC",
			"NOME_CLIENTE",
			"COGNOME_CLIENTE",
			"DENOMINAZIONE_SOCIALE",
			"CF_PARTITA_IVA",
			"VIA",
			"NUMERO_CIVICO",
			"LOCALITA",
			"CODICE_COMUNE",
			"NOTE"
		});
	}
}
