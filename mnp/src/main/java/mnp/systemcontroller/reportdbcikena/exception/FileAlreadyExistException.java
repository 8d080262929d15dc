/*
 * Checked exception that only carries a caller-supplied message and adds no behaviour.
 */
package mnp.systemcontroller.reportdbcikena.exception;

public class FileAlreadyExistException extends Exception {

	private static final long serialVersionUID = 1L;

	public FileAlreadyExistException(String message) {
		super(message);
	}
}
