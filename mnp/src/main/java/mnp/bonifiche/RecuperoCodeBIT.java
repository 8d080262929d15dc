/*
 * Queue recovery job for BIT: it plugs the BITController singleton and the label "BIT" into the
 * inherited execute flow.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.bit.BITController;

public class RecuperoCodeBIT extends AbstractRecuperoCode {

	@Override
	protected SystemControllerIF getSystemController() throws Exception{
		return BITController.getInstance();
	}

	@Override
	protected String getSystemControllerName() {
		return "BIT";
	}

}
