/*
 * Subtype of XMLCriticalException that returns its own fixed Italian message and can be caught as
 * its parent.
 */
package mnp.exception.xml;

public class XMLNomeFileNonCorrispondenteException extends XMLCriticalException {
	@Override
	public String getMessage() {
		return "Non corrispondenza fra fileXML e tipologia\u0021";
	}
}
