/*
 * Checked exception, distinct from the unchecked UnsupportedOperationException the factories
 * throw; message only.
 */
package mnp.exception;

public class UnsupportedProcessException extends Exception {
	private static final long serialVersionUID = 1L;

	public UnsupportedProcessException(){
		super();
	}
	public UnsupportedProcessException(String message){
		super(message);
	}
}
