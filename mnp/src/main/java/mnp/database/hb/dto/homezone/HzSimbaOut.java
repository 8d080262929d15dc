/*
 * Serializable bean for one outgoing record identified by uniqueId and idRichiesta. It carries an
 * msisdn, prefissoDn and numeroDn as separate strings, a nomeFile, and two Long fields, daScodare
 * and daInviare. It has no behaviour beyond its getters and setters.
 */
package mnp.database.hb.dto.homezone;

import java.io.Serializable;

public class HzSimbaOut implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long uniqueId;
	private Long daScodare;
	private Long idRichiesta;
	private String msisdn;
	private String prefissoDn;
	private String numeroDn;
	private String nomeFile;
	/**
	 * daInviare, like daScodare, is a Long wrapper, so null is distinct from 0 and must be checked
	 * before the value is unboxed.
	 */
	private Long daInviare;

	public HzSimbaOut() {
	}

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getMsisdn() {
		return this.msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getPrefissoDn() {
		return this.prefissoDn;
	}

	public void setPrefissoDn(String prefissoDn) {
		this.prefissoDn = prefissoDn;
	}

	public String getNumeroDn() {
		return this.numeroDn;
	}

	public void setNumeroDn(String numeroDn) {
		this.numeroDn = numeroDn;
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

}
