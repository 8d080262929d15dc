/*
 * Queue recovery job for DBCGO: it supplies the DbcGoController singleton and the label "DBCGO" to
 * the inherited execute flow.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.dbcgo.DbcGoController;

public class RecuperoCodeDBCGO extends AbstractRecuperoCode {

	@Override
	protected SystemControllerIF getSystemController() throws Exception{
		return DbcGoController.getInstance();
	}

	@Override
	protected String getSystemControllerName() {
		return "DBCGO";
	}

}
