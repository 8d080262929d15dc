/*
 * Holds one incoming flow's configuration as plain read/write properties, with no logic beyond
 * storing and returning each value. Callers fill it through the setters and read it back through
 * the getters. Nothing is validated or derived, so String fields stay null and int fields stay 0
 * until set.
 */
package mnp.objects.dao;

/**
 * Configurazione di un flusso FTP in ingresso da un sistema interno.
 */
public class SistemiInterniFlussiInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The getter and setter for the flow identifier spell it with a capital F, and that spelling
	 * is the bean property name any accessor-based mapping would see.
	 */
	private int id_Flusso;
	private String sistema;
	private int id_sistema;
	private int notification_type;
	private String prefisso;
	private String estensione;
	private String syncFile;
	private String path_file_in;
	private int gestione;

	public int getId_Flusso() {
		return id_Flusso;
	}

	public void setId_Flusso(int id_Flusso) {
		this.id_Flusso = id_Flusso;
	}

	public String getSistema() {
		return sistema;
	}

	public void setSistema(String sistema) {
		this.sistema = sistema;
	}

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

	public String getPrefisso() {
		return prefisso;
	}

	public void setPrefisso(String prefisso) {
		this.prefisso = prefisso;
	}

	public String getEstensione() {
		return estensione;
	}

	public void setEstensione(String estensione) {
		this.estensione = estensione;
	}

	public String getSyncFile() {
		return syncFile;
	}

	public void setSyncFile(String syncFile) {
		this.syncFile = syncFile;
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

}
