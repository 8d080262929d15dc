/*
 * Checked exception adding no fields; built bare or with a detail message.
 */
package mnp.exception.xml;

public class MalformedXmlException extends Exception {
	private static final long serialVersionUID = 1L;

	public MalformedXmlException(){
		super();
	}
	public MalformedXmlException(String message){
		super(message);
	}
}
