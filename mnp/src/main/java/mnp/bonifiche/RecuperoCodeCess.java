/*
 * Queue recovery job for cessazione: it supplies the CessazioneDonorController singleton and the
 * label "CESSAZIONE" to the inherited execute flow.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.cess.CessazioneDonorController;

public class RecuperoCodeCess extends AbstractRecuperoCode {

	@Override
	protected SystemControllerIF getSystemController() throws Exception{
		return CessazioneDonorController.getInstance();
	}

	@Override
	protected String getSystemControllerName() {
		return "CESSAZIONE";
	}

}
