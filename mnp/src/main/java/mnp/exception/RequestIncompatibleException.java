/*
 * Checked exception declared by AbstractRecipientHelper.checkTransitionSospesa; holds only an
 * optional message.
 */
package mnp.exception;

public class RequestIncompatibleException extends Exception {
	private static final long serialVersionUID = 1L;

	public RequestIncompatibleException(){
		super();
	}
	public RequestIncompatibleException(String message){
		super(message);
	}
}
