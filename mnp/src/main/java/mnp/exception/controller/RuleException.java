/*
 * On reaching InternalQueueConsumerEJB it triggers rollback-only and the message's redelivery.
 */
package mnp.exception.controller;

public class RuleException extends Exception {
	private static final long serialVersionUID = 1L;

	public RuleException(){
		super();
	}
	public RuleException(String message){
		super(message);
	}
}
