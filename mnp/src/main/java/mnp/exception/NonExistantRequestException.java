/*
 * Checked exception with no own fields, created with or without a message.
 */
package mnp.exception;

public class NonExistantRequestException extends Exception {
	private static final long serialVersionUID = 1L;

	public NonExistantRequestException(){
		super();
	}
	public NonExistantRequestException(String message){
		super(message);
	}
}
