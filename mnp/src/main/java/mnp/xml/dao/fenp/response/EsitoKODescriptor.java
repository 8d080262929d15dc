package mnp.xml.dao.fenp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of EsitoKO (found by Castor by its name): element &lt;esitoKO&gt;
 * and its fields in document order.
 */
public class EsitoKODescriptor extends CastorBindingDescriptor {

	public EsitoKODescriptor() {
		super(EsitoKO.class, "esitoKO", new String[] {
			"codiceMotivoRifiuto=CodiceMotivoRifiuto",
			"descrizioneRifiuto=DescrizioneRifiuto"
		});
	}
}
