/*
 * Checked exception; its constructors pass nothing but an optional message upward.
 */
package mnp.exception;

public class ProcessTimeException extends Exception {
	private static final long serialVersionUID = 1L;

	public ProcessTimeException(){
		super();
	}
	public ProcessTimeException(String message){
		super(message);
	}
}
