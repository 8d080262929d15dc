/*
 * Subtype of XMLCriticalException that replaces the inherited fixed message with its own constant
 * text.
 */
package mnp.exception.xml;

public class XMLMessageNotImplementedException extends XMLCriticalException {
	@Override
	public String getMessage() {
		return "Messaggio XML non riconosciuto";
	}

}
