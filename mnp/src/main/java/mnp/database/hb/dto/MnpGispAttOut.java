/*
 * Serializable bean holding one outgoing request record: two send dates, the Long values daScodare
 * and daProcessare, nomeRichiesta, cas, numTel, dataEspl, imsi, profilo, tid, the interna
 * character and forzaturaGui. Each argument constructor fills a subset of these and the setters
 * fill the rest. uniqueId is reached only through setUniqueId.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpGispAttOut implements Serializable {

	/**
	 * Set only by the thirteen-argument constructor or its setter; the eight-argument constructor
	 * leaves it null.
	 */
	private String forzaturaGui;

	public String getForzaturaGui() {
		return forzaturaGui;
	}

	public void setForzaturaGui(String forzaturaGui) {
		this.forzaturaGui = forzaturaGui;
	}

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
	private String profilo;
	private String tid;
	private char interna;

	public MnpGispAttOut() {
	}

	/**
	 * Leaves dataRichiestaInvio, dataInvio, daProcessare, dataEspl and forzaturaGui null, along
	 * with uniqueId.
	 */
	public MnpGispAttOut(Long daScodare, String nomeRichiesta, String cas,
			String numTel, String imsi, String profilo, String tid,
			char interna) {
		this.daScodare = daScodare;
		this.nomeRichiesta = nomeRichiesta;
		this.cas = cas;
		this.numTel = numTel;
		this.imsi = imsi;
		this.profilo = profilo;
		this.tid = tid;
		this.interna = interna;
	}

	/**
	 * Seven String and three Date parameters are matched only by position. A swapped pair such as
	 * imsi and profilo, or dataInvio and dataEspl, compiles but lands in the wrong fields.
	 */
	public MnpGispAttOut(Date dataRichiestaInvio, Date dataInvio,
			Long daScodare, Long daProcessare, String nomeRichiesta,
			String cas, String numTel, Date dataEspl, String imsi,
			String profilo, String tid, char interna, String forzaturaGui) {
		this.dataRichiestaInvio = dataRichiestaInvio;
		this.dataInvio = dataInvio;
		this.daScodare = daScodare;
		this.daProcessare = daProcessare;
		this.nomeRichiesta = nomeRichiesta;
		this.cas = cas;
		this.numTel = numTel;
		this.dataEspl = dataEspl;
		this.imsi = imsi;
		this.profilo = profilo;
		this.tid = tid;
		this.interna = interna;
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

	public String getProfilo() {
		return this.profilo;
	}

	public void setProfilo(String profilo) {
		this.profilo = profilo;
	}

	public String getTid() {
		return this.tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public char getInterna() {
		return this.interna;
	}

	public void setInterna(char interna) {
		this.interna = interna;
	}

}
