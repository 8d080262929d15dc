/*
 * Queue recovery job for MSP: it plugs the MSPController singleton and the label "MSP" into the
 * inherited execute flow.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.msp.MSPController;

public class RecuperoCodeMSP extends AbstractRecuperoCode {

	@Override
	protected SystemControllerIF getSystemController() throws Exception{
		return MSPController.getInstance();
	}

	@Override
	protected String getSystemControllerName() {
		return "MSP";
	}

}
