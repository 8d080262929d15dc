/*
 * Checked exception that carries an optional message and adds no state of its own.
 */
package mnp.exception;

public class NoRecordsReturnedException extends Exception {
	private static final long serialVersionUID = 1L;
	
	public NoRecordsReturnedException(){
		super();
	}
	public NoRecordsReturnedException(String message){
		super(message);
	}
}
