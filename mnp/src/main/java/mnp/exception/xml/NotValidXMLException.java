/*
 * Checked exception with only Exception's message, set optionally at construction time.
 */
package mnp.exception.xml;

public class NotValidXMLException extends Exception {
	private static final long serialVersionUID = 1L;

	public NotValidXMLException(){
		super();
	}
	public NotValidXMLException(String message){
		super(message);
	}
}
