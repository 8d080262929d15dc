/*
 * Checked exception raised by the connector loader; it keeps only a message or another exception's
 * toString.
 */
package mnp.proxy.ToWTC;

public class LoaderEjbInfobusException extends Exception {

  public LoaderEjbInfobusException(Exception ex) {
    super(ex.toString());
  }

  public LoaderEjbInfobusException(String text) {
    super(text);
  }
}
