/*
 * Serializable bean for one outgoing request record: two send dates, daScodare, daProcessare,
 * nomeRichiesta, cas, numTel, dataEspl, imsi, olocode, tid and forzaturaGui. It matches
 * MnpGispAttOut except that olocode takes the place of profilo and there is no interna field. Each
 * argument constructor fills a subset and the setters fill the rest.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpGispCessOut implements Serializable {

	/**
	 * No constructor assigns it; only setUniqueId does, so it is null after construction.
	 */
	private Long uniqueId;
	private Date dataRichiestaInvio;
	private Date dataInvio;
	private Long daScodare;
	private Long daProcessare;
	private String nomeRichiesta;
	private String cas;
	private String numTel;
	private Date dataEspl;
	private String imsi;
	private String olocode;
	private String tid;
	/**
	 * Only the twelve-argument constructor or setForzaturaGui fills it.
	 */
	private String forzaturaGui;

	public String getForzaturaGui() {
		return forzaturaGui;
	}

	public void setForzaturaGui(String forzaturaGui) {
		this.forzaturaGui = forzaturaGui;
	}

	public MnpGispCessOut() {
	}

	/**
	 * Leaves both send dates, daProcessare, dataEspl, imsi and forzaturaGui null.
	 */
	public MnpGispCessOut(Long daScodare, String nomeRichiesta, String cas,
			String numTel, String olocode, String tid) {
		this.daScodare = daScodare;
		this.nomeRichiesta = nomeRichiesta;
		this.cas = cas;
		this.numTel = numTel;
		this.olocode = olocode;
		this.tid = tid;
	}

	/**
	 * The two leading Date arguments and the trailing Strings olocode, tid and forzaturaGui are
	 * matched only by position. Reordering any of them at a call site compiles but fills the wrong
	 * fields.
	 */
	public MnpGispCessOut(Date dataRichiestaInvio, Date dataInvio,
			Long daScodare, Long daProcessare, String nomeRichiesta,
			String cas, String numTel, Date dataEspl, String imsi,
			String olocode, String tid, String forzaturaGui) {
		this.dataRichiestaInvio = dataRichiestaInvio;
		this.dataInvio = dataInvio;
		this.daScodare = daScodare;
		this.daProcessare = daProcessare;
		this.nomeRichiesta = nomeRichiesta;
		this.cas = cas;
		this.numTel = numTel;
		this.dataEspl = dataEspl;
		this.imsi = imsi;
		this.olocode = olocode;
		this.tid = tid;
		this.forzaturaGui = forzaturaGui;
	}

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Date getDataRichiestaInvio() {
		return this.dataRichiestaInvio;
	}

	public void setDataRichiestaInvio(Date dataRichiestaInvio) {
		this.dataRichiestaInvio = dataRichiestaInvio;
	}

	public Date getDataInvio() {
		return this.dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}

	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public Long getDaProcessare() {
		return this.daProcessare;
	}

	public void setDaProcessare(Long daProcessare) {
		this.daProcessare = daProcessare;
	}

	public String getNomeRichiesta() {
		return this.nomeRichiesta;
	}

	public void setNomeRichiesta(String nomeRichiesta) {
		this.nomeRichiesta = nomeRichiesta;
	}

	public String getCas() {
		return this.cas;
	}

	public void setCas(String cas) {
		this.cas = cas;
	}

	public String getNumTel() {
		return this.numTel;
	}

	public void setNumTel(String numTel) {
		this.numTel = numTel;
	}

	public Date getDataEspl() {
		return this.dataEspl;
	}

	public void setDataEspl(Date dataEspl) {
		this.dataEspl = dataEspl;
	}

	public String getImsi() {
		return this.imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getOlocode() {
		return this.olocode;
	}

	public void setOlocode(String olocode) {
		this.olocode = olocode;
	}

	public String getTid() {
		return this.tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

}
