/*
 * Queue recovery job for SDP: it plugs the SdpController singleton and the label "SDP" into the
 * inherited execute flow.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.sdp.SdpController;

public class RecuperoCodeSDP extends AbstractRecuperoCode {

	@Override
	protected SystemControllerIF getSystemController() throws Exception{
		return SdpController.getInstance();
	}

	@Override
	protected String getSystemControllerName() {
		return "SDP";
	}

}
