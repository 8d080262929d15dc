/*
 * Checked exception that only carries a caller-supplied message and nothing else.
 */
package mnp.systemcontroller.reportdbcikena.exception;

public class ValidationException extends Exception {

	private static final long serialVersionUID = 1L;

	public ValidationException(String message) {
		super(message);
	}
}
