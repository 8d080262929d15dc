package mnp.xml.dao.fenp.request;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of ComunicazioneNP (found by Castor by its name): element &lt;comunicazioneNP&gt;
 * and its fields in document order.
 */
public class ComunicazioneNPDescriptor extends CastorBindingDescriptor {

	public ComunicazioneNPDescriptor() {
		super(ComunicazioneNP.class, "comunicazioneNP", new String[] {
			"richiesta=ComunicazioneNPItem/Richiesta"
		});
	}
}
