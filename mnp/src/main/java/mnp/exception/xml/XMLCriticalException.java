/*
 * Checked base exception whose getMessage always returns a fixed Italian text; the subclasses
 * override it.
 */
package mnp.exception.xml;

public class XMLCriticalException extends Exception {
	
	@Override
	public String getMessage() {
		return "Impossibile acquisire il file XML";
	}
	

}
