/*
 * Holds one record as plain mutable fields: a Long key, an outcome string and 33 other strings,
 * with no parsing, validation or logic of its own. An instance is filled either by the full
 * constructor, whose argument order mirrors the field order, or by the no-argument or two-argument
 * constructor followed by setters. Nothing checks which fields have been set. Each getter returns
 * the field as stored and each setter overwrites it, so the object holds whatever the caller last
 * wrote.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the runtime derives one from
 * the class structure. Adding, removing or retyping a field changes that value, and instances
 * serialized before the change then fail to deserialize with an InvalidClassException. Object's
 * equals and hashCode are kept, so two instances with identical field values compare unequal.
 */
public class MnpMscScartiIn implements Serializable{

	/**
	 * The only non-String field. As a boxed Long it can be null, for example after the no-argument
	 * constructor, and unboxing it to a primitive long then throws NullPointerException.
	 */
	private Long idProg;
	
	private String codiceOperatoreDonating;
	private String prefissoTim;
	private String numTelTim;
	private String prefissoAom;
	private String numTelAom;
	private String iccidAom;
	private String codiceFiscale;
	private String partitaIva;
	private String codicePrePostPagato;
	/**
	 * Held as text, as is dataRichiesta below. The class never parses or checks its format, so any
	 * string, including an empty one or null, is stored and returned unchanged.
	 */
	private String dataCutOver;
	private String cognomeCliente;
	private String nomeCliente;
	private String ragioneSociale;
	private String tipoDocumento;
	private String numeroDocumento;
	private String dataRichiesta;
	private String tipoOperazione;
	private String tecnologia;
	private String imsi;
	private String esito;
	private String filler;
	private String idreqInfobus;
	private String tipoServizioSistemaMitt;
	private String recordScartato;
	private String codiceDealer;
	private String codProfiloTariffario;
	private String descProfiloTariffario;
	private String flagTc;
	private String idContratto;
	private String flagFurto;
	private String flagPrevalidazione;
	private String progettoAdHoc;
	private String codiceGruppo;
	private String msisdnParliSubito;

	

	/**
	 * Needed because declaring the other constructors removes the implicit default. Any code that
	 * creates an instance with no arguments, including reflective creation, depends on it, and
	 * every field starts null.
	 */
	public MnpMscScartiIn() {
		super();
	}

	/**
	 * Fills only idProg and esito. The other 33 fields stay null until their setters run, so code
	 * reading an instance built this way must expect null from every other getter.
	 */
	public MnpMscScartiIn(Long idProg, String esito) {
		this.idProg = idProg;
		this.esito = esito;
	}
	
	/**
	 * Assigns every field from its parameter in declaration order: idProg first, then 34 strings
	 * from codiceOperatoreDonating to msisdnParliSubito. Every parameter after the first is a
	 * String, so passing two of them in swapped positions compiles and silently stores each value
	 * in the other's field. A new field needs a parameter inserted at the matching position, and
	 * every caller must follow that order exactly.
	 */
	public MnpMscScartiIn(Long idProg, String codiceOperatoreDonating,
			String prefissoTim, String numTelTim, String prefissoAom,
			String numTelAom, String iccidAom, String codiceFiscale, String partitaIva, String codicePrePostPagato,
			String dataCutOver, String cognomeCliente, String nomeCliente,
			String ragioneSociale, String tipoDocumento, String numeroDocumento, String dataRichiesta,
			String tipoOperazione, String tecnologia, String imsi,
			String esito, String filler, String idreqInfobus,
			String tipoServizioSistemaMitt, String recordScartato,
			String codiceDealer, String codProfiloTariffario,
			String descProfiloTariffario, String flagTc, String idContratto,
			String flagFurto, String flagPrevalidazione, String progettoAdHoc, String codiceGruppo, String msisdnParliSubito) {
		super();
		this.idProg = idProg;
		this.codiceOperatoreDonating = codiceOperatoreDonating;
		this.prefissoTim = prefissoTim;
		this.numTelTim = numTelTim;
		this.prefissoAom = prefissoAom;
		this.numTelAom = numTelAom;
		this.iccidAom = iccidAom;
		this.codiceFiscale = codiceFiscale;
		this.partitaIva = partitaIva;
		this.codicePrePostPagato = codicePrePostPagato;
		this.dataCutOver = dataCutOver;
		this.cognomeCliente = cognomeCliente;
		this.nomeCliente = nomeCliente;
		this.ragioneSociale = ragioneSociale;
		this.tipoDocumento = tipoDocumento;
		this.numeroDocumento = numeroDocumento;
		this.dataRichiesta = dataRichiesta;
		this.tipoOperazione = tipoOperazione;
		this.tecnologia = tecnologia;
		this.imsi = imsi;
		this.esito = esito;
		this.filler = filler;
		this.idreqInfobus = idreqInfobus;
		this.tipoServizioSistemaMitt = tipoServizioSistemaMitt;
		this.recordScartato = recordScartato;
		this.codiceDealer = codiceDealer;
		this.codProfiloTariffario = codProfiloTariffario;
		this.descProfiloTariffario = descProfiloTariffario;
		this.flagTc = flagTc;
		this.idContratto = idContratto;
		this.flagFurto = flagFurto;
		this.flagPrevalidazione = flagPrevalidazione;
		this.progettoAdHoc = progettoAdHoc;
		this.codiceGruppo = codiceGruppo;
		this.msisdnParliSubito = msisdnParliSubito;
	}

