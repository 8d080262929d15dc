/*
 * Page bean for resending a file: the file name, the chosen modalitaInvio and the esito text. Each
 * is a plain String, set and read directly, and null until set.
 */
package mnp.objects.ui;

/**
 * Bean della pagina di reinvio di un file.
 */
public class ReinviaBean implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String nomeFile;
	private String modalitaInvio;
	private String esito;

	public String getNomeFile() {
		return nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public String getModalitaInvio() {
		return modalitaInvio;
	}

	public void setModalitaInvio(String modalitaInvio) {
		this.modalitaInvio = modalitaInvio;
	}

	public String getEsito() {
		return esito;
	}

	public void setEsito(String esito) {
		this.esito = esito;
	}

}
