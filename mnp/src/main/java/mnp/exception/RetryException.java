/*
 * Thrown to onMessage, it makes InternalQueueConsumerEJB roll back for redelivery.
 */
package mnp.exception;

public class RetryException extends Exception {
	private static final long serialVersionUID = 1L;

	public RetryException(){
		super();
	}
	public RetryException(String message){
		super(message);
	}
}
