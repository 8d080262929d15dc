package mnp.Request;

/**
 * Checked exception; the wrapping constructor keeps only the wrapped exception's toString text.
 */
public class RequestException extends Exception {

	public RequestException(Exception e) {
		super(e.toString());
	}

	public RequestException(String msg) {
		super(msg);
	}
}
