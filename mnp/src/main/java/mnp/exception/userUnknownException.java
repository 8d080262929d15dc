/*
 * Checked exception whose constructors forward an optional message to Exception, nothing more.
 */
package mnp.exception;

public class userUnknownException extends Exception {
	private static final long serialVersionUID = 1L;

	public userUnknownException(){
		super();
	}
	public userUnknownException(String message){
		super(message);
	}
}
