/*
 * Hands the shared Castor descriptor base the bound class, its root element name and twenty-eight
 * child names, and adds no behaviour of its own.
 */
package mnp.xml.dao.mvno;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of DbcToMVNONotificaDonor (found by Castor by its name): element &lt;dbcToMVNONotificaDonor&gt;
 * and its fields in document order.
 */
public class DbcToMVNONotificaDonorDescriptor extends CastorBindingDescriptor {

	public DbcToMVNONotificaDonorDescriptor() {
		// Array position is document position, so moving an entry reorders the children of every
		// dbcToMVNONotificaDonor read or written; no entry here carries the leading ! that
		// MVNOToDbcValidazioneDonorDescriptor puts on two of its names.
		super(DbcToMVNONotificaDonor.class, "dbcToMVNONotificaDonor", new String[] {
			"BUSINESS_ID",
			"ID_RICHIESTA_DBC",
			"TIPO_EVENTO",
			"ID_RICHIESTA_AOM",
			"CODICE_OPERATORE_DONATING",
			"CODICE_OPERATORE_RECIPIENT",
			"NUMERO_TELEFONO_AOM",
			"ICCID",
			"ROUTING_NUMBER",
			"CODICE_GRUPPO",
			"TIPO_UTENZA",
			"NOME",
			"COGNOME",
			"RAGIONE_SOCIALE",
			"CODICE_FISCALE_PARTITA_IVA",
			"DATA_CUT_OVER",
			"DATA_VALIDAZIONE",
			"DATA_MODIFICA_STATO_DBC",
			"CODICE_ESITO",
			"CAUSALE_ESITO",
			"PREVALIDAZIONE_DBC",
			"FLAG_PREVALIDAZIONE",
			"FLAG_FURTO",
			"PROGETTO_AD_HOC",
			"FLAG_TRASFERIMENTO_CREDITO",
			"DATA_NOTIFICA_CREDITO",
			"ORA_NOTIFICA_CREDITO",
			"CESSATO_30"
		});
	}
}
