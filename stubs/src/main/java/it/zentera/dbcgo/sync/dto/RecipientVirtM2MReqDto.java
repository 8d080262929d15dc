/*
 * Stand-in for the DBCGO DTO RecipientVirtM2MReqDto, the argument of
 * SyncService.notifyRecipientVirtM2MReq (remote EJB of the DBCGO system), built by DbcGoController.
 * Bean with the properties set there.
 */
package it.zentera.dbcgo.sync.dto;

import java.io.Serializable;
import java.util.Date;

public class RecipientVirtM2MReqDto implements Serializable {

	private String abbonatoPrepagato;
	private String businessIdDon;
	private String businessIdRec;
	private String codiceFiscalePartitaIva;
	private String codiceOperatoreDonating;
	private String codiceOperatoreRecipient;
	private String codicePrePostPagato;
	private String codiceRifiutoValidazione;
	private String cognomeCliente;
	private Date dataAcquisizione;
	private Date dataCutOver;
	private Date dataCutOverCalc;
	private Date dataCutOverEff;
	private Date dataOraModifca;
	private Date dataPresaInCarico;
	private Date dataRicezioneRichiesta;
	private Date dataTransizioneStato;
	private Date dataValidazioneEff;
	private Date dataValidazioneMax;
	private Long flagEsp;
	private String flagFurto;
	private String flagPrevalidazione;
	private String flagTc;
	private String iccdSerialNumbre;
	private String idRichiesta;
	private String marcaggio;
	private String msisdn;
	private String nomeCliente;
	private String nomeOt;
	private String numeroDocumento;
	private String prevalidazione;
	private String ragioneSociale;
	private Long richiestaadhoc;
	private String sottomarcaggio;
	private Long stato;
	private String tipoCliente;
	private String tipoDocumento;

	public RecipientVirtM2MReqDto() {
	}

	public String getAbbonatoPrepagato() {
		return abbonatoPrepagato;
	}

	public void setAbbonatoPrepagato(String abbonatoPrepagato) {
		this.abbonatoPrepagato = abbonatoPrepagato;
	}

	public String getBusinessIdDon() {
		return businessIdDon;
	}

	public void setBusinessIdDon(String businessIdDon) {
		this.businessIdDon = businessIdDon;
	}

	public String getBusinessIdRec() {
		return businessIdRec;
	}

	public void setBusinessIdRec(String businessIdRec) {
		this.businessIdRec = businessIdRec;
	}

	public String getCodiceFiscalePartitaIva() {
		return codiceFiscalePartitaIva;
	}

	public void setCodiceFiscalePartitaIva(String codiceFiscalePartitaIva) {
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
	}

	public String getCodiceOperatoreDonating() {
		return codiceOperatoreDonating;
	}

	public void setCodiceOperatoreDonating(String codiceOperatoreDonating) {
		this.codiceOperatoreDonating = codiceOperatoreDonating;
	}

	public String getCodiceOperatoreRecipient() {
		return codiceOperatoreRecipient;
	}

	public void setCodiceOperatoreRecipient(String codiceOperatoreRecipient) {
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
	}

	public String getCodicePrePostPagato() {
		return codicePrePostPagato;
	}

	public void setCodicePrePostPagato(String codicePrePostPagato) {
		this.codicePrePostPagato = codicePrePostPagato;
	}

	public String getCodiceRifiutoValidazione() {
		return codiceRifiutoValidazione;
	}

	public void setCodiceRifiutoValidazione(String codiceRifiutoValidazione) {
		this.codiceRifiutoValidazione = codiceRifiutoValidazione;
	}

	public String getCognomeCliente() {
		return cognomeCliente;
	}

	public void setCognomeCliente(String cognomeCliente) {
		this.cognomeCliente = cognomeCliente;
	}

	public Date getDataAcquisizione() {
		return dataAcquisizione;
	}

	public void setDataAcquisizione(Date dataAcquisizione) {
		this.dataAcquisizione = dataAcquisizione;
	}

	public Date getDataCutOver() {
		return dataCutOver;
	}

	public void setDataCutOver(Date dataCutOver) {
		this.dataCutOver = dataCutOver;
	}

