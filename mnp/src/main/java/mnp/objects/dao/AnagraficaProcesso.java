/*
 * Serializable bean pairing a process code with its name. Both are strings, stored and returned
 * exactly as they were set, with no validation.
 */
package mnp.objects.dao;

/**
 * Riga dell'anagrafica dei processi: codice e nome.
 */
public class AnagraficaProcesso implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String CODICE_PROCESSO;
	private String NOME_PROCESSO;

	public String getCODICE_PROCESSO() {
		return CODICE_PROCESSO;
	}

	public void setCODICE_PROCESSO(String CODICE_PROCESSO) {
		this.CODICE_PROCESSO = CODICE_PROCESSO;
	}

	public String getNOME_PROCESSO() {
		return NOME_PROCESSO;
	}

	public void setNOME_PROCESSO(String NOME_PROCESSO) {
		this.NOME_PROCESSO = NOME_PROCESSO;
	}

}
