package mnp.objects;

/**
 * Notification about a file (its name) handled by the FTP flows.
 */
public class FTPNotificationMessage extends NotificationMessage {

	private static final long serialVersionUID = 1L;

	private String nomeFile;

	public String getNomeFile() {
		return nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public String toString() {
		return "File: " + getNomeFile() + "," + super.toString();
	}
}
