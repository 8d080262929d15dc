package mnp.xml.dao.aom;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of ESPLETAMENTO (found by Castor by its name): element &lt;ESPLETAMENTO&gt;
 * and its fields in document order.
 */
public class ESPLETAMENTODescriptor extends CastorBindingDescriptor {

	public ESPLETAMENTODescriptor() {
		super(ESPLETAMENTO.class, "ESPLETAMENTO", new String[] {
			"!TIPO_MESSAGGIO",
			"!CODICE_OPERATORE_RECIPIENT",
			"!CODICE_OPERATORE_DONATING",
			"!CODICE_RICHIESTA_RECIPIENT",
			"!MSISDN",
			"ADDIZIONALE_1",
			"ADDIZIONALE_2",
			"!DATA_CUT_OVER",
			"!ORA_CUT_OVER",
			"!CODICE_OPERATORE",
			"!STATO_RICHIESTA_NOTIFICA",
			"!FLAG_TRASFERIMENTO_CREDITO",
			"CODICE_OPERATORE_VIRTUALE_RECIPIENT",
			"CODICE_OPERATORE_VIRTUALE_DONATING",
			"!ROUTING_NUMBER"
		});
	}
}
