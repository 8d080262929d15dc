/*
 * Creates one static MnpAnagFinestreTemporaliDAO when the class loads.
 */
package mnp.database.loader;

import mnp.database.hb.dao.MnpAnagFinestreTemporaliDAO;

public class FinestreTemporaliLoader {
	private static MnpAnagFinestreTemporaliDAO finTempDAO= new MnpAnagFinestreTemporaliDAO();

}
