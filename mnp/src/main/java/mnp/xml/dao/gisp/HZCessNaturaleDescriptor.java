package mnp.xml.dao.gisp;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of HZCessNaturale (found by Castor by its name): element &lt;HZCessNaturale&gt;
 * and its fields in document order.
 */
public class HZCessNaturaleDescriptor extends CastorBindingDescriptor {

	public HZCessNaturaleDescriptor() {
		super(HZCessNaturale.class, "HZCessNaturale", new String[] {
			"SUBSYS",
			"TIPO_OPERAZIONE",
			"MSISDN",
			"PREFISSO_DN",
			"NUMERO_DN",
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
