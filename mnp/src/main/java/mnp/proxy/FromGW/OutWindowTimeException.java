/*
 * Checked exception with an optional message and no extra state.
 */
package mnp.proxy.FromGW;

public class OutWindowTimeException extends Exception {

    public OutWindowTimeException() {
    }

    public OutWindowTimeException(String msg) {
        super(msg);
    }
}
