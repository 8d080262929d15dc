/*
 * Checked exception for the SSH classes here; the Exception constructor keeps only the wrapped
 * exception's toString text, not the exception itself as cause.
 */
package mnp.utility.ssh;

public class SSHHandlerException extends Exception {

	public SSHHandlerException(Exception e) {
		super(e.toString());
	}
	
	public SSHHandlerException(String msg) {
		super(msg);
	}
}
