/*
 * Serializable primary key pairing system and key, compared field by field with null-safe equals
 * and hashCode so the container can match instances; toString gives "system|key" for the bean's
 * not-found messages.
 */
package mnp.database.internalstate;

import java.io.Serializable;

/**
 * Primary key of the MNP_INTERNAL_STATE entity bean: system and key.
 */
public class MnpInternalStateEJBPK implements Serializable {

	private static final long serialVersionUID = 1L;

	public String system;
	public String key;

	public MnpInternalStateEJBPK() {
	}

	public MnpInternalStateEJBPK(String system, String key) {
		this.system = system;
		this.key = key;
	}

	public String getSystem() {
		return system;
	}

	public String getKey() {
		return key;
	}

	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof MnpInternalStateEJBPK)) return false;
		MnpInternalStateEJBPK other = (MnpInternalStateEJBPK) obj;
		return (system == null ? other.system == null : system.equals(other.system))
			&& (key == null ? other.key == null : key.equals(other.key));
	}

	public int hashCode() {
		// Worked example: system "A" with a null key gives 65 * 31 + 0 = 2015.
		return (system == null ? 0 : system.hashCode()) * 31 + (key == null ? 0 : key.hashCode());
	}

	public String toString() {
		return system + "|" + key;
	}
}
