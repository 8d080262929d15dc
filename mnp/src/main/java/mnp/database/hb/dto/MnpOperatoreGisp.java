package mnp.database.hb.dto;

import java.io.Serializable;

/**
 * Row of MNP_OPERATORE_GISP: maps a GISP operator name to the id of MNP_ANAGRAFICA_OPERATORI.
 */
public class MnpOperatoreGisp implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nomeOperatore;
	private String idAnagOperatori;

	public MnpOperatoreGisp() {
	}

	public String getNomeOperatore() {
		return this.nomeOperatore;
	}

	public void setNomeOperatore(String nomeOperatore) {
		this.nomeOperatore = nomeOperatore;
	}

	public String getIdAnagOperatori() {
		return this.idAnagOperatori;
	}

	public void setIdAnagOperatori(String idAnagOperatori) {
		this.idAnagOperatori = idAnagOperatori;
	}

}
