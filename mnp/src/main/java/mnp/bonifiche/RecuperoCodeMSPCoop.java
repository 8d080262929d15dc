/*
 * Queue recovery job for MSP coop: it supplies the MSPCoopController singleton and the label
 * "MSPCOOP" to the inherited execute flow.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.msp.MSPCoopController;

public class RecuperoCodeMSPCoop extends AbstractRecuperoCode {

	@Override
	protected SystemControllerIF getSystemController() throws Exception{
		return MSPCoopController.getInstance();
	}

	@Override
	protected String getSystemControllerName() {
		return "MSPCOOP";
	}

}
