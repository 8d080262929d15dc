/*
 * Holds one row of many values as a mutable serializable bean. It has a no-argument constructor, a
 * five-argument constructor for a small set of fields, a 32-argument constructor for nearly all
 * fields, and a plain getter and setter per field. Unlike MnpGispCessRestituzioneOut,
 * MnpGispCessResttpOut and MnpGispNotificaIn, uniqueId here is a String, and a separate Long
 * idProg exists. No constructor sets idProg, and no method checks or converts values.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * With no declared serialVersionUID, adding or removing any of the 33 fields changes the computed
 * identifier and prevents reading older serialized instances.
 */
public class MnpGispRetrieveOut implements Serializable{
	/**
	 * idProg is written only through setIdProg, so every newly constructed instance has it null.
	 */
	private Long idProg;
	/**
	 * uniqueId is a String here while the same-named field in the sibling classes is a Long, so
	 * code copying values between them must convert explicitly.
	 */
	private String uniqueId;
	private Long daScodare;
	private Date dataInvio;
	private String idRichiesta;
	private String msisdn;
	/**
	 * respTimeout, daScodare and msisdnType are boxed Longs. Any of them may be null, and unboxing
	 * a null one into a primitive throws NullPointerException.
	 */
	private Long respTimeout;
	private String respCode;
	private String respMSG;
	private String stato;
	private String respCessazioneMnp;
	private String respOperatoreInterno;
	private String anagr;
	private String iccid;
	private String descProfilo;
	private String respTipologia;
	private String respValueUsage;
	private String respMainMsisdn;
	private String respServizioAttivo;
	private String respAdditional;
	private String respCfPiva;
	private String respMarcaggio;
	private String profilo;
	private String stateHZ;
	private String statoSlaveHZ;
	private String respPrepagato;
	private String respFs;
	private String respFraud;
	private String respSottoservizio;
	private String respReteStato;
	private String respReteTipologia;
	private String respReteDataUltimaOper;
	private Long msisdnType;
	
	/**
	 * Leaves all 33 fields null.
	 */
	public MnpGispRetrieveOut() {
		super();
	}

	/**
	 * Sets only daScodare, idRichiesta, msisdn, respTimeout and msisdnType, and leaves every other
	 * field null, including uniqueId, dataInvio and stato. For example, new MnpGispRetrieveOut(1L,
	 * "R1", "M1", 30L, 0L) gives getRespTimeout() == 30 but getRespCode() == null and getStato()
	 * == null.
	 */
	public MnpGispRetrieveOut(Long daScodare, String idRichiesta,
			String msisdn, Long respTimeout, Long msisdnType) {
		super();
		this.daScodare = daScodare;
		this.idRichiesta = idRichiesta;
		this.msisdn = msisdn;
		this.respTimeout = respTimeout;
		this.msisdnType = msisdnType;
	}
	
	
	/**
	 * Sets 32 of the 33 fields, all but idProg, and its parameters follow the field declaration
	 * order. Arguments 7 through 31 are 25 consecutive Strings, from respCode to
	 * respReteDataUltimaOper. A caller that drops or swaps one still compiles while every later
	 * value lands in the wrong field, so a new field must go in the same position in the
	 * declarations, this parameter list and this body.
	 */
	public MnpGispRetrieveOut(String uniqueId, Long daScodare, Date dataInvio,
			String idRichiesta, String msisdn, Long respTimeout,
			String respCode, String respMSG, String stato,
			String respCessazioneMnp, String respOperatoreInterno,
			String anagr, String iccid, String descProfilo,
			String respTipologia, String respValueUsage,
			String respMainMsisdn, String respServizioAttivo,
			String respAdditional, String respCfPiva, String respMarcaggio,
			String profilo, String stateHZ, String statoSlaveHZ,
			String respPrepagato, String respFs, String respFraud,
			String respSottoservizio,String respReteStato,
			String respReteTipologia, String respReteDataUltimaOper,
			Long msisdnType) {
		super();
		this.uniqueId = uniqueId;
		this.daScodare = daScodare;
		this.dataInvio = dataInvio;
		this.idRichiesta = idRichiesta;
		this.msisdn = msisdn;
		this.respTimeout = respTimeout;
		this.respCode = respCode;
		this.respMSG = respMSG;
		this.stato = stato;
		this.respCessazioneMnp = respCessazioneMnp;
		this.respOperatoreInterno = respOperatoreInterno;
		this.anagr = anagr;
		this.iccid = iccid;
		this.descProfilo = descProfilo;
		this.respTipologia = respTipologia;
		this.respValueUsage = respValueUsage;
		this.respMainMsisdn = respMainMsisdn;
		this.respServizioAttivo = respServizioAttivo;
		this.respAdditional = respAdditional;
		this.respCfPiva = respCfPiva;
		this.respMarcaggio = respMarcaggio;
		this.profilo = profilo;
		this.stateHZ = stateHZ;
		this.statoSlaveHZ = statoSlaveHZ;
		this.respPrepagato = respPrepagato;
		this.respFs = respFs;
		this.respFraud = respFraud;
		this.respSottoservizio = respSottoservizio;
		this.respReteStato = respReteStato;
		this.respReteTipologia = respReteTipologia;
		this.respReteDataUltimaOper = respReteDataUltimaOper;
		this.msisdnType = msisdnType;
	}

