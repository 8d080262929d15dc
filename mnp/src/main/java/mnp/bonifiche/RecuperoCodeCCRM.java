/*
 * Queue recovery job for CCRM: it supplies the CCRMController singleton and the label "CCRM" to
 * the inherited execute flow.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.ccrm.CCRMController;

public class RecuperoCodeCCRM extends AbstractRecuperoCode {

	@Override
	protected SystemControllerIF getSystemController() throws Exception{
		return CCRMController.getInstance();
	}

	@Override
	protected String getSystemControllerName() {
		return "CCRM";
	}

}
