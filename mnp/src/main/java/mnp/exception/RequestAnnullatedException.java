/*
 * Checked exception adding nothing to Exception except its two forwarding constructors.
 */
package mnp.exception;

public class RequestAnnullatedException extends Exception {
	private static final long serialVersionUID = 1L;

	public RequestAnnullatedException(){
		super();
	}
	public RequestAnnullatedException(String message){
		super(message);
	}
}
