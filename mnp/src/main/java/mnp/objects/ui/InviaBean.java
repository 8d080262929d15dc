/*
 * Page bean for sending a file. Before sending it carries the uploaded file's name and server
 * path, the tipoProcesso, the numeric tipoFile, the recipients and the modalitaInvio. After
 * sending it also holds the names of the files produced, one EsitoRichiestaCA per request and the
 * overall outcome text. Every accessor reads or writes one field directly, with no validation.
 */
package mnp.objects.ui;

/**
 * Bean della pagina di invio di un file: file caricato, destinatari, modalita' e esiti per richiesta.
 */
public class InviaBean implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String nomeFile;
	private String serverFilePath;
	private String tipoProcesso;
	/**
	 * This is a primitive int, so it reads 0 rather than null until setTipoFile is called.
	 */
	private int tipoFile;
	/**
	 * The array setters and getters share the caller's reference and make no copy, so later edits
	 * to an array are visible through the bean.
	 */
	private String[] destinatario;
	private String modalitaInvio;
	private String[] nomeFileGenerati;
	private EsitoRichiestaCA[] esitoRichiesta;
	private String esitoOperazione;

	public String getNomeFile() {
		return nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public String getServerFilePath() {
		return serverFilePath;
	}

	public void setServerFilePath(String serverFilePath) {
		this.serverFilePath = serverFilePath;
	}

	public String getTipoProcesso() {
		return tipoProcesso;
	}

	public void setTipoProcesso(String tipoProcesso) {
		this.tipoProcesso = tipoProcesso;
	}

	public int getTipoFile() {
		return tipoFile;
	}

	public void setTipoFile(int tipoFile) {
		this.tipoFile = tipoFile;
	}

	public String[] getDestinatario() {
		return destinatario;
	}

	public void setDestinatario(String[] destinatario) {
		this.destinatario = destinatario;
	}

	public String getModalitaInvio() {
		return modalitaInvio;
	}

	public void setModalitaInvio(String modalitaInvio) {
		this.modalitaInvio = modalitaInvio;
	}

	public String[] getNomeFileGenerati() {
		return nomeFileGenerati;
	}

	public void setNomeFileGenerati(String[] nomeFileGenerati) {
		this.nomeFileGenerati = nomeFileGenerati;
	}

	public EsitoRichiestaCA[] getEsitoRichiesta() {
		return esitoRichiesta;
	}

	public void setEsitoRichiesta(EsitoRichiestaCA[] esitoRichiesta) {
		this.esitoRichiesta = esitoRichiesta;
	}

	public String getEsitoOperazione() {
		return esitoOperazione;
	}

	public void setEsitoOperazione(String esitoOperazione) {
		this.esitoOperazione = esitoOperazione;
	}

}
