/*
 * Checked exception with no extra state, constructed empty or with a detail message.
 */
package mnp.exception.jms;

public class UnknownQueueSystemException extends Exception {
	private static final long serialVersionUID = 1L;

	public UnknownQueueSystemException(){
		super();
	}
	public UnknownQueueSystemException(String message){
		super(message);
	}
}
