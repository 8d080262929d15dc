package mnp.xml.dao.fenp.request;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Richiesta (found by Castor by its name): element &lt;richiesta&gt;
 * and its fields in document order.
 */
public class RichiestaDescriptor extends CastorBindingDescriptor {

	public RichiestaDescriptor() {
		super(Richiesta.class, "richiesta", new String[] {
			"prenotifica_Donating=Prenotifica_Donating",
			"portin=Portin",
			"cessazione=Cessazione",
			"annullamento=Annullamento"
		});
	}
}
