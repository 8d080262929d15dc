package mnp.xml.dao.gisp.cessTP;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of DbcToGispRichiestaCessazione_PP (found by Castor by its name): element &lt;dbcToGispRichiestaCessazione_PP&gt;
 * and its fields in document order.
 */
public class DbcToGispRichiestaCessazione_PPDescriptor extends CastorBindingDescriptor {

	public DbcToGispRichiestaCessazione_PPDescriptor() {
		super(DbcToGispRichiestaCessazione_PP.class, "dbcToGispRichiestaCessazione_PP", new String[] {
			"NOME_RICHIESTA",
			"CAS",
			"NUM_TEL",
			"RGND",
			"RGNR",
			"DATA_ESPL",
			"TID"
		});
	}
}
