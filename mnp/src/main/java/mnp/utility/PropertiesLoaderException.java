/*
 * Checked exception for property loading; the Exception constructor keeps only the cause's text.
 */
package mnp.utility;

public class PropertiesLoaderException extends Exception {
  public PropertiesLoaderException(Exception e) {
    super (e.toString());
  }
  public PropertiesLoaderException(String msg) {
    super (msg);
  }
}
