/*
 * Carries three values for one operator, an identifier, a total capacity and a processing date, as
 * a serializable bean that can be built empty, with only the identifier, or with all three.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpEvasione implements Serializable {

	private String idOperatore;
	private Long capacitaTotale;
	private Date dataProcessamento;

	public MnpEvasione() {
	}

	/**
	 * Sets only the identifier. capacitaTotale and dataProcessamento stay null until their setters
	 * run.
	 */
	public MnpEvasione(String idOperatore) {
		this.idOperatore = idOperatore;
	}

	/**
	 * Fills all three fields at once, and any null argument is stored as given.
	 */
	public MnpEvasione(String idOperatore, Long capacitaTotale, Date dataProcessamento) {
		this.idOperatore = idOperatore;
		this.capacitaTotale = capacitaTotale;
		this.dataProcessamento = dataProcessamento;
	}

	public String getIdOperatore() {
		return this.idOperatore;
	}

	public void setIdOperatore(String idOperatore) {
		this.idOperatore = idOperatore;
	}
	
	public Long getCapacitaTotale() {
		return this.capacitaTotale;
	}

	public void setCapacitaTotale(Long capacitaTotale) {
		this.capacitaTotale = capacitaTotale;
	}

	public Date getDataProcessamento() {
		return this.dataProcessamento;
	}

	public void setDataProcessamento(Date dataProcessamento) {
		this.dataProcessamento = dataProcessamento;
	}

}
