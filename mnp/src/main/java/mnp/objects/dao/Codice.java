/*
 * Serializable value/description pair for one entry of a code table. The value is an int, and
 * neither field is checked.
 */
package mnp.objects.dao;

/**
 * Coppia valore/descrizione di una tabella di codici.
 */
public class Codice implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private int VALORE;
	private String DESCRIZIONE;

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

}
