/*
 * Checked exception holding nothing beyond an optional message passed to Exception's constructor.
 */
package mnp.exception;

public class AcqEspleRecNotPossibleException extends Exception {
	private static final long serialVersionUID = 1L;

	public AcqEspleRecNotPossibleException(){
		super();
	}
	public AcqEspleRecNotPossibleException(String message){
		super(message);
	}
}
