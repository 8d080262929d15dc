/*
 * Checked exception; the wrapping constructor keeps only the wrapped exception's toString text.
 */
package mnp.Request;

public class ListTransformerException extends Exception {

	public ListTransformerException(Exception e) {
		super(e.toString());
	}

	public ListTransformerException(String msg) {
		super(msg);
	}
}
