/*
 * Stand-in for WebLogic's weblogic.application.ApplicationException, thrown by the lifecycle
 * listener hooks.
 */
package weblogic.application;

public class ApplicationException extends Exception {

	public ApplicationException() {
		super();
	}

	public ApplicationException(String msg) {
		super(msg);
	}

	public ApplicationException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public ApplicationException(Throwable cause) {
		super(cause);
	}
}
