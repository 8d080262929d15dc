package mnp.xml.dao.gisp.donorstd;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of DbcToGispRichiestaCessazione_ABB (found by Castor by its name): element &lt;dbcToGispRichiestaCessazione_ABB&gt;
 * and its fields in document order.
 */
public class DbcToGispRichiestaCessazione_ABBDescriptor extends CastorBindingDescriptor {

	public DbcToGispRichiestaCessazione_ABBDescriptor() {
		super(DbcToGispRichiestaCessazione_ABB.class, "dbcToGispRichiestaCessazione_ABB", new String[] {
			"NOME_RICHIESTA",
			"CAS",
			"NUM_TEL",
			"NUM_TEL_SERV_B",
			"NUM_ADDIZ1",
			"NUM_ADDIZ2",
			"IMSI",
			"ESPORTA_MAIN",
			"OLOCODE",
			"DATA_ESPL",
			"TID"
		});
	}
}
