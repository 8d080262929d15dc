/*
 * Subtype of XMLCriticalException whose fixed message names filename, filexml and tipofile as the
 * parameters.
 */
package mnp.exception.xml;

public class XMLMissingParameterException extends XMLCriticalException {
	
	@Override
	public String getMessage() {
		return "missing one of following parameters [filename, filexml, tipofile]";
	}
	

}
