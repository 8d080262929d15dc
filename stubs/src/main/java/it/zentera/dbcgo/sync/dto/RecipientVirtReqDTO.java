/*
 * Stand-in for the DBCGO DTO RecipientVirtReqDTO, the argument of SyncService.notifyRecipientVirtReq
 * (remote EJB of the DBCGO system), built by DbcGoController. Bean with the properties set there.
 */
package it.zentera.dbcgo.sync.dto;

import java.io.Serializable;
import java.util.Date;

public class RecipientVirtReqDTO implements Serializable {

	private String abbonatoPrepagato;
	private String businessIdDon;
	private String businessIdRec;
	private String codiceFiscalePartitaIva;
	private String codiceIstat;
	private String codiceOperatoreDonating;
	private String codiceOperatoreRecipient;
	private String codicePrePostPagato;
	private String codicirifiutovalidazione;
	private String cognomeCliente;
	private Date dataAcquisizione;
	private Date dataCutOver;
	private Date dataCutOverCalc;
	private Date dataCutOverEff;
	private Date dataOraModifica;
	private Date dataPresaInCarico;
	private Date dataRicezioneRichiesta;
	private Date dataTransizione;
	private Date dataValidazioneEff;
	private Date dataValidazioneMax;
	private String descrizioneEsitoGisp;
	private String esitoCas;
	private Long flagEsp;
	private String flagFurto;
	private String flagPrevalidazione;
	private String flagTc;
	private String iccidSerialNumber;
	private String idRichiesta;
	private String marcaggio;
	private String msisdn;
	private String nomeCliente;
	private String nomeOtGeo;
	private String nomeOtLeg;
	private String numeroDocumento;
	private String prevalidazione;
	private String ragioneSociale;
	private Long richiestaadhoc;
	private String sottomarcaggio;
	private int stato;
	private String tipoCliente;
	private String tipoDocumento;

	public RecipientVirtReqDTO() {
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

	public String getCodiceIstat() {
		return codiceIstat;
	}

	public void setCodiceIstat(String codiceIstat) {
		this.codiceIstat = codiceIstat;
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

	public String getCodicirifiutovalidazione() {
		return codicirifiutovalidazione;
	}

	public void setCodicirifiutovalidazione(String codicirifiutovalidazione) {
		this.codicirifiutovalidazione = codicirifiutovalidazione;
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

	public Date getDataOraModifica() {
		return dataOraModifica;
	}

	public void setDataOraModifica(Date dataOraModifica) {
		this.dataOraModifica = dataOraModifica;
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

	public Date getDataTransizione() {
		return dataTransizione;
	}

	public void setDataTransizione(Date dataTransizione) {
		this.dataTransizione = dataTransizione;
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

	public String getDescrizioneEsitoGisp() {
		return descrizioneEsitoGisp;
	}

	public void setDescrizioneEsitoGisp(String descrizioneEsitoGisp) {
		this.descrizioneEsitoGisp = descrizioneEsitoGisp;
	}

	public String getEsitoCas() {
		return esitoCas;
	}

	public void setEsitoCas(String esitoCas) {
		this.esitoCas = esitoCas;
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

	public String getIccidSerialNumber() {
		return iccidSerialNumber;
	}

	public void setIccidSerialNumber(String iccidSerialNumber) {
		this.iccidSerialNumber = iccidSerialNumber;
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

	public String getNomeOtGeo() {
		return nomeOtGeo;
	}

	public void setNomeOtGeo(String nomeOtGeo) {
		this.nomeOtGeo = nomeOtGeo;
	}

	public String getNomeOtLeg() {
		return nomeOtLeg;
	}

	public void setNomeOtLeg(String nomeOtLeg) {
		this.nomeOtLeg = nomeOtLeg;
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

	public int getStato() {
		return stato;
	}

	public void setStato(int stato) {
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
