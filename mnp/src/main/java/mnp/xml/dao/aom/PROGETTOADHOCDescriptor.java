package mnp.xml.dao.aom;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of PROGETTOADHOC (found by Castor by its name): element &lt;PROGETTOADHOC&gt;
 * and its fields in document order.
 */
public class PROGETTOADHOCDescriptor extends CastorBindingDescriptor {

	public PROGETTOADHOCDescriptor() {
		super(PROGETTOADHOC.class, "PROGETTOADHOC", new String[] {
			"!TIPO_MESSAGGIO",
			"!CODICE_OPERATORE_RECIPIENT",
			"!CODICE_OPERATORE_DONATING",
			"!CODICE_RICHIESTA_RECIPIENT",
			"!CODICE_GRUPPO",
			"!MSISDN",
			"ADDIZIONALE_1",
			"ADDIZIONALE_2",
			"ICCID_SERIAL_NUMBER",
			"!CODICE_FISCALE_PARTITA_IVA",
			"CODICE_PRE_POST_PAGATO",
			"CODICE_ANALOGICO_DIGITALE",
			"DATA_CUT_OVER",
			"NOME_CLIENTE",
			"COGNOME_CLIENTE",
			"RAGIONE_SOCIALE",
			"TIPO_DOCUMENTO",
			"NUMERO_DOCUMENTO",
			"!IMSI",
			"!FLAG_TRASFERIMENTO_CREDITO",
			"CODICE_OPERATORE_VIRTUALE_RECIPIENT",
			"CODICE_OPERATORE_VIRTUALE_DONATING",
			"!ROUTING_NUMBER",
			"PREVALIDAZIONE",
			"FURTO"
		});
	}
}
