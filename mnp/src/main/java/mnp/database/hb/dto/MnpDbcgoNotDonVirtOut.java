/*
 * Holds one record of 46 nullable fields: identifiers, status codes, dates, party and document
 * details, flags and two CausaleCod codes. Callers fill it through one of two positional
 * constructors or field by field through setters, and read it back through the matching getters.
 * No constructor or setter checks, converts or copies its input, so whatever is passed, including
 * null, is exactly what later getters and toString see. It implements Serializable so instances
 * can go through Java serialization, and toString renders every field in declaration order.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

import mnp.database.hb.types.CausaleCod;

public class MnpDbcgoNotDonVirtOut implements Serializable {

	/**
	 * No constructor assigns uniqueId, so it is null on every new instance until setUniqueId is
	 * called after construction.
	 */
	private Long uniqueId;

	/**
	 * idRichiesta is the first parameter of both argument constructors, while uniqueId, declared
	 * just above it, is taken by neither.
	 */
	private String idRichiesta;

	/**
	 * daScodare is a boxed Long like stato, flagEsp and richiestaadhoc, so null is a possible
	 * value distinct from zero, and unboxing a null one into a primitive throws
	 * NullPointerException.
	 */
	private Long daScodare;

	private Date dataTransizione;

	private Date dataOraModifica;

	/**
	 * dataInvio is filled only by the 40-argument constructor; an instance built with the
	 * 16-argument one has it null until setDataInvio is called.
	 */
	private Date dataInvio;

	private Long stato;

	private String tipoCliente;

	private Date dataCutOverCalc;

	private Date dataValidazioneMax;

	private Date dataRicezioneRichiesta;

	private String codiceOperatoreDonating;

	private String codiceOperatoreRecipient;

	private String msisdn;

	private String codiceFiscalePartitaIva;

	private String codicePrePostPagato;

	private String codiceDealer;

	private Date dataCutOver;

	private String nomeCliente;

	private String cognomeCliente;

	private String ragioneSociale;

	private String tipoDocumento;

	private String numeroDocumento;

	private String iccidSerialNumber;

	private String nomeOt;

	/**
	 * Typed as CausaleCod, not String. Serializing an instance whose value here or in
	 * prevalidazione is non-null therefore needs CausaleCod to be serializable as well, or
	 * ObjectOutputStream throws NotSerializableException.
	 */
	private CausaleCod codicirifiutovalidazione;

	private Date dataValidazioneEff;

	private String businessId;

	private String flagTc;

	private String flagFurto;

	/**
	 * flagPrevalidazione (a String) and prevalidazione (a CausaleCod) are separate fields; the
	 * 16-argument constructor sets only the flag, while the 40-argument constructor sets both.
	 */
	private String flagPrevalidazione;

	private CausaleCod prevalidazione;

	private String sistemaMittente;

	private Long flagEsp;

	private String codProfiloTariffario;

	private String descProfiloTariffario;

	private Date dataPresaInCarico;

	private Date dataAcquisizione;

	private Long richiestaadhoc;

	private Date dataCutOverEff;

	private String msisdnParliSubito;

	/**
	 * codiceIstat, codicePdv, canale, sottoCanale and tipoAccountCim are taken by neither argument
	 * constructor; they are set only through their setters and otherwise stay null.
	 */
	private String codiceIstat;

	private String codicePdv;

	private String canale;

	private String sottoCanale;

	private String tipoAccountCim;

	/**
	 * Leaves all 46 fields null, so every value has to come from the setters.
	 */
	public MnpDbcgoNotDonVirtOut() {
		super();
	}

	/**
	 * Sets the 16 listed fields and leaves the other 30 null, including uniqueId, dataInvio, the
	 * party and document details and both CausaleCod fields. Several neighbouring parameters share
	 * a type: dataTransizione and dataOraModifica are both Date, and flagTc, flagFurto and
	 * flagPrevalidazione are all String. A call with those arguments swapped still compiles and
	 * stores the values in the wrong fields.
	 */
	public MnpDbcgoNotDonVirtOut(String idRichiesta, Long daScodare, Date dataTransizione, Date dataOraModifica,
			Long stato, String tipoCliente, Date dataCutOverCalc, Date dataRicezioneRichiesta,
			String codiceOperatoreDonating, String codiceOperatoreRecipient, String msisdn, String codicePrePostPagato,
			String flagTc, String flagFurto, String flagPrevalidazione, Long flagEsp) {
		super();
		this.idRichiesta = idRichiesta;
		this.daScodare = daScodare;
		this.dataTransizione = dataTransizione;
		this.dataOraModifica = dataOraModifica;
		this.stato = stato;
		this.tipoCliente = tipoCliente;
		this.dataCutOverCalc = dataCutOverCalc;
		this.dataRicezioneRichiesta = dataRicezioneRichiesta;
		this.codiceOperatoreDonating = codiceOperatoreDonating;
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
		this.msisdn = msisdn;
		this.codicePrePostPagato = codicePrePostPagato;
		this.flagTc = flagTc;
		this.flagFurto = flagFurto;
		this.flagPrevalidazione = flagPrevalidazione;
		this.flagEsp = flagEsp;
	}

	/**
	 * Sets 40 fields, idRichiesta through msisdnParliSubito, with parameters in field declaration
	 * order; uniqueId and the five fields declared after msisdnParliSubito stay null. Long runs of
	 * same-typed parameters, such as dataCutOverCalc, dataValidazioneMax and
	 * dataRicezioneRichiesta (all Date), mean out-of-order arguments still compile. Adding a
	 * parameter changes the signature, so existing calls stop compiling until they are updated.
	 */
	public MnpDbcgoNotDonVirtOut(String idRichiesta, Long daScodare, Date dataTransizione, Date dataOraModifica,
			Date dataInvio, Long stato, String tipoCliente, Date dataCutOverCalc, Date dataValidazioneMax,
			Date dataRicezioneRichiesta, String codiceOperatoreDonating, String codiceOperatoreRecipient, String msisdn,
			String codiceFiscalePartitaIva, String codicePrePostPagato, String codiceDealer, Date dataCutOver,
			String nomeCliente, String cognomeCliente, String ragioneSociale, String tipoDocumento,
			String numeroDocumento, String iccidSerialNumber, String nomeOt, CausaleCod codicirifiutovalidazione,
			Date dataValidazioneEff, String businessId, String flagTc, String flagFurto, String flagPrevalidazione,
			CausaleCod prevalidazione, String sistemaMittente, Long flagEsp, String codProfiloTariffario,
			String descProfiloTariffario, Date dataPresaInCarico, Date dataAcquisizione, Long richiestaadhoc,
			Date dataCutOverEff, String msisdnParliSubito) {
		super();
		this.idRichiesta = idRichiesta;
		this.daScodare = daScodare;
		this.dataTransizione = dataTransizione;
		this.dataOraModifica = dataOraModifica;
		this.dataInvio = dataInvio;
		this.stato = stato;
		this.tipoCliente = tipoCliente;
		this.dataCutOverCalc = dataCutOverCalc;
		this.dataValidazioneMax = dataValidazioneMax;
		this.dataRicezioneRichiesta = dataRicezioneRichiesta;
		this.codiceOperatoreDonating = codiceOperatoreDonating;
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
		this.msisdn = msisdn;
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
		this.codicePrePostPagato = codicePrePostPagato;
		this.codiceDealer = codiceDealer;
		this.dataCutOver = dataCutOver;
		this.nomeCliente = nomeCliente;
		this.cognomeCliente = cognomeCliente;
		this.ragioneSociale = ragioneSociale;
		this.tipoDocumento = tipoDocumento;
		this.numeroDocumento = numeroDocumento;
		this.iccidSerialNumber = iccidSerialNumber;
		this.nomeOt = nomeOt;
		this.codicirifiutovalidazione = codicirifiutovalidazione;
		this.dataValidazioneEff = dataValidazioneEff;
		this.businessId = businessId;
		this.flagTc = flagTc;
		this.flagFurto = flagFurto;
		this.flagPrevalidazione = flagPrevalidazione;
		this.prevalidazione = prevalidazione;
		this.sistemaMittente = sistemaMittente;
		this.flagEsp = flagEsp;
		this.codProfiloTariffario = codProfiloTariffario;
		this.descProfiloTariffario = descProfiloTariffario;
		this.dataPresaInCarico = dataPresaInCarico;
		this.dataAcquisizione = dataAcquisizione;
		this.richiestaadhoc = richiestaadhoc;
		this.dataCutOverEff = dataCutOverEff;
		this.msisdnParliSubito = msisdnParliSubito;
	}

	/**
	 * Returns whatever setUniqueId last stored, or null if it was never called, since neither
	 * argument constructor assigns it.
	 */
	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public Long getDaScodare() {
		return daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	/**
	 * Returns the stored Date object itself, not a copy, so mutating the result (for example with
	 * setTime) changes this instance's dataTransizione; every Date getter here behaves the same
	 * way.
	 */
	public Date getDataTransizione() {
		return dataTransizione;
	}

	/**
	 * Keeps the caller's Date reference, so later changes the caller makes to that Date also show
	 * up in this object.
	 */
	public void setDataTransizione(Date dataTransizione) {
		this.dataTransizione = dataTransizione;
	}

	public Date getDataOraModifica() {
		return dataOraModifica;
	}

	public void setDataOraModifica(Date dataOraModifica) {
		this.dataOraModifica = dataOraModifica;
	}

	public Date getDataInvio() {
		return dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}

	/**
	 * A null stato unboxed into a primitive long throws NullPointerException, so check for null or
	 * compare with Long.equals.
	 */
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

	public Date getDataCutOverCalc() {
		return dataCutOverCalc;
	}

	public void setDataCutOverCalc(Date dataCutOverCalc) {
		this.dataCutOverCalc = dataCutOverCalc;
	}

	public Date getDataValidazioneMax() {
		return dataValidazioneMax;
	}

	public void setDataValidazioneMax(Date dataValidazioneMax) {
		this.dataValidazioneMax = dataValidazioneMax;
	}

	public Date getDataRicezioneRichiesta() {
		return dataRicezioneRichiesta;
	}

	public void setDataRicezioneRichiesta(Date dataRicezioneRichiesta) {
		this.dataRicezioneRichiesta = dataRicezioneRichiesta;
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

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getCodiceFiscalePartitaIva() {
		return codiceFiscalePartitaIva;
	}

	public void setCodiceFiscalePartitaIva(String codiceFiscalePartitaIva) {
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
	}

	public String getCodicePrePostPagato() {
		return codicePrePostPagato;
	}

	public void setCodicePrePostPagato(String codicePrePostPagato) {
		this.codicePrePostPagato = codicePrePostPagato;
	}

	public String getCodiceDealer() {
		return codiceDealer;
	}

	public void setCodiceDealer(String codiceDealer) {
		this.codiceDealer = codiceDealer;
	}

	public Date getDataCutOver() {
		return dataCutOver;
	}

	public void setDataCutOver(Date dataCutOver) {
		this.dataCutOver = dataCutOver;
	}

	public String getNomeCliente() {
		return nomeCliente;
	}

	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}

	public String getCognomeCliente() {
		return cognomeCliente;
	}

	public void setCognomeCliente(String cognomeCliente) {
		this.cognomeCliente = cognomeCliente;
	}

	public String getRagioneSociale() {
		return ragioneSociale;
	}

	public void setRagioneSociale(String ragioneSociale) {
		this.ragioneSociale = ragioneSociale;
	}

	public String getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public String getIccidSerialNumber() {
		return iccidSerialNumber;
	}

	public void setIccidSerialNumber(String iccidSerialNumber) {
		this.iccidSerialNumber = iccidSerialNumber;
	}

	public String getNomeOt() {
		return nomeOt;
	}

	public void setNomeOt(String nomeOt) {
		this.nomeOt = nomeOt;
	}

	/**
	 * Returns the stored CausaleCod reference unchanged; it is null after the 16-argument or
	 * no-argument constructor unless this field's setter was called since.
	 */
	public CausaleCod getCodicirifiutovalidazione() {
		return codicirifiutovalidazione;
	}

	public void setCodicirifiutovalidazione(CausaleCod codicirifiutovalidazione) {
		this.codicirifiutovalidazione = codicirifiutovalidazione;
	}

	public Date getDataValidazioneEff() {
		return dataValidazioneEff;
	}

	public void setDataValidazioneEff(Date dataValidazioneEff) {
		this.dataValidazioneEff = dataValidazioneEff;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getFlagTc() {
		return flagTc;
	}

	public void setFlagTc(String flagTc) {
		this.flagTc = flagTc;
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

	public CausaleCod getPrevalidazione() {
		return prevalidazione;
	}

	public void setPrevalidazione(CausaleCod prevalidazione) {
		this.prevalidazione = prevalidazione;
	}

	public String getSistemaMittente() {
		return sistemaMittente;
	}

	public void setSistemaMittente(String sistemaMittente) {
		this.sistemaMittente = sistemaMittente;
	}

	/**
	 * flagEsp is a Long while flagTc, flagFurto and flagPrevalidazione are Strings, so code
	 * reading the flags must handle the two types separately.
	 */
	public Long getFlagEsp() {
		return flagEsp;
	}

	public void setFlagEsp(Long flagEsp) {
		this.flagEsp = flagEsp;
	}

	public String getCodProfiloTariffario() {
		return codProfiloTariffario;
	}

	public void setCodProfiloTariffario(String codProfiloTariffario) {
		this.codProfiloTariffario = codProfiloTariffario;
	}

	public String getDescProfiloTariffario() {
		return descProfiloTariffario;
	}

	public void setDescProfiloTariffario(String descProfiloTariffario) {
		this.descProfiloTariffario = descProfiloTariffario;
	}

	public Date getDataPresaInCarico() {
		return dataPresaInCarico;
	}

	public void setDataPresaInCarico(Date dataPresaInCarico) {
		this.dataPresaInCarico = dataPresaInCarico;
	}

	public Date getDataAcquisizione() {
		return dataAcquisizione;
	}

	public void setDataAcquisizione(Date dataAcquisizione) {
		this.dataAcquisizione = dataAcquisizione;
	}

	/**
	 * Like the other Long getters, this can return null, which is distinct from zero.
	 */
	public Long getRichiestaadhoc() {
		return richiestaadhoc;
	}

	public void setRichiestaadhoc(Long richiestaadhoc) {
		this.richiestaadhoc = richiestaadhoc;
	}

	public Date getDataCutOverEff() {
		return dataCutOverEff;
	}

	public void setDataCutOverEff(Date dataCutOverEff) {
		this.dataCutOverEff = dataCutOverEff;
	}

	public String getMsisdnParliSubito() {
		return msisdnParliSubito;
	}

	public void setMsisdnParliSubito(String msisdnParliSubito) {
		this.msisdnParliSubito = msisdnParliSubito;
	}

	/**
	 * Apart from toString, only this getter and setter pair touches codiceIstat; the same holds
	 * for codicePdv, canale, sottoCanale and tipoAccountCim below.
	 */
	public String getCodiceIstat() {
		return codiceIstat;
	}

	public void setCodiceIstat(String codiceIstat) {
		this.codiceIstat = codiceIstat;
	}

	public String getCodicePdv() {
		return codicePdv;
	}

	public void setCodicePdv(String codicePdv) {
		this.codicePdv = codicePdv;
	}

	public String getCanale() {
		return canale;
	}

	public void setCanale(String canale) {
		this.canale = canale;
	}

	public String getSottoCanale() {
		return sottoCanale;
	}

	public void setSottoCanale(String sottoCanale) {
		this.sottoCanale = sottoCanale;
	}

	public String getTipoAccountCim() {
		return tipoAccountCim;
	}

	public void setTipoAccountCim(String tipoAccountCim) {
		this.tipoAccountCim = tipoAccountCim;
	}

	/**
	 * Builds a single line of name=value pairs for all 46 fields in declaration order, uniqueId
	 * first. Date fields use Date.toString, which formats in the JVM default time zone, and
	 * CausaleCod fields use that type's own toString. A new field appears here only if it is added
	 * to this concatenation by hand.
	 */
	@Override
	public String toString() {
		// String concatenation converts each operand with String.valueOf, so null fields print as
		// the text null instead of throwing.
		return "MnpDbcgoNotDonVirtOut [uniqueId=" + uniqueId + ", idRichiesta=" + idRichiesta + ", daScodare="
				+ daScodare + ", dataTransizione=" + dataTransizione + ", dataOraModifica=" + dataOraModifica
				+ ", dataInvio=" + dataInvio + ", stato=" + stato + ", tipoCliente=" + tipoCliente
				+ ", dataCutOverCalc=" + dataCutOverCalc + ", dataValidazioneMax=" + dataValidazioneMax
				+ ", dataRicezioneRichiesta=" + dataRicezioneRichiesta + ", codiceOperatoreDonating="
				+ codiceOperatoreDonating + ", codiceOperatoreRecipient=" + codiceOperatoreRecipient + ", msisdn="
				+ msisdn + ", codiceFiscalePartitaIva=" + codiceFiscalePartitaIva + ", codicePrePostPagato="
				+ codicePrePostPagato + ", codiceDealer=" + codiceDealer + ", dataCutOver=" + dataCutOver
				+ ", nomeCliente=" + nomeCliente + ", cognomeCliente=" + cognomeCliente + ", ragioneSociale="
				+ ragioneSociale + ", tipoDocumento=" + tipoDocumento + ", numeroDocumento=" + numeroDocumento
				+ ", iccidSerialNumber=" + iccidSerialNumber + ", nomeOt=" + nomeOt + ", codicirifiutovalidazione="
				+ codicirifiutovalidazione + ", dataValidazioneEff=" + dataValidazioneEff + ", businessId=" + businessId
				+ ", flagTc=" + flagTc + ", flagFurto=" + flagFurto + ", flagPrevalidazione=" + flagPrevalidazione
				+ ", prevalidazione=" + prevalidazione + ", sistemaMittente=" + sistemaMittente + ", flagEsp=" + flagEsp
				+ ", codProfiloTariffario=" + codProfiloTariffario + ", descProfiloTariffario=" + descProfiloTariffario
				+ ", dataPresaInCarico=" + dataPresaInCarico + ", dataAcquisizione=" + dataAcquisizione
				+ ", richiestaadhoc=" + richiestaadhoc + ", dataCutOverEff=" + dataCutOverEff + ", msisdnParliSubito="
				+ msisdnParliSubito + ", codiceIstat=" + codiceIstat + ", codicePdv=" + codicePdv + ", canale=" + canale
				+ ", sottoCanale=" + sottoCanale + ", tipoAccountCim=" + tipoAccountCim + "]";
	}

}
