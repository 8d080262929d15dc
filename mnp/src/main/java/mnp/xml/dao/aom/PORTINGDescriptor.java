package mnp.xml.dao.aom;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of PORTING (found by Castor by its name): element &lt;PORTING&gt;
 * and its fields in document order.
 */
public class PORTINGDescriptor extends CastorBindingDescriptor {

	public PORTINGDescriptor() {
		super(PORTING.class, "PORTING", new String[] {
			"!TIPO_MESSAGGIO",
			"!CODICE_OPERATORE_RECIPIENT",
			"!CODICE_OPERATORE_DONATING",
			"!CODICE_RICHIESTA_RECIPIENT",
			"!MSISDN",
			"ADDIZIONALE_1",
			"ADDIZIONALE_2",
			"!DATA_CUT_OVER",
			"!FLAG_TRASFERIMENTO_CREDITO",
			"CODICE_OPERATORE_VIRTUALE_RECIPIENT",
			"CODICE_OPERATORE_VIRTUALE_DONATING",
			"!ROUTING_NUMBER"
		});
	}
}
