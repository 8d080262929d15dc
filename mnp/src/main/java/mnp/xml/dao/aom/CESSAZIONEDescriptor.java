package mnp.xml.dao.aom;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of CESSAZIONE (found by Castor by its name): element &lt;CESSAZIONE&gt;
 * and its fields in document order.
 */
public class CESSAZIONEDescriptor extends CastorBindingDescriptor {

	public CESSAZIONEDescriptor() {
		super(CESSAZIONE.class, "CESSAZIONE", new String[] {
			"!TIPO_MESSAGGIO",
			"!CODICE_OPERATORE_RECIPIENT",
			"!CODICE_RICHIESTA_RECIPIENT",
			"!MSISDN",
			"!DATA_CUT_OVER",
			"ROUTING_NUMBER"
		});
	}
}
