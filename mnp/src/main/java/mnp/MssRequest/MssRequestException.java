/*
 * Checked exception; the wrapping constructor keeps only the wrapped exception's toString text.
 */
package mnp.MssRequest;

public class MssRequestException extends Exception {

	public MssRequestException(Exception e) {
		super(e.toString());
	}

	public MssRequestException(String msg) {
		super(msg);
	}
}
