/*
 * Carries the same values as MnpGispCessRestituzioneOut plus the two strings rgnd and rgnr, as a
 * mutable serializable bean. It has a no-argument constructor, two filling constructors and a
 * getter and setter per field. No method validates or transforms a value: each setter stores its
 * argument and each getter returns the stored reference.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Without a declared serialVersionUID, any change to the member list changes the computed one and
 * breaks reading previously serialized instances.
 */
public class MnpGispCessResttpOut implements Serializable{
	private Long uniqueId;
	private Date dataUltimoInvio;
	private String nomeRichiesta;
	private Long numInvii;
	private Long daProcessare;
	private String cas;
	private String numTel;
	private String dataEspl;
	private String rgnd;
	private String rgnr;
	private String tid;
	private Long daScodare;
	
	/**
	 * Leaves all twelve fields null, for code that populates the object through setters.
	 */
	public MnpGispCessResttpOut(){}
	
	/**
	 * Sets the seven given values, ending with rgnd and rgnr. numInvii, daProcessare, tid,
	 * daScodare and uniqueId remain null. dataEspl, rgnd and rgnr are adjacent Strings, so swapped
	 * arguments still compile and land in the wrong fields.
	 */
	public MnpGispCessResttpOut(Date dataUltimoInvio, String nomeRichiesta, 
			String cas, String numTel, String dataEspl, String rgnd, String rgnr) {
		super();
		this.dataUltimoInvio = dataUltimoInvio;
		this.nomeRichiesta = nomeRichiesta;
		this.cas = cas;
		this.numTel = numTel;
		this.dataEspl = dataEspl;
		this.rgnd = rgnd;
		this.rgnr = rgnr;	
	}
	
	/**
	 * Sets all fields but uniqueId from eleven arguments, seven of them Strings. The compiler
	 * cannot catch a misplaced cas, numTel, dataEspl, rgnd, rgnr or tid, so the argument order
	 * must match this parameter list exactly.
	 */
	public MnpGispCessResttpOut(Date dataUltimoInvio,
			String nomeRichiesta, Long numInvii,
			Long daProcessare, String cas, String numTel, String dataEspl, String rgnd, String rgnr, String tid, Long daScodare) {
		super();
		this.dataUltimoInvio = dataUltimoInvio;
		this.nomeRichiesta = nomeRichiesta;
		this.numInvii = numInvii;
		this.daProcessare = daProcessare;
		this.cas = cas;
		this.numTel = numTel;
		this.dataEspl = dataEspl;
		this.rgnd = rgnd;
		this.rgnr = rgnr;
		this.tid = tid;
		this.daScodare = daScodare;
	}

	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	/**
	 * Hands out the stored Date reference, not a copy, so mutating the returned object alters this
	 * bean.
	 */
	public Date getDataUltimoInvio() {
		return dataUltimoInvio;
	}

	public void setDataUltimoInvio(Date dataUltimoInvio) {
		this.dataUltimoInvio = dataUltimoInvio;
	}

	public String getNomeRichiesta() {
		return nomeRichiesta;
	}

	public void setNomeRichiesta(String nomeRichiesta) {
		this.nomeRichiesta = nomeRichiesta;
	}

	public Long getNumInvii() {
		return numInvii;
	}

	public void setNumInvii(Long numInvii) {
		this.numInvii = numInvii;
	}

	public Long getDaProcessare() {
		return daProcessare;
	}

	public void setDaProcessare(Long daProcessare) {
		this.daProcessare = daProcessare;
	}

	public String getCas() {
		return cas;
	}

	public void setCas(String cas) {
		this.cas = cas;
	}

	public String getNumTel() {
		return numTel;
	}

	public void setNumTel(String numTel) {
		this.numTel = numTel;
	}

	public String getDataEspl() {
		return dataEspl;
	}

	public void setDataEspl(String dataEspl) {
		this.dataEspl = dataEspl;
	}

	public String getRgnd() {
		return rgnd;
	}

	public void setRgnd(String rgnd) {
		this.rgnd = rgnd;
	}

	public String getRgnr() {
		return rgnr;
	}

	public void setRgnr(String rgnr) {
		this.rgnr = rgnr;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public Long getDaScodare() {
		return daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

}
