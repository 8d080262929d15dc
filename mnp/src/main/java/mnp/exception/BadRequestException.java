/*
 * Checked exception; both constructors only forward to Exception, adding no state.
 */
package mnp.exception;

public class BadRequestException extends Exception {
	private static final long serialVersionUID = 1L;

	public BadRequestException(){
		super();
	}
	public BadRequestException(String message){
		super(message);
	}
}