	public Long getIdProg() {
		return idProg;
	}

	public void setIdProg(Long idProg) {
		this.idProg = idProg;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getDaScodare() {
		return daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	/**
	 * Returns the stored Date reference, not a copy, so a caller mutating it changes this bean's
	 * dataInvio.
	 */
	public Date getDataInvio() {
		return dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}

	public String getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public Long getRespTimeout() {
		return respTimeout;
	}

	public void setRespTimeout(Long respTimeout) {
		this.respTimeout = respTimeout;
	}

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMSG() {
		return respMSG;
	}

	public void setRespMSG(String respMSG) {
		this.respMSG = respMSG;
	}

	public String getStato() {
		return stato;
	}

	public void setStato(String stato) {
		this.stato = stato;
	}

	public String getRespCessazioneMnp() {
		return respCessazioneMnp;
	}

	public void setRespCessazioneMnp(String respCessazioneMnp) {
		this.respCessazioneMnp = respCessazioneMnp;
	}

	public String getRespOperatoreInterno() {
		return respOperatoreInterno;
	}

	public void setRespOperatoreInterno(String respOperatoreInterno) {
		this.respOperatoreInterno = respOperatoreInterno;
	}

	public String getAnagr() {
		return anagr;
	}

	public void setAnagr(String anagr) {
		this.anagr = anagr;
	}

	public String getIccid() {
		return iccid;
	}

	public void setIccid(String iccid) {
		this.iccid = iccid;
	}

	public String getDescProfilo() {
		return descProfilo;
	}

	public void setDescProfilo(String descProfilo) {
		this.descProfilo = descProfilo;
	}

	public String getRespTipologia() {
		return respTipologia;
	}

	public void setRespTipologia(String respTipologia) {
		this.respTipologia = respTipologia;
	}

	public String getRespValueUsage() {
		return respValueUsage;
	}

	public void setRespValueUsage(String respValueUsage) {
		this.respValueUsage = respValueUsage;
	}

	public String getRespMainMsisdn() {
		return respMainMsisdn;
	}

	public void setRespMainMsisdn(String respMainMsisdn) {
		this.respMainMsisdn = respMainMsisdn;
	}

	public String getRespServizioAttivo() {
		return respServizioAttivo;
	}

	public void setRespServizioAttivo(String respServizioAttivo) {
		this.respServizioAttivo = respServizioAttivo;
	}

	public String getRespAdditional() {
		return respAdditional;
	}

	public void setRespAdditional(String respAdditional) {
		this.respAdditional = respAdditional;
	}

	public String getRespCfPiva() {
		return respCfPiva;
	}

	public void setRespCfPiva(String respCfPiva) {
		this.respCfPiva = respCfPiva;
	}

	public String getRespMarcaggio() {
		return respMarcaggio;
	}

	public void setRespMarcaggio(String respMarcaggio) {
		this.respMarcaggio = respMarcaggio;
	}
	
	public String getProfilo() {
		return profilo;
	}

	public void setProfilo(String profilo) {
		this.profilo = profilo;
	}
	
	
	public String getStateHZ() {
		return stateHZ;
	}

	public void setStateHZ(String stateHZ) {
		this.stateHZ = stateHZ;
	}

	public String getStatoSlaveHZ() {
		return statoSlaveHZ;
	}

	public void setStatoSlaveHZ(String statoSlaveHZ) {
		this.statoSlaveHZ = statoSlaveHZ;
	}

	public String getRespPrepagato() {
		return respPrepagato;
	}

	public void setRespPrepagato(String respPrepagato) {
		this.respPrepagato = respPrepagato;
	}
	
	public String getRespFs() {
		return respFs;
	}

	public void setRespFs(String respFs) {
		this.respFs = respFs;
	}

	public String getRespFraud() {
		return respFraud;
	}

	public void setRespFraud(String respFraud) {
		this.respFraud = respFraud;
	}
	
	public String getRespSottoservizio() {
		return respSottoservizio;
	}
	
	public void setRespSottoservizio(String respSottoservizio) {
		this.respSottoservizio = respSottoservizio;
	}
	
	public String getRespReteStato() {
		return respReteStato;
	}

	public void setRespReteStato(String respReteStato) {
		this.respReteStato = respReteStato;
	}

	public String getRespReteTipologia() {
		return respReteTipologia;
	}

	public void setRespReteTipologia(String respReteTipologia) {
		this.respReteTipologia = respReteTipologia;
	}

	public String getRespReteDataUltimaOper() {
		return respReteDataUltimaOper;
	}

	public void setRespReteDataUltimaOper(String respReteDataUltimaOper) {
		this.respReteDataUltimaOper = respReteDataUltimaOper;
	}

	public Long getMsisdnType() {
		return msisdnType;
	}

	/**
	 * Stores any Long including null, with no range or allowed-value check, so code that branches
	 * on msisdnType must handle null and unexpected values itself.
	 */
	public void setMsisdnType(Long msisdnType) {
		this.msisdnType = msisdnType;
	}

}
