/*
 * Extends NotificationMessage with a file name and an int file type, and its toString joins those
 * two with the inherited priority and process type into one comma-separated line.
 */
package mnp.objects;

public class XMLNotificationMessage extends NotificationMessage {
	
	private static final long serialVersionUID = 1L;
	
	private String nomeFile;
	private int tipoFile;
	
	public String getNomeFile() {
		return nomeFile;
	}
	
	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}
	
	public int getTipoFile() {
		return tipoFile;
	}
	
	public void setTipoFile(int tipoFile) {
		this.tipoFile = tipoFile;
	}
	@Override
	public String toString(){
		return "File: " + getNomeFile() + "," +
			   "Tipo: " + getTipoFile() + "," +
			   "Prio: " + getPriority() + "," +
			   "Proc: " + getProcessType();
	}

}
