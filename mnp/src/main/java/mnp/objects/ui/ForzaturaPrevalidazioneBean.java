/*
 * Holds the state of a CSV upload screen in six fields, reached only through getters and setters
 * that store and return each value unchanged, with no checks or copies. Every field starts null
 * and each setter simply overwrites its field, so the calling code decides the order in which they
 * are filled and read.
 */
package mnp.objects.ui;

import java.io.BufferedReader;
import java.util.Vector;

public class ForzaturaPrevalidazioneBean extends BaseBean
{
    // attributi dell'oggetto
	private static final long serialVersionUID = 1L;
	private String nomeFile; // nome del file
	private String esitoOperazione; // esito dell'operazione
	/**
	 * The bean keeps only the reference it is given: it never opens, reads or closes this reader,
	 * so its lifetime belongs to whoever calls the setter.
	 */
	private BufferedReader fileReaderCsv; // il file csv dato l'oggetto BufferedReader
    private String serverFilePath; // percorso del file csv
    /**
     * Raw Vector, so no element type is enforced here; the getter returns the same instance it was
     * given, and changes made by any holder are seen by all.
     */
    private Vector vctPrevalidazione;
    
    /* === GET & SET === */
    
    public String getNomeFile()
    {
        return nomeFile;
    }
    
    public void setNomeFile(String newNomeFile)
    {
        this.nomeFile = newNomeFile;
    }
    
    public void setVctPrevalidazione(Vector newVctPrevalidazione) {
		this.vctPrevalidazione = newVctPrevalidazione;
	}
    
    public Vector getVctPrevalidazione() {
		return this.vctPrevalidazione;
	}

    public void setEsitoOperazione(String newEsitoOperazione)
    {
		this.esitoOperazione = newEsitoOperazione;
	}

	public String getEsitoOperazione()
	{
		return this.esitoOperazione;
	}
	
	public BufferedReader getFileReaderCsv()
	{
		return fileReaderCsv;
	}

	public void setFileReaderCsv(BufferedReader newFileReaderCsv)
	{
		this.fileReaderCsv = newFileReaderCsv;
	}

	public void setServerFilePath(String newServerFilePath)
	{
		this.serverFilePath = newServerFilePath;
	}

	public String getServerFilePath()
	{
		return serverFilePath;
	}
   
}
