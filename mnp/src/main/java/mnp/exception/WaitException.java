/*
 * InternalQueueConsumerEJB answers it with rollback, so the queued message is redelivered.
 */
package mnp.exception;

public class WaitException extends Exception {
	private static final long serialVersionUID = 1L;

	public WaitException(){
		super();
	}
	public WaitException(String message){
		super(message);
	}
}
