package mnp.xml.dao.gisp;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of GispToDBCRispostaRichiestaAttCess (found by Castor by its name): element &lt;gispToDBCRispostaRichiestaAttCess&gt;
 * and its fields in document order.
 */
public class GispToDBCRispostaRichiestaAttCessDescriptor extends CastorBindingDescriptor {

	public GispToDBCRispostaRichiestaAttCessDescriptor() {
		super(GispToDBCRispostaRichiestaAttCess.class, "gispToDBCRispostaRichiestaAttCess", new String[] {
			"NOME_RICHIESTA",
			"!ESITO_CAS",
			"!CODICE_RIPROPOSIZIONE",
			"!DESCRIZIONE_ESITO",
			"DETTAGLIO_ESITO",
			"!DATA_ESPLETAMENTO"
		});
	}
}
