/*
 * Holds one request's identifier, line state and taking-charge date as a serializable bean.
 * Callers fill it through either constructor or the setters, and read the values back through the
 * matching getters.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpGestioneRichiestaExt implements Serializable {

	private String idRichiesta;
	private String statoLinea;
	private Date dataPresaInCarico;

	public MnpGestioneRichiestaExt() {
	}

	/**
	 * Leaves dataPresaInCarico null, so anything reading it must handle a missing date.
	 */
	public MnpGestioneRichiestaExt(String idRichiesta, String statoLinea) {
		this.idRichiesta = idRichiesta;
		this.statoLinea = statoLinea;
	}

	/**
	 * Stores the caller's Date reference itself, so later changes to that object show through
	 * getDataPresaInCarico.
	 */
	public MnpGestioneRichiestaExt(String idRichiesta, String statoLinea,
			Date dataPresaInCarico) {
		this.idRichiesta = idRichiesta;
		this.statoLinea = statoLinea;
		this.dataPresaInCarico = dataPresaInCarico;
	}

	public String getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getStatoLinea() {
		return this.statoLinea;
	}

	public void setStatoLinea(String statoLinea) {
		this.statoLinea = statoLinea;
	}

	public Date getDataPresaInCarico() {
		return this.dataPresaInCarico;
	}

	public void setDataPresaInCarico(Date dataPresaInCarico) {
		this.dataPresaInCarico = dataPresaInCarico;
	}

}
