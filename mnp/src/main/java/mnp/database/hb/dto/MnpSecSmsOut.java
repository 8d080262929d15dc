/*
 * Serializable bean carrying uniqueId, idRichiesta, msisdn, tipoFile, nomeFile, daInviare and
 * dataInvio, each stored and returned as given.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpSecSmsOut implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long uniqueId;
	private String idRichiesta;
	/**
	 * A String, so leading zeros or a plus sign survive unchanged; no format check is made.
	 */
	private String msisdn;
	private Long tipoFile;
	private String nomeFile;
	private Long daInviare;
	private Date dataInvio;

	public MnpSecSmsOut() {
	}

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getMsisdn() {
		return this.msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public Long getTipoFile() {
		return this.tipoFile;
	}

	public void setTipoFile(Long tipoFile) {
		this.tipoFile = tipoFile;
	}

	public String getNomeFile() {
		return this.nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public Long getDaInviare() {
		return this.daInviare;
	}

	public void setDaInviare(Long daInviare) {
		this.daInviare = daInviare;
	}

	/**
	 * Returns the stored Date itself, not a copy, so calling a mutator such as setTime on the
	 * result also changes this object's dataInvio.
	 */
	public Date getDataInvio() {
		return this.dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}

}
