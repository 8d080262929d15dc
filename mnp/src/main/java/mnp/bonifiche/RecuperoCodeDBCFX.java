/*
 * Queue recovery job for DBC-FX: it supplies the DBCFXController singleton and the label "DBC-FX"
 * to the inherited execute flow.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.dbcfx.DBCFXController;

public class RecuperoCodeDBCFX extends AbstractRecuperoCode {

	@Override
	protected SystemControllerIF getSystemController() throws Exception{
		return DBCFXController.getInstance();
	}

	@Override
	protected String getSystemControllerName() {
		return "DBC-FX";
	}

}
