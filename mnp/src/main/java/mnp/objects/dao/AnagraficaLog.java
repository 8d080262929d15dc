/*
 * Serializable bean for one log-code record: a code, its severity, a description and an on/off
 * flag. Each value is read and set only through its own getter and setter.
 */
package mnp.objects.dao;

/**
 * Riga dell'anagrafica dei codici di log (severita', descrizione, log attivo o no).
 */
public class AnagraficaLog implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String CODICE_LOG;
	private String SEVERITA;
	private String DESCRIZIONE;
	/**
	 * The flag is kept as an int, not a boolean, and the class puts no limit on the values it
	 * accepts.
	 */
	private int LOG_ON;

	public String getCODICE_LOG() {
		return CODICE_LOG;
	}

	public void setCODICE_LOG(String CODICE_LOG) {
		this.CODICE_LOG = CODICE_LOG;
	}

	public String getSEVERITA() {
		return SEVERITA;
	}

	public void setSEVERITA(String SEVERITA) {
		this.SEVERITA = SEVERITA;
	}

	public String getDESCRIZIONE() {
		return DESCRIZIONE;
	}

	public void setDESCRIZIONE(String DESCRIZIONE) {
		this.DESCRIZIONE = DESCRIZIONE;
	}

	public int getLOG_ON() {
		return LOG_ON;
	}

	public void setLOG_ON(int LOG_ON) {
		this.LOG_ON = LOG_ON;
	}

}
