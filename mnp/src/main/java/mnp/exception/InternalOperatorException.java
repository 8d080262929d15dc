/*
 * Checked exception whose only content is the optional message given at construction.
 */
package mnp.exception;

public class InternalOperatorException extends Exception {
	private static final long serialVersionUID = 1L;

	public InternalOperatorException(){
		super();
	}
	public InternalOperatorException(String message){
		super(message);
	}
}
