/*
 * Queue recovery job for XML: it plugs the XMLController singleton and the label "XML" into the
 * inherited execute flow.
 */
package mnp.bonifiche;

import mnp.systemcontroller.SystemControllerIF;
import mnp.systemcontroller.xml.XMLController;

public class RecuperoCodeXML extends AbstractRecuperoCode {

	@Override
	protected SystemControllerIF getSystemController() throws Exception{
		return XMLController.getInstance();
	}

	@Override
	protected String getSystemControllerName() {
		return "XML";
	}

}
