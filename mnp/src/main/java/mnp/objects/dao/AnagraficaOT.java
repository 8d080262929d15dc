/*
 * Serializable pair of a code and a description for a third-party operator, with plain getters and
 * setters and no checks on either value.
 */
package mnp.objects.dao;

/**
 * Riga dell'anagrafica degli operatori terzi (OT).
 */
public class AnagraficaOT implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String CODICE_OT;
	private String DESCRIZIONE;

	public String getCODICE_OT() {
		return CODICE_OT;
	}

	public void setCODICE_OT(String CODICE_OT) {
		this.CODICE_OT = CODICE_OT;
	}

	public String getDESCRIZIONE() {
		return DESCRIZIONE;
	}

	public void setDESCRIZIONE(String DESCRIZIONE) {
		this.DESCRIZIONE = DESCRIZIONE;
	}

}
