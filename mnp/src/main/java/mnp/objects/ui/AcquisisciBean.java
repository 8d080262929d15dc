/*
 * Page bean holding the uploaded file's name, its server path, the parsed FileXML and the outcome
 * text. Each field is set and read independently, with no checks.
 */
package mnp.objects.ui;

import mnp.xml.parser.FileXML;

/**
 * Bean della pagina di acquisizione di un file XML caricato dall'utente.
 */
public class AcquisisciBean implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String nomeFile;
	private String serverFilePath;
	/**
	 * Null until setFileXml is called; the bean keeps the FileXML reference it is given.
	 */
	private FileXML fileXml;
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

	public FileXML getFileXml() {
		return fileXml;
	}

	public void setFileXml(FileXML fileXml) {
		this.fileXml = fileXml;
	}

	public String getEsitoOperazione() {
		return esitoOperazione;
	}

	public void setEsitoOperazione(String esitoOperazione) {
		this.esitoOperazione = esitoOperazione;
	}

}