	public Date getDataCutOverCalc() {
		return dataCutOverCalc;
	}

	public void setDataCutOverCalc(Date dataCutOverCalc) {
		this.dataCutOverCalc = dataCutOverCalc;
	}

	public Date getDataCutOverEff() {
		return dataCutOverEff;
	}

	public void setDataCutOverEff(Date dataCutOverEff) {
		this.dataCutOverEff = dataCutOverEff;
	}

	public Date getDataOraModifca() {
		return dataOraModifca;
	}

	public void setDataOraModifca(Date dataOraModifca) {
		this.dataOraModifca = dataOraModifca;
	}

	public Date getDataPresaInCarico() {
		return dataPresaInCarico;
	}

	public void setDataPresaInCarico(Date dataPresaInCarico) {
		this.dataPresaInCarico = dataPresaInCarico;
	}

	public Date getDataRicezioneRichiesta() {
		return dataRicezioneRichiesta;
	}

	public void setDataRicezioneRichiesta(Date dataRicezioneRichiesta) {
		this.dataRicezioneRichiesta = dataRicezioneRichiesta;
	}

	public Date getDataTransizioneStato() {
		return dataTransizioneStato;
	}

	public void setDataTransizioneStato(Date dataTransizioneStato) {
		this.dataTransizioneStato = dataTransizioneStato;
	}

	public Date getDataValidazioneEff() {
		return dataValidazioneEff;
	}

	public void setDataValidazioneEff(Date dataValidazioneEff) {
		this.dataValidazioneEff = dataValidazioneEff;
	}

	public Date getDataValidazioneMax() {
		return dataValidazioneMax;
	}

	public void setDataValidazioneMax(Date dataValidazioneMax) {
		this.dataValidazioneMax = dataValidazioneMax;
	}

	public Long getFlagEsp() {
		return flagEsp;
	}

	public void setFlagEsp(Long flagEsp) {
		this.flagEsp = flagEsp;
	}

	public String getFlagFurto() {
		return flagFurto;
	}

	public void setFlagFurto(String flagFurto) {
		this.flagFurto = flagFurto;
	}

	public String getFlagPrevalidazione() {
		return flagPrevalidazione;
	}

	public void setFlagPrevalidazione(String flagPrevalidazione) {
		this.flagPrevalidazione = flagPrevalidazione;
	}

	public String getFlagTc() {
		return flagTc;
	}

	public void setFlagTc(String flagTc) {
		this.flagTc = flagTc;
	}

	public String getIccdSerialNumbre() {
		return iccdSerialNumbre;
	}

	public void setIccdSerialNumbre(String iccdSerialNumbre) {
		this.iccdSerialNumbre = iccdSerialNumbre;
	}

	public String getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getMarcaggio() {
		return marcaggio;
	}

	public void setMarcaggio(String marcaggio) {
		this.marcaggio = marcaggio;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getNomeCliente() {
		return nomeCliente;
	}

	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}

	public String getNomeOt() {
		return nomeOt;
	}

	public void setNomeOt(String nomeOt) {
		this.nomeOt = nomeOt;
	}

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public String getPrevalidazione() {
		return prevalidazione;
	}

	public void setPrevalidazione(String prevalidazione) {
		this.prevalidazione = prevalidazione;
	}

	public String getRagioneSociale() {
		return ragioneSociale;
	}

	public void setRagioneSociale(String ragioneSociale) {
		this.ragioneSociale = ragioneSociale;
	}

	public Long getRichiestaadhoc() {
		return richiestaadhoc;
	}

	public void setRichiestaadhoc(Long richiestaadhoc) {
		this.richiestaadhoc = richiestaadhoc;
	}

	public String getSottomarcaggio() {
		return sottomarcaggio;
	}

	public void setSottomarcaggio(String sottomarcaggio) {
		this.sottomarcaggio = sottomarcaggio;
	}

	public Long getStato() {
		return stato;
	}

	public void setStato(Long stato) {
		this.stato = stato;
	}

	public String getTipoCliente() {
		return tipoCliente;
	}

	public void setTipoCliente(String tipoCliente) {
		this.tipoCliente = tipoCliente;
	}

	public String getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

}
