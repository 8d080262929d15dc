package mnp.xml.dao.aom;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of TRASFERIMENTOCREDITO (found by Castor by its name): element &lt;TRASFERIMENTOCREDITO&gt;
 * and its fields in document order.
 */
public class TRASFERIMENTOCREDITODescriptor extends CastorBindingDescriptor {

	public TRASFERIMENTOCREDITODescriptor() {
		super(TRASFERIMENTOCREDITO.class, "TRASFERIMENTOCREDITO", new String[] {
			"!TIPO_MESSAGGIO",
			"!CODICE_OPERATORE_RECIPIENT",
			"!CODICE_OPERATORE_DONATING",
			"!CODICE_RICHIESTA_RECIPIENT",
			"!MSISDN",
			"ADDIZIONALE_1",
			"ADDIZIONALE_2",
			"!DATA_CUT_OVER",
			"!ORA_CUT_OVER",
			"!FLAG_TRASFERIMENTO_CREDITO",
			"!DATA_NOTIFICA_CREDITO",
			"!ORA_NOTIFICA_CREDITO",
			"!IMPORTO_CREDITO_RESIDUO",
			"CODICE_OPERATORE_VIRTUALE_RECIPIENT",
			"CODICE_OPERATORE_VIRTUALE_DONATING",
			"!FLAG_VERIFICA_CREDITO_ANOMALO"
		});
	}
}
