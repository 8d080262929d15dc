/*
 * Page bean describing a directory listing and its zip archive. It holds the directory and
 * nomeDir, two String arrays (pathAssoluto and nomeFileSenzaUtente), the zip's name with its
 * absolute and relative paths, and the outcome text. All fields are plain values set and read
 * directly.
 */
package mnp.objects.ui;

/**
 * Bean della pagina con la lista dei file di una cartella e l'archivio zip che li contiene.
 */
public class ListaFileBean implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String directory;
	private String nomeDir;
	/**
	 * Nothing here keeps pathAssoluto and nomeFileSenzaUtente the same length. Code that reads
	 * both by a shared index must ensure it before filling them.
	 */
	private String[] pathAssoluto;
	private String[] nomeFileSenzaUtente;
	private String nomeFileZip;
	/**
	 * pathAssolutoZip and pathRelativoZip are set separately, and neither is derived from the
	 * other or from directory.
	 */
	private String pathAssolutoZip;
	private String pathRelativoZip;
	private String esitoOperazione;

	public String getDirectory() {
		return directory;
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	public String getNomeDir() {
		return nomeDir;
	}

	public void setNomeDir(String nomeDir) {
		this.nomeDir = nomeDir;
	}

	public String[] getPathAssoluto() {
		return pathAssoluto;
	}

	public void setPathAssoluto(String[] pathAssoluto) {
		this.pathAssoluto = pathAssoluto;
	}

	public String[] getNomeFileSenzaUtente() {
		return nomeFileSenzaUtente;
	}

	public void setNomeFileSenzaUtente(String[] nomeFileSenzaUtente) {
		this.nomeFileSenzaUtente = nomeFileSenzaUtente;
	}

	public String getNomeFileZip() {
		return nomeFileZip;
	}

	public void setNomeFileZip(String nomeFileZip) {
		this.nomeFileZip = nomeFileZip;
	}

	public String getPathAssolutoZip() {
		return pathAssolutoZip;
	}

	public void setPathAssolutoZip(String pathAssolutoZip) {
		this.pathAssolutoZip = pathAssolutoZip;
	}

	public String getPathRelativoZip() {
		return pathRelativoZip;
	}

	public void setPathRelativoZip(String pathRelativoZip) {
		this.pathRelativoZip = pathRelativoZip;
	}

	public String getEsitoOperazione() {
		return esitoOperazione;
	}

	public void setEsitoOperazione(String esitoOperazione) {
		this.esitoOperazione = esitoOperazione;
	}

}
