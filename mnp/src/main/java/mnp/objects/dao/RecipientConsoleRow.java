/*
 * Serializable row of counters for one donating operator, collected by RecipientConsole and
 * returned from it in the order the rows were added. Every counter is an int with a plain getter
 * and setter, and the class derives nothing from them. All values must therefore be set by the
 * code that fills the row, and any left unset read as 0.
 */
package mnp.objects.dao;

/**
 * Una riga della console recipient: i contatori delle richieste verso un operatore donating.
 */
public class RecipientConsoleRow implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This is the key of the row. RecipientConsole does not check for two rows with the same
	 * operator, so a duplicate would be kept as well.
	 */
	private String CODICE_OPERATORE_DONATING;
	/**
	 * A single counter covers acquired and queued requests together, so the split between the two
	 * can't be read from this row.
	 */
	private int ACQUISITE_ACCODATE;
	private int SCARTATE_PRESA_IN_CARICO;
	private int INVIATE;
	private int PRESE_IN_CARICO;
	private int MANCATE_PRESE_IN_CARICO;
	private int VALIDATE;
	private int MANCATE_VALIDATE;
	private int SOSPESE;
	private int ATTESA_EVASIONE;
	private int RITARDO_EVASIONE;
	/**
	 * Two separate missed-fulfilment counters, A and B, are kept side by side. The class sets no
	 * relation between them, or between them and RITARDO_EVASIONE.
	 */
	private int MANCATA_EVASIONE_A;
	private int MANCATA_EVASIONE_B;
	private int RIFIUTATE;
	private int ANNULLATE;
	/**
	 * Group cancellations have their own counter beside ANNULLATE, and nothing here makes one
	 * include the other.
	 */
	private int ANNULLATE_GRUPPO;
	private int EVASE;

	public String getCODICE_OPERATORE_DONATING() {
		return CODICE_OPERATORE_DONATING;
	}

	public void setCODICE_OPERATORE_DONATING(String CODICE_OPERATORE_DONATING) {
		this.CODICE_OPERATORE_DONATING = CODICE_OPERATORE_DONATING;
	}

	public int getACQUISITE_ACCODATE() {
		return ACQUISITE_ACCODATE;
	}

	public void setACQUISITE_ACCODATE(int ACQUISITE_ACCODATE) {
		this.ACQUISITE_ACCODATE = ACQUISITE_ACCODATE;
	}

	public int getSCARTATE_PRESA_IN_CARICO() {
		return SCARTATE_PRESA_IN_CARICO;
	}

	public void setSCARTATE_PRESA_IN_CARICO(int SCARTATE_PRESA_IN_CARICO) {
		this.SCARTATE_PRESA_IN_CARICO = SCARTATE_PRESA_IN_CARICO;
	}

	public int getINVIATE() {
		return INVIATE;
	}

	public void setINVIATE(int INVIATE) {
		this.INVIATE = INVIATE;
	}

	public int getPRESE_IN_CARICO() {
		return PRESE_IN_CARICO;
	}

	public void setPRESE_IN_CARICO(int PRESE_IN_CARICO) {
		this.PRESE_IN_CARICO = PRESE_IN_CARICO;
	}

	public int getMANCATE_PRESE_IN_CARICO() {
		return MANCATE_PRESE_IN_CARICO;
	}

	public void setMANCATE_PRESE_IN_CARICO(int MANCATE_PRESE_IN_CARICO) {
		this.MANCATE_PRESE_IN_CARICO = MANCATE_PRESE_IN_CARICO;
	}

	public int getVALIDATE() {
		return VALIDATE;
	}

	public void setVALIDATE(int VALIDATE) {
		this.VALIDATE = VALIDATE;
	}

	public int getMANCATE_VALIDATE() {
		return MANCATE_VALIDATE;
	}

	public void setMANCATE_VALIDATE(int MANCATE_VALIDATE) {
		this.MANCATE_VALIDATE = MANCATE_VALIDATE;
	}

	public int getSOSPESE() {
		return SOSPESE;
	}

	public void setSOSPESE(int SOSPESE) {
		this.SOSPESE = SOSPESE;
	}

	public int getATTESA_EVASIONE() {
		return ATTESA_EVASIONE;
	}

	public void setATTESA_EVASIONE(int ATTESA_EVASIONE) {
		this.ATTESA_EVASIONE = ATTESA_EVASIONE;
	}

	public int getRITARDO_EVASIONE() {
		return RITARDO_EVASIONE;
	}

	public void setRITARDO_EVASIONE(int RITARDO_EVASIONE) {
		this.RITARDO_EVASIONE = RITARDO_EVASIONE;
	}

	public int getMANCATA_EVASIONE_A() {
		return MANCATA_EVASIONE_A;
	}

	public void setMANCATA_EVASIONE_A(int MANCATA_EVASIONE_A) {
		this.MANCATA_EVASIONE_A = MANCATA_EVASIONE_A;
	}

	public int getMANCATA_EVASIONE_B() {
		return MANCATA_EVASIONE_B;
	}

	public void setMANCATA_EVASIONE_B(int MANCATA_EVASIONE_B) {
		this.MANCATA_EVASIONE_B = MANCATA_EVASIONE_B;
	}

	public int getRIFIUTATE() {
		return RIFIUTATE;
	}

	public void setRIFIUTATE(int RIFIUTATE) {
		this.RIFIUTATE = RIFIUTATE;
	}

	public int getANNULLATE() {
		return ANNULLATE;
	}

	public void setANNULLATE(int ANNULLATE) {
		this.ANNULLATE = ANNULLATE;
	}

	public int getANNULLATE_GRUPPO() {
		return ANNULLATE_GRUPPO;
	}

	public void setANNULLATE_GRUPPO(int ANNULLATE_GRUPPO) {
		this.ANNULLATE_GRUPPO = ANNULLATE_GRUPPO;
	}

	public int getEVASE() {
		return EVASE;
	}

	public void setEVASE(int EVASE) {
		this.EVASE = EVASE;
	}

}
