/*
 * Holds one record's values as a mutable, serializable bean. Two constructors fill different
 * subsets of the fields, and every field has a plain getter and setter with no checks, defaults or
 * derived values. No constructor sets uniqueId, so it stays null until setUniqueId is called.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a member changes that value and stops instances serialized before the change from
 * deserializing.
 */
public class MnpGispCessRestituzioneOut implements Serializable{
	private Long uniqueId;
	private Date dataUltimoInvio;
	private String nomeRichiesta;
	private Long numInvii;
	private Long daProcessare;
	private String cas;
	private String numTel;
	private String dataEspl;
	private String tid;
	private Long daScodare;
	
	/**
	 * Leaves every field null, including the Long ones. Reflective instantiation followed by
	 * setter calls relies on this public no-argument form.
	 */
	public MnpGispCessRestituzioneOut(){}
	
	/**
	 * Sets only the five given values. numInvii, daProcessare, tid, daScodare and uniqueId stay
	 * null, so code reading those Long fields must handle null rather than expect zero.
	 */
	public MnpGispCessRestituzioneOut(Date dataUltimoInvio, String nomeRichiesta, 
			String cas, String numTel, String dataEspl) {
		super();
		this.dataUltimoInvio = dataUltimoInvio;
		this.nomeRichiesta = nomeRichiesta;
		this.cas = cas;
		this.numTel = numTel;
		this.dataEspl = dataEspl;	
	}
	
	/**
	 * Sets every field except uniqueId. The Long arguments are stored as given, so a null argument
	 * stays null and nothing is unboxed here.
	 */
	public MnpGispCessRestituzioneOut(Date dataUltimoInvio,
			String nomeRichiesta, Long numInvii,
			Long daProcessare, String cas, String numTel, String dataEspl, String tid, Long daScodare) {
		super();
		this.dataUltimoInvio = dataUltimoInvio;
		this.nomeRichiesta = nomeRichiesta;
		this.numInvii = numInvii;
		this.daProcessare = daProcessare;
		this.cas = cas;
		this.numTel = numTel;
		this.dataEspl = dataEspl;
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
	 * Returns the stored Date reference itself, so a caller that mutates it, for example with
	 * setTime, changes this object's state as well.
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
