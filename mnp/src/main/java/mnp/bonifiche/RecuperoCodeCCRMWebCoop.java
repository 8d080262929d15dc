/*
 * Queue recovery job for CCRM web coop: it supplies the CCRMWEBCOOPController singleton and the
 * label "CCRMWEBCOOP" to the inherited flow.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;

public class RecuperoCodeCCRMWebCoop extends AbstractRecuperoCode 
{
	@Override
	protected SystemControllerIF getSystemController() throws Exception 
	{
		return CCRMWEBCOOPController.getInstance();
	}

	@Override
	protected String getSystemControllerName() 
	{
		return "CCRMWEBCOOP";
	}

}
