package mnp.xml.dao.mvno;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of DbcToMVNONotificaRecipient (found by Castor by its name): element &lt;dbcToMVNONotificaRecipient&gt;
 * and its fields in document order.
 */
public class DbcToMVNONotificaRecipientDescriptor extends CastorBindingDescriptor {

	public DbcToMVNONotificaRecipientDescriptor() {
		super(DbcToMVNONotificaRecipient.class, "dbcToMVNONotificaRecipient", new String[] {
			"BUSINESS_ID",
			"ID_RICHIESTA_DBC",
			"TIPO_EVENTO",
			"RECIPIENT_MVNO",
			"CODICE_OPERATORE",
			"PREFISSO_AOM",
			"NUMERO_TELEFONO_AOM",
			"DATA_CUT_OVER",
			"CODICE_ESITO",
			"CAUSALE_ESITO",
			"CAUSALE_ESITO_VALIDAZIONE",
			"IMPORTO_CREDITO_RESIDUO",
			"DATA_NOTIFICA_CREDITO",
			"ORA_NOTIFICA_CREDITO",
			"FAG_VERIFICA_CREDITO_ANOMALO"
		});
	}
}
