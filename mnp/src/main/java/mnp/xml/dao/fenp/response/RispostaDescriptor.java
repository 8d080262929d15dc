package mnp.xml.dao.fenp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Risposta (found by Castor by its name): element &lt;risposta&gt;
 * and its fields in document order.
 */
public class RispostaDescriptor extends CastorBindingDescriptor {

	public RispostaDescriptor() {
		super(Risposta.class, "risposta", new String[] {
			"espletamento_Donor_RecipientDonating=Espletamento_Donor_RecipientDonating",
			"espletamento_Cessazione=Espletamento_Cessazione",
			"rimodulazione_DAC=Rimodulazione_DAC",
			"valid_Formale_Cessazione=Valid_Formale_Cessazione",
			"valid_Tecnica_Cessazione=Valid_Tecnica_Cessazione"
		});
	}
}
