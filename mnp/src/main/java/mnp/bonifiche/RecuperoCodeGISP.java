/*
 * Queue recovery job for GISP: it supplies the GispController singleton and the label "GISP" to
 * the inherited execute flow.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.gisp.GispController;

public class RecuperoCodeGISP extends AbstractRecuperoCode {

	@Override
	protected SystemControllerIF getSystemController() throws Exception{
		return GispController.getInstance();
	}

	@Override
	protected String getSystemControllerName() {
		return "GISP";
	}

}
