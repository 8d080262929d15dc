/*
 * Declares a lookup of the state set recorded for one request and daScodare value.
 */
package mnp.database.loader;

import java.util.HashSet;

public abstract class AbstractCcrmNotificaOutLoader {
	
	public abstract HashSet getListaNotificheEffettuate(String idRichiesta, int daScodare);
}
