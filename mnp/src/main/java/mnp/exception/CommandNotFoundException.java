/*
 * Plain checked exception: no extra fields, just an empty or message constructor.
 */
package mnp.exception;

public class CommandNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;

	public CommandNotFoundException(){
		super();
	}
	public CommandNotFoundException(String message){
		super(message);
	}
}
