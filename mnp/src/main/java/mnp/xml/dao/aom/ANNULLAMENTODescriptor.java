package mnp.xml.dao.aom;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of ANNULLAMENTO (found by Castor by its name): element &lt;ANNULLAMENTO&gt;
 * and its fields in document order.
 */
public class ANNULLAMENTODescriptor extends CastorBindingDescriptor {

	public ANNULLAMENTODescriptor() {
		super(ANNULLAMENTO.class, "ANNULLAMENTO", new String[] {
			"!TIPO_MESSAGGIO",
			"!CODICE_OPERATORE_RECIPIENT",
			"!CODICE_OPERATORE_DONATING",
			"!CODICE_GRUPPO"
		});
	}
}
