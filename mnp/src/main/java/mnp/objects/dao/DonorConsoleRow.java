/*
 * Serializable row of counters for one recipient operator, collected by DonorConsole and returned
 * from it in the order the rows were added. Each counter is an int with a plain getter and setter,
 * so every value comes from the code that fills the row. The class computes no totals and checks
 * neither that counters are non-negative nor that they agree with each other.
 */
package mnp.objects.dao;

/**
 * Una riga della console donor: i contatori delle richieste di un operatore recipient.
 */
public class DonorConsoleRow implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Identifies the recipient operator the counters below belong to; the row has no other key.
	 */
	private String CODICE_OPERATORE_RECIPIENT;
	/**
	 * Counters start at 0, so one whose setter is never called shows as zero rather than as
	 * missing.
	 */
	private int ACQUISITE;
	private int ANNULLATE_SCARTATE;
	private int PRESE_IN_CARICO;
	/**
	 * Delay counters such as this one, RITARDO_VALIDAZIONE and RITARDO_ESPLETAMENTO are separate
	 * fields, not derived from the matching in-progress counts, so each must be set on its own.
	 */
	private int RITARDO_PRESA_IN_CARICO;
	private int IN_VALIDAZIONE_TIM;
	private int SOSPESE;
	/**
	 * The _OGGI counters sit beside the general in-progress ones (IN_VALIDAZIONE_TIM,
	 * IN_CESSAZIONE) as distinct values, and nothing here ties one to the other or requires one to
	 * be smaller.
	 */
	private int IN_VALIDAZIONE_OGGI;
	private int RITARDO_VALIDAZIONE;
	private int VALIDATE_OK;
	private int VALIDATE_KO;
	private int RIFIUTATE;
	private int IN_CESSAZIONE;
	private int IN_CESSAZIONE_OGGI;
	private int RITARDO_ESPLETAMENTO;
	private int ESPLETATE;

	public String getCODICE_OPERATORE_RECIPIENT() {
		return CODICE_OPERATORE_RECIPIENT;
	}

	public void setCODICE_OPERATORE_RECIPIENT(String CODICE_OPERATORE_RECIPIENT) {
		this.CODICE_OPERATORE_RECIPIENT = CODICE_OPERATORE_RECIPIENT;
	}

	public int getACQUISITE() {
		return ACQUISITE;
	}

	public void setACQUISITE(int ACQUISITE) {
		this.ACQUISITE = ACQUISITE;
	}

	public int getANNULLATE_SCARTATE() {
		return ANNULLATE_SCARTATE;
	}

	public void setANNULLATE_SCARTATE(int ANNULLATE_SCARTATE) {
		this.ANNULLATE_SCARTATE = ANNULLATE_SCARTATE;
	}

	public int getPRESE_IN_CARICO() {
		return PRESE_IN_CARICO;
	}

	public void setPRESE_IN_CARICO(int PRESE_IN_CARICO) {
		this.PRESE_IN_CARICO = PRESE_IN_CARICO;
	}

	public int getRITARDO_PRESA_IN_CARICO() {
		return RITARDO_PRESA_IN_CARICO;
	}

	public void setRITARDO_PRESA_IN_CARICO(int RITARDO_PRESA_IN_CARICO) {
		this.RITARDO_PRESA_IN_CARICO = RITARDO_PRESA_IN_CARICO;
	}

	public int getIN_VALIDAZIONE_TIM() {
		return IN_VALIDAZIONE_TIM;
	}

	public void setIN_VALIDAZIONE_TIM(int IN_VALIDAZIONE_TIM) {
		this.IN_VALIDAZIONE_TIM = IN_VALIDAZIONE_TIM;
	}

	public int getSOSPESE() {
		return SOSPESE;
	}

	public void setSOSPESE(int SOSPESE) {
		this.SOSPESE = SOSPESE;
	}

	public int getIN_VALIDAZIONE_OGGI() {
		return IN_VALIDAZIONE_OGGI;
	}

	public void setIN_VALIDAZIONE_OGGI(int IN_VALIDAZIONE_OGGI) {
		this.IN_VALIDAZIONE_OGGI = IN_VALIDAZIONE_OGGI;
	}

	public int getRITARDO_VALIDAZIONE() {
		return RITARDO_VALIDAZIONE;
	}

	public void setRITARDO_VALIDAZIONE(int RITARDO_VALIDAZIONE) {
		this.RITARDO_VALIDAZIONE = RITARDO_VALIDAZIONE;
	}

	public int getVALIDATE_OK() {
		return VALIDATE_OK;
	}

	public void setVALIDATE_OK(int VALIDATE_OK) {
		this.VALIDATE_OK = VALIDATE_OK;
	}

	public int getVALIDATE_KO() {
		return VALIDATE_KO;
	}

	public void setVALIDATE_KO(int VALIDATE_KO) {
		this.VALIDATE_KO = VALIDATE_KO;
	}

	public int getRIFIUTATE() {
		return RIFIUTATE;
	}

	public void setRIFIUTATE(int RIFIUTATE) {
		this.RIFIUTATE = RIFIUTATE;
	}

	public int getIN_CESSAZIONE() {
		return IN_CESSAZIONE;
	}

	public void setIN_CESSAZIONE(int IN_CESSAZIONE) {
		this.IN_CESSAZIONE = IN_CESSAZIONE;
	}

	public int getIN_CESSAZIONE_OGGI() {
		return IN_CESSAZIONE_OGGI;
	}

	public void setIN_CESSAZIONE_OGGI(int IN_CESSAZIONE_OGGI) {
		this.IN_CESSAZIONE_OGGI = IN_CESSAZIONE_OGGI;
	}

	public int getRITARDO_ESPLETAMENTO() {
		return RITARDO_ESPLETAMENTO;
	}

	public void setRITARDO_ESPLETAMENTO(int RITARDO_ESPLETAMENTO) {
		this.RITARDO_ESPLETAMENTO = RITARDO_ESPLETAMENTO;
	}

	public int getESPLETATE() {
		return ESPLETATE;
	}

	public void setESPLETATE(int ESPLETATE) {
		this.ESPLETATE = ESPLETATE;
	}

}
