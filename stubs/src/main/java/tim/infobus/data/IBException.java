/*
 * Stand-in for tim.infobus.data.IBException of the Infobus client library (not available): an
 * Infobus message could not be built, sent or answered.
 */
package tim.infobus.data;

public class IBException extends Exception {

	private static final long serialVersionUID = 1L;

	public IBException(String message) {
		super(message);
	}

	public IBException(String message, Throwable cause) {
		super(message, cause);
	}
}
