package mnp.xml.dao.aom;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of VALIDAZIONE (found by Castor by its name): element &lt;VALIDAZIONE&gt;
 * and its fields in document order.
 */
public class VALIDAZIONEDescriptor extends CastorBindingDescriptor {

	public VALIDAZIONEDescriptor() {
		super(VALIDAZIONE.class, "VALIDAZIONE", new String[] {
			"!TIPO_MESSAGGIO",
			"!CODICE_OPERATORE_RECIPIENT",
			"!CODICE_OPERATORE_DONATING",
			"!CODICE_RICHIESTA_RECIPIENT",
			"CODICE_GRUPPO",
			"!MSISDN",
			"ADDIZIONALE_1",
			"ADDIZIONALE_2",
			"!STATO_RICHIESTA_NOTIFICA",
			"CODICE_MOTIVO_RIFIUTO",
			"DATA_CUT_OVER",
			"!FLAG_TRASFERIMENTO_CREDITO",
			"CODICE_OPERATORE_VIRTUALE_RECIPIENT",
			"CODICE_OPERATORE_VIRTUALE_DONATING"
		});
	}
}
