package mnp.crontab.config.am;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/**
 * Snapshot of the enabled internal systems, read from the key AM_SISTEMI_ABILITATI: the ids of the
 * enabled controllers separated by commas (e.g. 0,3,5,7). A system not listed is disabled.
 */
public class InternalSystemControllerConfig implements InternalSystemControllerConfigIF {

	private static final long serialVersionUID = 1L;

	public static final String KEY_SISTEMI_ABILITATI = "AM_SISTEMI_ABILITATI";

	private Set abilitati = new HashSet();

	public InternalSystemControllerConfig(Properties p) {
		String v = p.getProperty(KEY_SISTEMI_ABILITATI);
		if (v != null) {
			String[] ids = v.split(",");
			for (int i = 0; i < ids.length; i++) {
				if (ids[i].trim().length() > 0)
					abilitati.add(Integer.valueOf(ids[i].trim()));
			}
		}
	}

	public boolean getAbilitazione(int systemProvider) {
		return abilitati.contains(Integer.valueOf(systemProvider));
	}

	public String toString() {
		return "InternalSystemControllerConfig" + abilitati;
	}
}
