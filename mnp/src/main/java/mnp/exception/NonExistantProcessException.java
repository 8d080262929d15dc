/*
 * Checked exception adding no behaviour to Exception; callers must catch or declare it.
 */
package mnp.exception;

public class NonExistantProcessException extends Exception {
	private static final long serialVersionUID = 1L;

	public NonExistantProcessException(){
		super();
	}
	public NonExistantProcessException(String message){
		super(message);
	}
}
