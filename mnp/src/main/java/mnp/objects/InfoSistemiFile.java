/*
 * Serializable bean describing one file from an internal system: the system id, notification type,
 * file and sync-file names, input path and a gestione value. Each is set and read through plain
 * accessors, with no checks.
 */
package mnp.objects;

/**
 * File ricevuto da un sistema interno via FTP, con la configurazione del flusso a cui appartiene.
 */
public class InfoSistemiFile implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private int id_sistema;
	private int notification_type;
	private String nome_file;
	/**
	 * nome_file_sync and syncFile are two separate fields with independent setters, and nothing
	 * here derives one from the other.
	 */
	private String nome_file_sync;
	private String path_file_in;
	/**
	 * id_sistema, notification_type and gestione are ints that default to 0 until set.
	 */
	private int gestione;
	private String syncFile;

	public int getId_sistema() {
		return id_sistema;
	}

	public void setId_sistema(int id_sistema) {
		this.id_sistema = id_sistema;
	}

	public int getNotification_type() {
		return notification_type;
	}

	public void setNotification_type(int notification_type) {
		this.notification_type = notification_type;
	}

	public String getNome_file() {
		return nome_file;
	}

	public void setNome_file(String nome_file) {
		this.nome_file = nome_file;
	}

	public String getNome_file_sync() {
		return nome_file_sync;
	}

	public void setNome_file_sync(String nome_file_sync) {
		this.nome_file_sync = nome_file_sync;
	}

	public String getPath_file_in() {
		return path_file_in;
	}

	public void setPath_file_in(String path_file_in) {
		this.path_file_in = path_file_in;
	}

	public int getGestione() {
		return gestione;
	}

	public void setGestione(int gestione) {
		this.gestione = gestione;
	}

	public String getSyncFile() {
		return syncFile;
	}

	public void setSyncFile(String syncFile) {
		this.syncFile = syncFile;
	}

}
