/*
 * Carries one record as a serializable bean: 43 private fields, three constructors and a
 * getter/setter pair per field, with no validation, defaults or derived values. A caller builds it
 * empty, from a 16-value subset or from 41 values, then reads or overwrites any field through the
 * accessors. No code links one field to another, so keeping dates, stato and flags consistent is
 * left to whoever fills the object. Every field is an object type and starts as null, so any field
 * not passed in or set stays null.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

import mnp.database.hb.types.CausaleCod;

public class MnpDbcgoNotRecVirtOut implements Serializable {

	/**
	 * Left null by all three constructors; setUniqueId is the only code that assigns it.
	 */
	private Long uniqueId;
	private String idRichiesta;
	/**
	 * A Long wrapper rather than a primitive long, so it can be null; a caller unboxing it into a
	 * long gets a NullPointerException while it is unset.
	 */
	private Long daScodare;
	private Date dataOraModifica;
	private Date dataTransizione;
	private Date dataInvio;
	/**
	 * Also a nullable Long. The class places no range or allowed-value rule on it, so any value,
	 * including null, is accepted.
	 */
	private Long stato;
	private String tipoCliente;
	/**
	 * Every Date field holds the reference it was given, and java.util.Date is mutable, so these
	 * values are shared with whoever passed them in.
	 */
	private Date dataCutOverCalc;
	private Date dataValidazioneMax;
	private Date dataRicezioneRichiesta;
	private String codiceOperatoreDonating;
	private String codiceOperatoreRecipient;
	private String msisdn;
	private String codiceFiscalePartitaIva;
	private String codicePrePostPagato;
	private Date dataCutOver;
	private String nomeCliente;
	private String cognomeCliente;
	private String ragioneSociale;
	private String numeroDocumento;
	private String tipoDocumento;
	private String iccidSerialNumber;
	private String nomeOt;
	private String marcaggio;
	private String sottomarcaggio;
	/**
	 * Declared as CausaleCod rather than a String. Because the class is Serializable, an instance
	 * with this field set can only be serialized if the CausaleCod value is serializable too.
	 */
	private CausaleCod codicirifiutovalidazione;
	private Date dataValidazioneEff;
	private String businessIdRec;
	private String businessIdDon;
	private String flagTc;
	/**
	 * The second CausaleCod field, separate from codicirifiutovalidazione; the serialization rule
	 * on the field above applies here as well.
	 */
	private CausaleCod prevalidazione;
	/**
	 * Unlike the neighbouring String flags, this one is a Long, so its value can't be copied to or
	 * compared with those fields without a conversion.
	 */
	private Long flagEsp;
	private String flagPrevalidazione;
	private String flagFurto;
	private String abbonatoPrepagato;
	private String descrizioneEsitoGisp;
	private String esitoCas;
	private Date dataPresaInCarico;
	private Date dataAcquisizione;
	/**
	 * Another nullable Long, set only by the full constructor or by setRichiestaadhoc.
	 */
	private Long richiestaadhoc; 
	private Date dataCutOverEff; 
	/**
	 * Taken by neither argument constructor, so it gets a value only through setCodiceIstat.
	 */
	private String codiceIstat; 

	// Constructors

	/** default constructor */
	public MnpDbcgoNotRecVirtOut() {
	}

	/** minimal constructor */
	public MnpDbcgoNotRecVirtOut(String idRichiesta, Long daScodare,
			Date dataOraModifica, Date dataTransizione, Long stato,
			String tipoCliente, Date dataCutOverCalc,
			Date dataValidazioneMax, Date dataRicezioneRichiesta,
			String codiceOperatoreDonating, String codiceOperatoreRecipient,
			String msisdn, String flagTc,
			Long flagEsp, String flagPrevalidazione, String flagFurto) {
		// Stores the 16 arguments as given, with no null checks. The other 27 fields stay null,
		// among them dataInvio, uniqueId, codiceIstat and both CausaleCod fields.
		this.idRichiesta = idRichiesta;
		this.daScodare = daScodare;
		this.dataOraModifica = dataOraModifica;
		this.dataTransizione = dataTransizione;
		this.stato = stato;
		this.tipoCliente = tipoCliente;
		this.dataCutOverCalc = dataCutOverCalc;
		this.dataValidazioneMax = dataValidazioneMax;
		this.dataRicezioneRichiesta = dataRicezioneRichiesta;
		this.codiceOperatoreDonating = codiceOperatoreDonating;
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
		this.msisdn = msisdn;
		this.flagTc = flagTc;
		this.flagEsp = flagEsp;
		this.flagPrevalidazione = flagPrevalidazione;
		this.flagFurto = flagFurto;
	}

	/** full constructor */
	public MnpDbcgoNotRecVirtOut(String idRichiesta, Long daScodare,
			Date dataOraModifica, Date dataTransizione, Date dataInvio,
			Long stato, String tipoCliente, Date dataCutOverCalc,
			Date dataValidazioneMax, Date dataRicezioneRichiesta,
			String codiceOperatoreDonating, String codiceOperatoreRecipient,
			String msisdn, String codiceFiscalePartitaIva,
			String codicePrePostPagato, Date dataCutOver, String nomeCliente,
			String cognomeCliente, String ragioneSociale,
			String numeroDocumento, String tipoDocumento,
			String iccidSerialNumber, String nomeOt,
			String marcaggio, String sottomarcaggio, CausaleCod codicirifiutovalidazione,
			Date dataValidazioneEff, String businessIdRec, String businessIdDon,
			String flagTc, CausaleCod prevalidazione, Long flagEsp, String flagPrevalidazione, String flagFurto, String abbonatoPrepagato, String descrizioneEsitoGisp, String esitoCas, Date dataPresaInCarico, Date dataAcquisizione, Long richiestaadhoc, Date dataCutOverEff) {
		// Stores 41 of the 43 fields straight from the arguments; uniqueId and codiceIstat are not
		// among them. The parameter list has long runs of the same type, such as nomeCliente,
		// cognomeCliente, ragioneSociale, numeroDocumento and tipoDocumento. Swapping two of them
		// still compiles, so call sites must follow the declared order exactly.
		this.idRichiesta = idRichiesta;
		this.daScodare = daScodare;
		this.dataOraModifica = dataOraModifica;
		this.dataTransizione = dataTransizione;
		// dataInvio is a parameter here but not of the minimal constructor, so an object built
		// that way keeps dataInvio null until setDataInvio is called.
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
		this.dataCutOver = dataCutOver;
		this.nomeCliente = nomeCliente;
		this.cognomeCliente = cognomeCliente;
		this.ragioneSociale = ragioneSociale;
		this.numeroDocumento = numeroDocumento;
		this.tipoDocumento = tipoDocumento;
		this.iccidSerialNumber = iccidSerialNumber;
		this.nomeOt = nomeOt;
		this.marcaggio = marcaggio;
		this.sottomarcaggio = sottomarcaggio;
		// The two CausaleCod arguments sit apart in the list, with dataValidazioneEff, the
		// business ids and flagTc between them, so they are easy to mix up at a call site.
		this.codicirifiutovalidazione = codicirifiutovalidazione;
		this.dataValidazioneEff = dataValidazioneEff;
		this.businessIdRec = businessIdRec;
		this.businessIdDon = businessIdDon;
		this.flagTc = flagTc;
		this.prevalidazione = prevalidazione;
		this.flagEsp = flagEsp;
		this.flagPrevalidazione   = flagPrevalidazione;
		this.flagFurto = flagFurto;
		this.abbonatoPrepagato = abbonatoPrepagato;
		this.descrizioneEsitoGisp = descrizioneEsitoGisp;
		this.esitoCas = esitoCas;
		this.dataPresaInCarico = dataPresaInCarico;
		this.dataAcquisizione = dataAcquisizione;
		// richiestaadhoc and dataCutOverEff are the last two parameters; they are stored the same
		// way as the rest.
		this.richiestaadhoc = richiestaadhoc; 
		this.dataCutOverEff = dataCutOverEff; 
	}

	// Property accessors

	public Long getUniqueId() {
		return uniqueId;
	}

	/**
	 * The only assignment of uniqueId anywhere in the class; there is no check against null or
	 * duplicate values.
	 */
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}
	
	public String getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public Long getDaScodare() {
		// Returns the stored wrapper, which is null for an object made with the default
		// constructor.
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	/**
	 * Returns the stored Date itself, not a copy, so a change made through the returned reference
	 * also changes this object. The same holds for every Date getter in the class.
	 */
	public Date getDataOraModifica() {
		return this.dataOraModifica;
	}

	/**
	 * Keeps the caller's Date reference, so later changes to that Date also show up here. The same
	 * holds for every Date setter in the class.
	 */
	public void setDataOraModifica(Date dataOraModifica) {
		this.dataOraModifica = dataOraModifica;
	}

	public Date getDataTransizione() {
		return this.dataTransizione;
	}

	public void setDataTransizione(Date dataTransizione) {
		this.dataTransizione = dataTransizione;
	}

	public Date getDataInvio() {
		return this.dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}

	public Long getStato() {
		// Null unless a constructor or setStato supplied a value.
		return this.stato;
	}

	public void setStato(Long stato) {
		this.stato = stato;
	}

	public String getTipoCliente() {
		return this.tipoCliente;
	}

	public void setTipoCliente(String tipoCliente) {
		this.tipoCliente = tipoCliente;
	}

	public Date getDataCutOverCalc() {
		return this.dataCutOverCalc;
	}

	public void setDataCutOverCalc(Date dataCutOverCalc) {
		this.dataCutOverCalc = dataCutOverCalc;
	}

	public Date getDataValidazioneMax() {
		return this.dataValidazioneMax;
	}

	public void setDataValidazioneMax(Date dataValidazioneMax) {
		this.dataValidazioneMax = dataValidazioneMax;
	}

	public Date getDataRicezioneRichiesta() {
		return this.dataRicezioneRichiesta;
	}

	public void setDataRicezioneRichiesta(Date dataRicezioneRichiesta) {
		this.dataRicezioneRichiesta = dataRicezioneRichiesta;
	}

	public String getCodiceOperatoreDonating() {
		return this.codiceOperatoreDonating;
	}

	public void setCodiceOperatoreDonating(String codiceOperatoreDonating) {
		this.codiceOperatoreDonating = codiceOperatoreDonating;
	}

	public String getCodiceOperatoreRecipient() {
		return this.codiceOperatoreRecipient;
	}

	public void setCodiceOperatoreRecipient(String codiceOperatoreRecipient) {
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
	}

	public String getMsisdn() {
		return this.msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getCodiceFiscalePartitaIva() {
		return this.codiceFiscalePartitaIva;
	}

	public void setCodiceFiscalePartitaIva(String codiceFiscalePartitaIva) {
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
	}

	public String getCodicePrePostPagato() {
		return this.codicePrePostPagato;
	}

	public void setCodicePrePostPagato(String codicePrePostPagato) {
		this.codicePrePostPagato = codicePrePostPagato;
	}

	public Date getDataCutOver() {
		return this.dataCutOver;
	}

	public void setDataCutOver(Date dataCutOver) {
		this.dataCutOver = dataCutOver;
	}

	public String getNomeCliente() {
		return this.nomeCliente;
	}

	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}

	public String getCognomeCliente() {
		return this.cognomeCliente;
	}

	public void setCognomeCliente(String cognomeCliente) {
		this.cognomeCliente = cognomeCliente;
	}

	public String getRagioneSociale() {
		return this.ragioneSociale;
	}

	public void setRagioneSociale(String ragioneSociale) {
		this.ragioneSociale = ragioneSociale;
	}

	public String getNumeroDocumento() {
		return this.numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public String getTipoDocumento() {
		return this.tipoDocumento;
	}

	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public String getIccidSerialNumber() {
		return this.iccidSerialNumber;
	}

	public void setIccidSerialNumber(String iccidSerialNumber) {
		this.iccidSerialNumber = iccidSerialNumber;
	}

	public String getNomeOt() {
		return this.nomeOt;
	}

	public void setNomeOt(String nomeOt) {
		this.nomeOt = nomeOt;
	}

	public String getMarcaggio() {
		return marcaggio;
	}

	public void setMarcaggio(String marcaggio) {
		this.marcaggio = marcaggio;
	}
	
	public String getSottomarcaggio() {
		return sottomarcaggio;
	}

	public void setSottomarcaggio(String sottomarcaggio) {
		this.sottomarcaggio = sottomarcaggio;
	}

	public CausaleCod getCodicirifiutovalidazione() {
		// Returns the CausaleCod reference held in the field, or null when the minimal or default
		// constructor was used and no setter ran.
		return this.codicirifiutovalidazione;
	}

	public void setCodicirifiutovalidazione(CausaleCod codicirifiutovalidazione) {
		this.codicirifiutovalidazione = codicirifiutovalidazione;
	}

	public Date getDataValidazioneEff() {
		return this.dataValidazioneEff;
	}

	public void setDataValidazioneEff(Date dataValidazioneEff) {
		this.dataValidazioneEff = dataValidazioneEff;
	}

	public String getBusinessIdRec() {
		return this.businessIdRec;
	}

	public void setBusinessIdRec(String businessIdRec) {
		this.businessIdRec = businessIdRec;
	}

	public String getBusinessIdDon() {
		return this.businessIdDon;
	}

	public void setBusinessIdDon(String businessIdDon) {
		this.businessIdDon = businessIdDon;
	}

	/**
	 * @return the flagTc
	 */
	public String getFlagTc() {
		return flagTc;
	}

	/**
	 * @param flagTc the flagTc to set
	 */
	public void setFlagTc(String flagTc) {
		this.flagTc = flagTc;
	}
	
	
	public CausaleCod getPrevalidazione() {
		return prevalidazione;
	}

	public void setPrevalidazione(CausaleCod prevalidazione) {
		this.prevalidazione = prevalidazione;
	}
	
	public Long getFlagEsp() {
		// May be null, so unboxing it into a long needs a null check first.
		return flagEsp;
	}

	public void setFlagEsp(Long flagEsp) {
		this.flagEsp = flagEsp;
	}

	
	public String getFlagPrevalidazione() {
		return flagPrevalidazione;
	}

	public void setFlagPrevalidazione(String flagPrevalidazione) {
		this.flagPrevalidazione = flagPrevalidazione;
	}

	public String getFlagFurto() {
		return flagFurto;
	}

	public void setFlagFurto(String flagFurto) {
		this.flagFurto = flagFurto;
	}
	
	public String getAbbonatoPrepagato() {
		return abbonatoPrepagato;
	}

	public void setAbbonatoPrepagato(String abbonatoPrepagato) {
		this.abbonatoPrepagato = abbonatoPrepagato;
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
	
	public Date getDataPresaInCarico() {
		return this.dataPresaInCarico;
	}

	public void setDataPresaInCarico(Date dataPresaInCarico) {
		this.dataPresaInCarico = dataPresaInCarico;
	}
	
	public Date getDataAcquisizione() {
		return this.dataAcquisizione;
	}

	public void setDataAcquisizione(Date dataAcquisizione) {
		this.dataAcquisizione = dataAcquisizione;
	}
	
	public Long getRichiestaadhoc() {
		// Null unless the full constructor or setRichiestaadhoc supplied a value.
		return this.richiestaadhoc;
	}

	public void setRichiestaadhoc(Long richiestaadhoc) {
		this.richiestaadhoc = richiestaadhoc;
	}
	
	public Date getDataCutOverEff() {
		return this.dataCutOverEff;
	}

	public void setDataCutOverEff(Date dataCutOverEff) {
		this.dataCutOverEff = dataCutOverEff;
	}

	
	public String getCodiceIstat() {
		// Returns null unless setCodiceIstat has been called, because no constructor fills this
		// field.
		return this.codiceIstat;
	}

	public void setCodiceIstat(String codiceIstat) {
		this.codiceIstat = codiceIstat;
	}

	
}
