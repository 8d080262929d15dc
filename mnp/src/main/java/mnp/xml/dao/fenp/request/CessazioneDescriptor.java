package mnp.xml.dao.fenp.request;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Cessazione (found by Castor by its name): element &lt;cessazione&gt;
 * and its fields in document order.
 */
public class CessazioneDescriptor extends CastorBindingDescriptor {

	public CessazioneDescriptor() {
		super(Cessazione.class, "cessazione", new String[] {
			"!tipoComunicazione=TipoComunicazione",
			"!grpLv1=GrpLv1",
			"!identificativoOperatoreDonating=IdentificativoOperatoreDonating",
			"rientro=Rientro"
		});
	}
}
