/*
 * Queue recovery job for Mvno: it supplies the MvnoController singleton and the label "Mvno" to
 * the inherited execute flow.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.mvno.MvnoController;

public class RecuperoCodeMvno extends AbstractRecuperoCode {

	@Override
	protected SystemControllerIF getSystemController() throws Exception{
		return MvnoController.getInstance();
	}

	@Override
	protected String getSystemControllerName() {
		return "Mvno";
	}

}
