/*
 * Holds the input and output of a file recovery operation: source and XML file names, sending
 * mode, process type, file type code, recipients, server path, per-request results, overall result
 * and generated file name. Each accessor stores or returns its field unchanged, with no
 * validation.
 */
package mnp.objects.ui;

public class RecuperoFSBean
{
	
	private String nomeFile;
	private String modalitaInvio;
	private String nomeFileXML;
	private String tipoProcesso;
	/**
	 * Primitive int, so it reads 0 until setTipoFile is called, not null like the other fields.
	 */
	private int tipoFile;
	/**
	 * Both arrays are kept by reference, not copied, so editing an array after setting it also
	 * changes what the getter returns.
	 */
	private String[] destinatari;
	private String serverFilePath;
	/**
	 * EsitoRichiestaCA is resolved in this same package, since it has no import.
	 */
	private EsitoRichiestaCA[] esitoRichiesta;
	private String esitoOperazione;
	private String nomeFileGenerato;

	
	public String getModalitaInvio() {
		return modalitaInvio;
	}
	
	public void setModalitaInvio(String modalita) {
		this.modalitaInvio = modalita;
	}
	
	public String getNomeFile() {
		return nomeFile;
	}
	
	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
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

	public void setTipoFile(int newTipoFile) {
		this.tipoFile = newTipoFile;
	}
	
	public String[] getDestinatari() {
		return destinatari;
	}
	
	public void setDestinatari(String[] destinatari) {
		this.destinatari = destinatari;
	}

	public String getServerFilePath() {
		return serverFilePath;
	}

	public void setServerFilePath(String serverFilePath) {
		this.serverFilePath = serverFilePath;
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
	
	public String getNomeFileGenerato() {
		return nomeFileGenerato;
	}
	
	public void setNomeFileGenerato(String nomeFileGenerati) {
		this.nomeFileGenerato = nomeFileGenerati;
	}

    public String getNomeFileXML() {
    	return nomeFileXML;
    }

	public void setNomeFileXML(String nomeFileXML) {
    	this.nomeFileXML = nomeFileXML;
    }

}
