/*
 * Queue recovery job for MSS: it plugs the MSSController singleton and the label "MSS" into the
 * inherited execute flow.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.mss.MSSController;

public class RecuperoCodeMSS extends AbstractRecuperoCode {

	@Override
	protected SystemControllerIF getSystemController() throws Exception{
		return MSSController.getInstance();
	}

	@Override
	protected String getSystemControllerName() {
		return "MSS";
	}

}
