package mnp.xml.dao.gisp;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of DbcToGispRichiestaCessazione (found by Castor by its name): element &lt;dbcToGispRichiestaCessazione&gt;
 * and its fields in document order.
 */
public class DbcToGispRichiestaCessazioneDescriptor extends CastorBindingDescriptor {

	public DbcToGispRichiestaCessazioneDescriptor() {
		super(DbcToGispRichiestaCessazione.class, "dbcToGispRichiestaCessazione", new String[] {
			"NOME_RICHIESTA",
			"CAS",
			"NUM_TEL",
			"IMSI",
			"OLOCODE",
			"DATA_ESPL",
			"TID"
		});
	}
}
