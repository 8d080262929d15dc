package mnp.xml.dao.fenp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Valid_Tecnica_Cessazione (found by Castor by its name): element &lt;valid_Tecnica_Cessazione&gt;
 * and its fields in document order.
 */
public class Valid_Tecnica_CessazioneDescriptor extends CastorBindingDescriptor {

	public Valid_Tecnica_CessazioneDescriptor() {
		super(Valid_Tecnica_Cessazione.class, "valid_Tecnica_Cessazione", new String[] {
			"grpLev1=GrpLev1",
			"grpLev3=GrpLev3",
			"esitoVerifica=EsitoVerifica"
		});
	}
}
