package mnp.xml.dao.crmc;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of NotificaFromCRMC (found by Castor by its name): element &lt;notificaFromCRMC&gt;
 * and its fields in document order.
 */
public class NotificaFromCRMCDescriptor extends CastorBindingDescriptor {

	public NotificaFromCRMCDescriptor() {
		super(NotificaFromCRMC.class, "notificaFromCRMC", new String[] {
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