	/**
	 * Every accessor below is a direct read or write of one field, with no copying, trimming or
	 * null check. Calling a setter with null clears that field.
	 */
	public Long getIdProg() {
		return idProg;
	}

	public void setIdProg(Long idProg) {
		this.idProg = idProg;
	}

	public String getCodiceOperatoreDonating() {
		return codiceOperatoreDonating;
	}

	public void setCodiceOperatoreDonating(String codiceOperatoreDonating) {
		this.codiceOperatoreDonating = codiceOperatoreDonating;
	}

	public String getPrefissoTim() {
		return prefissoTim;
	}

	public void setPrefissoTim(String prefissoTim) {
		this.prefissoTim = prefissoTim;
	}

	public String getNumTelTim() {
		return numTelTim;
	}

	public void setNumTelTim(String numTelTim) {
		this.numTelTim = numTelTim;
	}

	public String getPrefissoAom() {
		return prefissoAom;
	}

	public void setPrefissoAom(String prefissoAom) {
		this.prefissoAom = prefissoAom;
	}

	public String getNumTelAom() {
		return numTelAom;
	}

	public void setNumTelAom(String numTelAom) {
		this.numTelAom = numTelAom;
	}

	public String getIccidAom() {
		return iccidAom;
	}

	public void setIccidAom(String iccidAom) {
		this.iccidAom = iccidAom;
	}
	
	public String getCodiceFiscale() {
		return codiceFiscale;
	}

	public void setCodiceFiscale(String codiceFiscale) {
		this.codiceFiscale = codiceFiscale;
	}

	public String getPartitaIva() {
		return partitaIva;
	}

	public void setPartitaIva(String partitaIva) {
		this.partitaIva = partitaIva;
	}

	public String getCodicePrePostPagato() {
		return codicePrePostPagato;
	}

	public void setCodicePrePostPagato(String codicePrePostPagato) {
		this.codicePrePostPagato = codicePrePostPagato;
	}

	public String getDataCutOver() {
		return dataCutOver;
	}

	public void setDataCutOver(String dataCutOver) {
		this.dataCutOver = dataCutOver;
	}

	public String getCognomeCliente() {
		return cognomeCliente;
	}

	public void setCognomeCliente(String cognomeCliente) {
		this.cognomeCliente = cognomeCliente;
	}

	public String getNomeCliente() {
		return nomeCliente;
	}

	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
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

	public String getDataRichiesta() {
		return dataRichiesta;
	}

	public void setDataRichiesta(String dataRichiesta) {
		this.dataRichiesta = dataRichiesta;
	}

	public String getTipoOperazione() {
		return tipoOperazione;
	}

	public void setTipoOperazione(String tipoOperazione) {
		this.tipoOperazione = tipoOperazione;
	}

	public String getTecnologia() {
		return tecnologia;
	}

	public void setTecnologia(String tecnologia) {
		this.tecnologia = tecnologia;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	/**
	 * Returns the outcome text as stored. It is null unless one of the two constructors that take
	 * esito supplied it or setEsito was called.
	 */
	public String getEsito() {
		return esito;
	}

	public void setEsito(String esito) {
		this.esito = esito;
	}

	public String getFiller() {
		return filler;
	}

	public void setFiller(String filler) {
		this.filler = filler;
	}

	public String getIdreqInfobus() {
		return idreqInfobus;
	}

	public void setIdreqInfobus(String idreqInfobus) {
		this.idreqInfobus = idreqInfobus;
	}

	public String getTipoServizioSistemaMitt() {
		return tipoServizioSistemaMitt;
	}

	public void setTipoServizioSistemaMitt(String tipoServizioSistemaMitt) {
		this.tipoServizioSistemaMitt = tipoServizioSistemaMitt;
	}

	public String getRecordScartato() {
		return recordScartato;
	}

	public void setRecordScartato(String recordScartato) {
		this.recordScartato = recordScartato;
	}

	public String getCodiceDealer() {
		return codiceDealer;
	}

	public void setCodiceDealer(String codiceDealer) {
		this.codiceDealer = codiceDealer;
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

	public String getFlagTc() {
		return flagTc;
	}

	public void setFlagTc(String flagTc) {
		this.flagTc = flagTc;
	}

	public String getIdContratto() {
		return idContratto;
	}

	public void setIdContratto(String idContratto) {
		this.idContratto = idContratto;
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

	public String getProgettoAdHoc() {
		return progettoAdHoc;
	}

	public void setProgettoAdHoc(String progettoAdHoc) {
		this.progettoAdHoc = progettoAdHoc;
	}

	public String getCodiceGruppo() {
		return codiceGruppo;
	}

	public void setCodiceGruppo(String codiceGruppo) {
		this.codiceGruppo = codiceGruppo;
	}
	
	public String getMsisdnParliSubito() {
		return msisdnParliSubito;
	}

	/**
	 * The last field, the last constructor parameter and this pair change together. Keeping them
	 * aligned preserves the positional mapping of the full constructor.
	 */
	public void setMsisdnParliSubito(String msisdnParliSubito) {
		this.msisdnParliSubito = msisdnParliSubito;
	}

}
