package mnp.xml.dao.fenp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Valid_Formale_Cessazione (found by Castor by its name): element &lt;valid_Formale_Cessazione&gt;
 * and its fields in document order.
 */
public class Valid_Formale_CessazioneDescriptor extends CastorBindingDescriptor {

	public Valid_Formale_CessazioneDescriptor() {
		super(Valid_Formale_Cessazione.class, "valid_Formale_Cessazione", new String[] {
			"grpLev1=GrpLev1",
			"grpLev3=GrpLev3",
			"esitoVerifica=EsitoVerifica"
		});
	}
}
