/*
 * Queue recovery job for MSC: it plugs the MSCController singleton and the label "MSC" into the
 * inherited execute flow.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.msc.MSCController;

public class RecuperoCodeMSC extends AbstractRecuperoCode {

	@Override
	protected SystemControllerIF getSystemController() throws Exception{
		return MSCController.getInstance();
	}

	@Override
	protected String getSystemControllerName() {
		return "MSC";
	}

}
