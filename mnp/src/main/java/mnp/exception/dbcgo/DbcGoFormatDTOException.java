/*
 * Checked exception that holds only the message, if any, supplied when created.
 */
package mnp.exception.dbcgo;

public class DbcGoFormatDTOException extends Exception {
	private static final long serialVersionUID = 1L;

	public DbcGoFormatDTOException(){
		super();
	}
	public DbcGoFormatDTOException(String message){
		super(message);
	}
}
