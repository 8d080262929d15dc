/*
 * Checked exception that only carries a caller-supplied message, with no extra fields.
 */
package mnp.systemcontroller.reportdbcikena.exception;

public class NumeroHeaderFileException extends Exception {

	private static final long serialVersionUID = 1L;

	public NumeroHeaderFileException(String message) {
		super(message);
	}
}
