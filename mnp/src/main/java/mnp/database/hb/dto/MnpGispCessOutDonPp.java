/*
 * Serializable bean with the same layout as MnpGispCessOutDonAbb minus numAddiz1 and numAddiz2. It
 * holds nomeRichiesta, cas, numTel, numTelServB, imsi, esportaMain, olocode, tid, daScodare,
 * daProcessare and three dates. Each argument constructor fills a subset, while numTelServB,
 * esportaMain and uniqueId are reachable only through setters. Getters return stored references as
 * they are.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpGispCessOutDonPp implements Serializable {

	/**
	 * Null after any constructor; it is filled only by setUniqueId.
	 */
	private Long uniqueId;
	private Date dataRichiestaInvio;
	private Date dataInvio;
	private Long daScodare;
	private Long daProcessare;
	private String nomeRichiesta;
	private String cas;
	private String numTel;
	/**
	 * No constructor sets it, so it is null until setNumTelServB is called.
	 */
	private String numTelServB;
	private String imsi;
	/**
	 * Likewise left null by every constructor; only setEsportaMain fills it.
	 */
	private String esportaMain;
	private String olocode;
	private Date dataEspl;
	private String tid;

	public MnpGispCessOutDonPp() {
	}

	/**
	 * Also leaves dataRichiestaInvio, dataInvio, daProcessare, dataEspl and imsi null.
	 */
	public MnpGispCessOutDonPp(Long daScodare, String nomeRichiesta,
			String cas, String numTel, String olocode, String tid) {
		this.daScodare = daScodare;
		this.nomeRichiesta = nomeRichiesta;
		this.cas = cas;
		this.numTel = numTel;
		this.olocode = olocode;
		this.tid = tid;
	}

	/**
	 * Parameters run dataEspl then imsi, which differs from the field order. olocode and tid are
	 * adjacent Strings, so swapping them compiles but stores each in the other's field.
	 */
	public MnpGispCessOutDonPp(Date dataRichiestaInvio, Date dataInvio,
			Long daScodare, Long daProcessare, String nomeRichiesta,
			String cas, String numTel, Date dataEspl, String imsi,
			String olocode, String tid) {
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

	public String getNumTelServB() {
		return this.numTelServB;
	}

	public void setNumTelServB(String numTelServB) {
		this.numTelServB = numTelServB;
	}

	public String getImsi() {
		return this.imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getEsportaMain() {
		return this.esportaMain;
	}

	public void setEsportaMain(String esportaMain) {
		this.esportaMain = esportaMain;
	}

	public String getOlocode() {
		return this.olocode;
	}

	public void setOlocode(String olocode) {
		this.olocode = olocode;
	}

	public Date getDataEspl() {
		return this.dataEspl;
	}

	public void setDataEspl(Date dataEspl) {
		this.dataEspl = dataEspl;
	}

	public String getTid() {
		return this.tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

}
