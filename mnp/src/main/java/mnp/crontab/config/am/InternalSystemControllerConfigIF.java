package mnp.crontab.config.am;

import java.io.Serializable;

/**
 * Configuration of the internal system controllers: whether each one is enabled. The controllers
 * keep the object they are given; a new configuration replaces it whole (it can be pushed,
 * serialized, to ApplicationManagerServlet).
 */
public interface InternalSystemControllerConfigIF extends Serializable {

	/**
	 * @param systemProvider controller id (SystemControllerIF.SystemProvider_*)
	 */
	public boolean getAbilitazione(int systemProvider);
}
