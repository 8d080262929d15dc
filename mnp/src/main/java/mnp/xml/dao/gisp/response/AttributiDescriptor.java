package mnp.xml.dao.gisp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Attributi (found by Castor by its name): element &lt;attributi&gt;
 * and its fields in document order.
 */
public class AttributiDescriptor extends CastorBindingDescriptor {

	public AttributiDescriptor() {
		super(Attributi.class, "attributi", new String[] {
			"stato=Stato",
			"dettaglio_stato=Dettaglio_stato",
			"esp=Esp",
			"descrizione_profilo=Descrizione_profilo",
			"profilo=Profilo",
			"blocco=Blocco",
			"usage=Usage",
			"tipologia=Tipologia",
			"dati_commerciali=Dati_commerciali",
			"prepagato=Prepagato"
		});
	}
}
