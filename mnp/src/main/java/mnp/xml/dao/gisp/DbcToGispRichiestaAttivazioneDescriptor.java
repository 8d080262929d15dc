package mnp.xml.dao.gisp;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of DbcToGispRichiestaAttivazione (found by Castor by its name): element &lt;dbcToGispRichiestaAttivazione&gt;
 * and its fields in document order.
 */
public class DbcToGispRichiestaAttivazioneDescriptor extends CastorBindingDescriptor {

	public DbcToGispRichiestaAttivazioneDescriptor() {
		super(DbcToGispRichiestaAttivazione.class, "dbcToGispRichiestaAttivazione", new String[] {
			"NOME_RICHIESTA",
			"CAS",
			"NUM_TEL",
			"IMSI",
			"PROFILO",
			"DATA_ESPL",
			"TID"
		});
	}
}
