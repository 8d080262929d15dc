/*
 * Queue recovery job for Pitagora: it supplies the PitagoraController singleton and the label
 * "PITAGORA" to the inherited execute flow.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.pitagora.PitagoraController;

public class RecuperoCodePitagora extends AbstractRecuperoCode {

	@Override
	protected SystemControllerIF getSystemController() throws Exception{
		return PitagoraController.getInstance();
	}

	@Override
	protected String getSystemControllerName() {
		return "PITAGORA";
	}

}
