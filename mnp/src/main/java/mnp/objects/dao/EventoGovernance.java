/*
 * Serializable bean for one governance event: a log code, a process code and a free description.
 * All three are strings passed in through setters and read back unchanged.
 */
package mnp.objects.dao;

/**
 * Evento da registrare in MNP_EVENTO_GOVERNANCE.
 */
public class EventoGovernance implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The log code is held as text, the same type as the code field of AnagraficaLog.
	 */
	private String CODICE_LOG;
	private String CODICE_PROCESSO;
	private String DESCRIZIONE;

	public String getCODICE_LOG() {
		return CODICE_LOG;
	}

	public void setCODICE_LOG(String CODICE_LOG) {
		this.CODICE_LOG = CODICE_LOG;
	}

	public String getCODICE_PROCESSO() {
		return CODICE_PROCESSO;
	}

	public void setCODICE_PROCESSO(String CODICE_PROCESSO) {
		this.CODICE_PROCESSO = CODICE_PROCESSO;
	}

	public String getDESCRIZIONE() {
		return DESCRIZIONE;
	}

	public void setDESCRIZIONE(String DESCRIZIONE) {
		this.DESCRIZIONE = DESCRIZIONE;
	}

}
