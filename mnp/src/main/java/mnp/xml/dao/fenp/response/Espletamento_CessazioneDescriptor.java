package mnp.xml.dao.fenp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Espletamento_Cessazione (found by Castor by its name): element &lt;espletamento_Cessazione&gt;
 * and its fields in document order.
 */
public class Espletamento_CessazioneDescriptor extends CastorBindingDescriptor {

	public Espletamento_CessazioneDescriptor() {
		super(Espletamento_Cessazione.class, "espletamento_Cessazione", new String[] {
			"grpLev1=GrpLev1",
			"grpLev3=GrpLev3",
			"dataEspletamentoOrdine=DataEspletamentoOrdine"
		});
	}
}
