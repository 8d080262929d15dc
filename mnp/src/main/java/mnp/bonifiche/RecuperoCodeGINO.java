/*
 * Queue recovery job for GINO: it supplies the GinoController singleton and the label "GINO" to
 * the inherited execute flow.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.gino.GinoController;

public class RecuperoCodeGINO extends AbstractRecuperoCode {

	@Override
	protected SystemControllerIF getSystemController() throws Exception{
		return GinoController.getInstance();
	}

	@Override
	protected String getSystemControllerName() {
		return "GINO";
	}

}
