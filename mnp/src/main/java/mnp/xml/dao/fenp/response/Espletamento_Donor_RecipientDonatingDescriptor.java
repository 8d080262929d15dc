package mnp.xml.dao.fenp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Espletamento_Donor_RecipientDonating (found by Castor by its name): element &lt;espletamento_Donor_RecipientDonating&gt;
 * and its fields in document order.
 */
public class Espletamento_Donor_RecipientDonatingDescriptor extends CastorBindingDescriptor {

	public Espletamento_Donor_RecipientDonatingDescriptor() {
		super(Espletamento_Donor_RecipientDonating.class, "espletamento_Donor_RecipientDonating", new String[] {
			"datiNotifica=DatiNotifica",
			"grpLev4=GrpLev4"
		});
	}
}
