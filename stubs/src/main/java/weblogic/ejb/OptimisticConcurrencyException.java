/*
 * Stand-in for WebLogic's weblogic.ejb.OptimisticConcurrencyException: raised by WebLogic when an
 * optimistic entity bean update finds the row changed. The application only tests it with instanceof.
 */
package weblogic.ejb;

public class OptimisticConcurrencyException extends Exception {

	public OptimisticConcurrencyException() {
		super();
	}

	public OptimisticConcurrencyException(String msg) {
		super(msg);
	}
}
