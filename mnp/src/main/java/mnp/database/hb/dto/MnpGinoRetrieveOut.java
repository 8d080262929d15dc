/*
 * Carries one row of retrieval output as a serializable bean: uniqueId, daScodare, a send date,
 * request and msisdn data, and three resp fields. Both argument constructors fill everything
 * except uniqueId, which only setUniqueId assigns. Each getter returns the stored reference
 * unchanged.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpGinoRetrieveOut implements Serializable {

	/**
	 * No constructor assigns this, so it stays null until setUniqueId is called.
	 */
	private Long uniqueId;
	private Long daScodare;
	private Date dataInvio;
	private String idRichiesta;
	private Long msisdnType;
	private String msisdn;
	private Long respTimeout;
	private Long respRatestate;
	private String respAststate;

	public MnpGinoRetrieveOut() {
	}

	/**
	 * This short form also leaves dataInvio, respRatestate and respAststate null.
	 */
	public MnpGinoRetrieveOut(Long daScodare, String idRichiesta,
			Long msisdnType, String msisdn, Long respTimeout) {
		this.daScodare = daScodare;
		this.idRichiesta = idRichiesta;
		this.msisdnType = msisdnType;
		this.msisdn = msisdn;
		this.respTimeout = respTimeout;
	}

	/**
	 * Arguments are matched only by position, and four of them are Long (daScodare, msisdnType,
	 * respTimeout, respRatestate). Swapping msisdnType and respTimeout, for example, compiles
	 * without error but stores each value in the other's field.
	 */
	public MnpGinoRetrieveOut(Long daScodare, Date dataInvio,
			String idRichiesta, Long msisdnType, String msisdn,
			Long respTimeout, Long respRatestate, String respAststate) {
		this.daScodare = daScodare;
		this.dataInvio = dataInvio;
		this.idRichiesta = idRichiesta;
		this.msisdnType = msisdnType;
		this.msisdn = msisdn;
		this.respTimeout = respTimeout;
		this.respRatestate = respRatestate;
		this.respAststate = respAststate;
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

	public Date getDataInvio() {
		return this.dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}

	public String getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public Long getMsisdnType() {
		return this.msisdnType;
	}

	public void setMsisdnType(Long msisdnType) {
		this.msisdnType = msisdnType;
	}

	public String getMsisdn() {
		return this.msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public Long getRespTimeout() {
		return this.respTimeout;
	}

	public void setRespTimeout(Long respTimeout) {
		this.respTimeout = respTimeout;
	}

	public Long getRespRatestate() {
		return this.respRatestate;
	}

	public void setRespRatestate(Long respRatestate) {
		this.respRatestate = respRatestate;
	}

	public String getRespAststate() {
		return this.respAststate;
	}

	public void setRespAststate(String respAststate) {
		this.respAststate = respAststate;
	}

}
