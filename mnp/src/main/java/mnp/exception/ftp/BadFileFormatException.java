/*
 * Checked exception; callers must catch or declare it; carries message only.
 */
package mnp.exception.ftp;

public class BadFileFormatException extends Exception {
	private static final long serialVersionUID = 1L;

	public BadFileFormatException(){
		super();
	}
	public BadFileFormatException(String message){
		super(message);
	}
}
