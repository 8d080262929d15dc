/*
 * Reaching InternalQueueConsumerEJB.onMessage, it is only logged and the message consumed, not
 * redelivered.
 */
package mnp.exception;

public class RedeliveryException extends Exception {
	private static final long serialVersionUID = 1L;

	public RedeliveryException(){
		super();
	}
	public RedeliveryException(String message){
		super(message);
	}
}
