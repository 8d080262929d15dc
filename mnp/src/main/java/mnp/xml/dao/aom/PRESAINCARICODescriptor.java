package mnp.xml.dao.aom;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of PRESAINCARICO (found by Castor by its name): element &lt;PRESAINCARICO&gt;
 * and its fields in document order.
 */
public class PRESAINCARICODescriptor extends CastorBindingDescriptor {

	public PRESAINCARICODescriptor() {
		super(PRESAINCARICO.class, "PRESAINCARICO", new String[] {
			"!TIPO_MESSAGGIO",
			"!CODICE_OPERATORE_RECIPIENT",
			"!CODICE_OPERATORE_DONATING",
			"!CODICE_RICHIESTA_RECIPIENT",
			"CODICE_GRUPPO",
			"!MSISDN",
			"ADDIZIONALE_1",
			"ADDIZIONALE_2",
			"!STATO_RICHIESTA_NOTIFICA",
			"CODICE_OPERATORE_VIRTUALE_RECIPIENT",
			"CODICE_OPERATORE_VIRTUALE_DONATING"
		});
	}
}
