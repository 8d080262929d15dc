/*
 * Stand-in for tim.infobus.data.TID of the Infobus client library (not available): the transaction
 * id of an Infobus message.
 */
package tim.infobus.data;

import java.io.Serializable;
import java.util.UUID;

public class TID implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String value;

	/** A new unique id. */
	public TID() {
		value = UUID.randomUUID().toString().replace("-", "").toUpperCase();
	}

	/** The id of an existing message. */
	public TID(String value) {
		this.value = value;
	}

	public boolean equals(Object o) {
		return (o instanceof TID) && String.valueOf(value).equals(String.valueOf(((TID) o).value));
	}

	public int hashCode() {
		return String.valueOf(value).hashCode();
	}

	public String toString() {
		return value;
	}
}
