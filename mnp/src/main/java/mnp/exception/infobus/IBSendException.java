/*
 * InternalQueueConsumerEJB catches it and marks rollback-only, so the message is redelivered.
 */
package mnp.exception.infobus;

public class IBSendException extends Exception {
	private static final long serialVersionUID = 1L;

	public IBSendException(){
		super();
	}
	public IBSendException(String message){
		super(message);
	}
}
