package mnp.xml.dao.mvno;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of MVNOToDbcPortingInRecipient (found by Castor by its name): element &lt;MVNOToDbcPortingInRecipient&gt;
 * and its fields in document order.
 */
public class MVNOToDbcPortingInRecipientDescriptor extends CastorBindingDescriptor {

	public MVNOToDbcPortingInRecipientDescriptor() {
		super(MVNOToDbcPortingInRecipient.class, "MVNOToDbcPortingInRecipient", new String[] {
			"BUSINESS_ID",
			"TIPO_OPERAZIONE",
			"DATA_RICHIESTA_OPERAZIONE",
			"CODICE_RECIPIENT",
			"CODICE_DONATING",
			"PREFISSO_AOM",
			"NUMERO_TELEFONO_AOM",
			"ICCID_AOM",
			"IMSI",
			"ROUTING_NUMBER",
			"CODICE_GRUPPO",
			"DATA_CUT_OVER",
			"TIPO_UTENZA",
			"PROFILO",
			"NOME",
			"COGNOME",
			"RAGIONE_SOCIALE",
			"CODICE_FISCALE",
			"PARTITA_IVA",
			"TIPO_DOCUMENTO",
			"NUMERO_DOCUMENTO",
			"FLAG_PREVALIDAZIONE",
			"FLAG_FURTO",
			"PROGETTO_AD_HOC",
			"FLAG_TRASFERIMENTO_CREDITO"
		});
	}
}
