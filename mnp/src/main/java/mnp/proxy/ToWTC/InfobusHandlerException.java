/*
 * Checked exception holding either text or another exception's toString, not its cause.
 */
package mnp.proxy.ToWTC;

public class InfobusHandlerException extends Exception {

  public InfobusHandlerException(Exception ex) {
    super(ex.toString());
  }

  public InfobusHandlerException(String text) {
    super(text);
  }
}
