/*
 * Checked exception that carries only an optional detail message.
 */
package mnp.exception;

public class PaolaException extends Exception {
	private static final long serialVersionUID = 1L;

	public PaolaException(){
		super();
	}
	public PaolaException(String message){
		super(message);
	}
}
