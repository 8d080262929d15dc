/*
 * Serializable bean for an outgoing request record that, besides numTel, holds numTelServB,
 * numAddiz1 and numAddiz2, plus esportaMain, olocode, imsi, tid, two send dates and dataEspl.
 * Neither argument constructor touches the extra numbers, esportaMain or uniqueId; those reach the
 * object only through their setters. Getters hand back stored references unchanged, so a Date
 * passed in stays shared with the caller.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpGispCessOutDonAbb implements Serializable {

	private Long uniqueId;
	private Date dataRichiestaInvio;
	private Date dataInvio;
	private Long daScodare;
	private Long daProcessare;
	private String nomeRichiesta;
	private String cas;
	private String numTel;
	/**
	 * Set only through setNumTelServB; both argument constructors leave it null.
	 */
	private String numTelServB;
	/**
	 * numAddiz1 and numAddiz2 are likewise filled only by their own setters and are null
	 * otherwise.
	 */
	private String numAddiz1;
	private String numAddiz2;
	private String imsi;
	/**
	 * Stays null unless setEsportaMain is called, since no constructor takes it.
	 */
	private String esportaMain;
	private String olocode;
	private Date dataEspl;
	private String tid;

	public MnpGispCessOutDonAbb() {
	}

	/**
	 * Leaves both send dates, daProcessare, dataEspl, imsi and every extra number field null.
	 */
	public MnpGispCessOutDonAbb(Long daScodare, String nomeRichiesta,
			String cas, String numTel, String olocode, String tid) {
		this.daScodare = daScodare;
		this.nomeRichiesta = nomeRichiesta;
		this.cas = cas;
		this.numTel = numTel;
		this.olocode = olocode;
		this.tid = tid;
	}

	/**
	 * Takes dataEspl before imsi, while the fields declare imsi first, so callers must follow this
	 * parameter list rather than the field order. Unlike MnpGispCessOut, this type has no
	 * forzaturaGui field.
	 */
	public MnpGispCessOutDonAbb(Date dataRichiestaInvio, Date dataInvio,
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

	public String getNumAddiz1() {
		return this.numAddiz1;
	}

	public void setNumAddiz1(String numAddiz1) {
		this.numAddiz1 = numAddiz1;
	}

	public String getNumAddiz2() {
		return this.numAddiz2;
	}

	public void setNumAddiz2(String numAddiz2) {
		this.numAddiz2 = numAddiz2;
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
