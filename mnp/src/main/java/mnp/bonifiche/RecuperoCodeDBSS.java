/*
 * Queue recovery job for DBSS: it supplies the DBSSController singleton and the label "DBSS" to
 * the inherited execute flow.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.dbss.DBSSController;

public class RecuperoCodeDBSS extends AbstractRecuperoCode {

	@Override
	protected SystemControllerIF getSystemController() throws Exception{
		return DBSSController.getInstance();
	}

	@Override
	protected String getSystemControllerName() {
		return "DBSS";
	}

}
