/*
 * Checked exception carrying just an optional message, no other fields or behaviour.
 */
package mnp.exception.controller;

public class UnknownControllerException extends Exception {
	private static final long serialVersionUID = 1L;

	public UnknownControllerException(){
		super();
	}
	public UnknownControllerException(String message){
		super(message);
	}
}
