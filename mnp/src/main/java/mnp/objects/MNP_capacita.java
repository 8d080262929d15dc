/*
 * Serializable bean for one operator's recipient capacity: the operator code and description plus
 * int counters. No totals or percentages are computed here, and each value is stored exactly as
 * set.
 */
package mnp.objects;

/**
 * Capacita' di evasione recipient di un operatore (tabella MNP_EVASIONE_REC).
 */
public class MNP_capacita implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String cod_olo;
	private String desc_olo;
	/**
	 * All capacity fields are ints that default to 0. Nothing checks that capacita_evasa plus
	 * capacita_daEvadereRec stays within capacitaTotale or above capacita_minima.
	 */
	private int capacitaTotale;
	private int capacita_minima;
	private int capacita_evasa;
	private int capacita_daEvadereRec;
	/**
	 * percBU is an int, so any percentage stored here has no fractional part.
	 */
	private int percBU;

	public String getCod_olo() {
		return cod_olo;
	}

	public void setCod_olo(String cod_olo) {
		this.cod_olo = cod_olo;
	}

	public String getDesc_olo() {
		return desc_olo;
	}

	public void setDesc_olo(String desc_olo) {
		this.desc_olo = desc_olo;
	}

	public int getCapacitaTotale() {
		return capacitaTotale;
	}

	public void setCapacitaTotale(int capacitaTotale) {
		this.capacitaTotale = capacitaTotale;
	}

	public int getCapacita_minima() {
		return capacita_minima;
	}

	public void setCapacita_minima(int capacita_minima) {
		this.capacita_minima = capacita_minima;
	}

	public int getCapacita_evasa() {
		return capacita_evasa;
	}

	public void setCapacita_evasa(int capacita_evasa) {
		this.capacita_evasa = capacita_evasa;
	}

	public int getCapacita_daEvadereRec() {
		return capacita_daEvadereRec;
	}

	public void setCapacita_daEvadereRec(int capacita_daEvadereRec) {
		this.capacita_daEvadereRec = capacita_daEvadereRec;
	}

	public int getPercBU() {
		return percBU;
	}

	public void setPercBU(int percBU) {
		this.percBU = percBU;
	}

}
