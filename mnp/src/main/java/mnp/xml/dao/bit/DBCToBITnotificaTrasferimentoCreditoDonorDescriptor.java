package mnp.xml.dao.bit;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of DBCToBITnotificaTrasferimentoCreditoDonor (found by Castor by its name): element &lt;DBCToBITnotificaTrasferimentoCreditoDonor&gt;
 * and its fields in document order.
 */
public class DBCToBITnotificaTrasferimentoCreditoDonorDescriptor extends CastorBindingDescriptor {

	public DBCToBITnotificaTrasferimentoCreditoDonorDescriptor() {
		super(DBCToBITnotificaTrasferimentoCreditoDonor.class, "DBCToBITnotificaTrasferimentoCreditoDonor", new String[] {
			"IDENTIFICATIVO_RICHIESTA_AOM",
			"CODICE_EVENTO",
			"CREDITO",
			"DATA_NOTIFICA_CREDITO",
			"ORA_NOTIFICA_CREDITO"
		});
	}
}
