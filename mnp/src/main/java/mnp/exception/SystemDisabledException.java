/*
 * Caught in InternalQueueConsumerEJB, it marks the transaction rollback-only, so the message
 * returns.
 */
package mnp.exception;

public class SystemDisabledException extends Exception {
	private static final long serialVersionUID = 1L;

	public SystemDisabledException(){
		super();
	}
	public SystemDisabledException(String message){
		super(message);
	}
}
