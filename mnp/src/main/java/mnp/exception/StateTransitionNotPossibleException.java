/*
 * Checked exception with no fields of its own; both constructors simply delegate to Exception.
 */
package mnp.exception;

public class StateTransitionNotPossibleException extends Exception {
	private static final long serialVersionUID = 1L;

	public StateTransitionNotPossibleException(){
		super();
	}
	public StateTransitionNotPossibleException(String message){
		super(message);
	}
}
