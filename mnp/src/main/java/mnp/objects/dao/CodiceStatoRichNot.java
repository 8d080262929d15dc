/*
 * Serializable bean for one notification request state: its int value, its description and an
 * array of Codice entries for the rejection codes tied to it.
 */
package mnp.objects.dao;

/**
 * Stato richiesta notifica con i codici di rifiuto ammessi per esso.
 */
public class CodiceStatoRichNot implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private int VALORE;
	private String DESCRIZIONE;
	/**
	 * The setter stores and the getter returns the same array reference, so changes made through
	 * either side show in the other.
	 */
	private Codice[] CODICE_RIFIUTO;

	public int getVALORE() {
		return VALORE;
	}

	public void setVALORE(int VALORE) {
		this.VALORE = VALORE;
	}

	public String getDESCRIZIONE() {
		return DESCRIZIONE;
	}

	public void setDESCRIZIONE(String DESCRIZIONE) {
		this.DESCRIZIONE = DESCRIZIONE;
	}

	public Codice[] getCODICE_RIFIUTO() {
		return CODICE_RIFIUTO;
	}

	public void setCODICE_RIFIUTO(Codice[] CODICE_RIFIUTO) {
		this.CODICE_RIFIUTO = CODICE_RIFIUTO;
	}

}
