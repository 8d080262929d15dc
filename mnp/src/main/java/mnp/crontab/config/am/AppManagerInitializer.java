package mnp.crontab.config.am;

import mnp.crontab.utility.Resources;

/**
 * Builds the start-up configurations of the controllers from the application settings (see
 * XMLControllerConfig and InternalSystemControllerConfig for the keys). Later changes arrive
 * through ApplicationManagerServlet.
 */
public class AppManagerInitializer {

	public AppManagerInitializer() {
	}

	public XMLControllerConfig getXmlConfig() throws Exception {
		return new XMLControllerConfig(Resources.getProperties());
	}

	public InternalSystemControllerConfig getInternalConfig() throws Exception {
		return new InternalSystemControllerConfig(Resources.getProperties());
	}
}
