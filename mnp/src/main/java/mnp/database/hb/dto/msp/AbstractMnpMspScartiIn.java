/*
 * A serializable base record whose fields are almost all plain text, including the two date-like
 * fields, with idProg as the only Long. Subclasses such as MnpMspScartiIn write the protected
 * fields directly in their constructors; other code reads and changes them through the getter and
 * setter pairs. No accessor validates, trims or converts its value. A null passed to a setter is
 * stored as is, and a field never set stays null.
 */
package mnp.database.hb.dto.msp;

import java.io.Serializable;


/**
 * Being abstract, this class is only instantiated through a subclass. Serialization covers the
 * fields declared here and those a subclass adds. Every field declared here is a String or a Long,
 * so none of them blocks serialization.
 */
public abstract class AbstractMnpMspScartiIn implements Serializable {

	/**
	 * The only non-String field, boxed so that it can be null. No constructor shown assigns it, so
	 * it stays null until setIdProg is called.
	 */
	protected Long idProg;
	protected String codiceOperatoreDonating;
	protected String prefissoTim;
	protected String numTelTim;
	protected String prefissoAom;
	protected String numTelAom;
	protected String iccidAom;
	protected String codiceFiscale;
	protected String partitaIva;
	protected String codicePrePostPagato;
	/**
	 * Held as text rather than as a Date, unlike the dataCutOver passed as a Date to MnpMspInRec's
	 * constructor. Any date format is the caller's to produce and parse.
	 */
	protected String dataCutOver;
	protected String cognomeCliente;
	protected String nomeCliente;
	protected String ragioneSociale;
	protected String tipoDocumento;
	protected String numeroDocumento;
	/**
	 * Text as well, for the same reason as dataCutOver above. Nothing here checks its format.
	 */
	protected String dataRichiesta;
	protected String tipoOperazione;
	protected String tecnologia;
	protected String imsi;
	protected String esito;
	protected String filler;
	protected String idreqInfobus;
	protected String tipoServizioSistemaMitt;
	/**
	 * Kept as an opaque string alongside esito and filler. This class never builds it from, or
	 * checks it against, the other fields.
	 */
	protected String recordScartato;
	protected String codiceDealer;
	protected String codProfiloTariffario;
	protected String descProfiloTariffario;
	protected String flagTc;

	/**
	 * Returns the stored reference, so null comes back whenever no value was set.
	 */
	public Long getIdProg() {
		return this.idProg;
	}

	public void setIdProg(Long idProg) {
		this.idProg = idProg;
	}

	public String getCodiceOperatoreDonating() {
		return this.codiceOperatoreDonating;
	}

	public void setCodiceOperatoreDonating(String codiceOperatoreDonating) {
		this.codiceOperatoreDonating = codiceOperatoreDonating;
	}

	public String getPrefissoTim() {
		return this.prefissoTim;
	}

	public void setPrefissoTim(String prefissoTim) {
		this.prefissoTim = prefissoTim;
	}

	public String getNumTelTim() {
		return this.numTelTim;
	}

	public void setNumTelTim(String numTelTim) {
		this.numTelTim = numTelTim;
	}

	public String getPrefissoAom() {
		return this.prefissoAom;
	}

	public void setPrefissoAom(String prefissoAom) {
		this.prefissoAom = prefissoAom;
	}

	public String getNumTelAom() {
		return this.numTelAom;
	}

	public void setNumTelAom(String numTelAom) {
		this.numTelAom = numTelAom;
	}

	public String getIccidAom() {
		return this.iccidAom;
	}

	public void setIccidAom(String iccidAom) {
		this.iccidAom = iccidAom;
	}

	public String getCodiceFiscale() {
		return this.codiceFiscale;
	}

	public void setCodiceFiscale(String codiceFiscale) {
		this.codiceFiscale = codiceFiscale;
	}

	public String getPartitaIva() {
		return this.partitaIva;
	}

	public void setPartitaIva(String partitaIva) {
		this.partitaIva = partitaIva;
	}

	public String getCodicePrePostPagato() {
		return this.codicePrePostPagato;
	}

	public void setCodicePrePostPagato(String codicePrePostPagato) {
		this.codicePrePostPagato = codicePrePostPagato;
	}

	public String getDataCutOver() {
		return this.dataCutOver;
	}

	public void setDataCutOver(String dataCutOver) {
		this.dataCutOver = dataCutOver;
	}

	public String getCognomeCliente() {
		return this.cognomeCliente;
	}

	public void setCognomeCliente(String cognomeCliente) {
		this.cognomeCliente = cognomeCliente;
	}

	public String getNomeCliente() {
		return this.nomeCliente;
	}

	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}

	public String getRagioneSociale() {
		return this.ragioneSociale;
	}

	public void setRagioneSociale(String ragioneSociale) {
		this.ragioneSociale = ragioneSociale;
	}

	public String getTipoDocumento() {
		return this.tipoDocumento;
	}

	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public String getNumeroDocumento() {
		return this.numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public String getDataRichiesta() {
		return this.dataRichiesta;
	}

	public void setDataRichiesta(String dataRichiesta) {
		this.dataRichiesta = dataRichiesta;
	}

	public String getTipoOperazione() {
		return this.tipoOperazione;
	}

	public void setTipoOperazione(String tipoOperazione) {
		this.tipoOperazione = tipoOperazione;
	}

	public String getTecnologia() {
		return this.tecnologia;
	}

	public void setTecnologia(String tecnologia) {
		this.tecnologia = tecnologia;
	}

	public String getImsi() {
		return this.imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getEsito() {
		return this.esito;
	}

	public void setEsito(String esito) {
		this.esito = esito;
	}

	public String getFiller() {
		return this.filler;
	}

	public void setFiller(String filler) {
		this.filler = filler;
	}

	public String getIdreqInfobus() {
		return this.idreqInfobus;
	}

	public void setIdreqInfobus(String idreqInfobus) {
		this.idreqInfobus = idreqInfobus;
	}

	public String getTipoServizioSistemaMitt() {
		return this.tipoServizioSistemaMitt;
	}

	public void setTipoServizioSistemaMitt(String tipoServizioSistemaMitt) {
		this.tipoServizioSistemaMitt = tipoServizioSistemaMitt;
	}

	public String getRecordScartato() {
		return this.recordScartato;
	}

	public void setRecordScartato(String recordScartato) {
		this.recordScartato = recordScartato;
	}

	public String getCodiceDealer() {
		return this.codiceDealer;
	}

	public void setCodiceDealer(String codiceDealer) {
		this.codiceDealer = codiceDealer;
	}

	public String getCodProfiloTariffario() {
		return this.codProfiloTariffario;
	}

	public void setCodProfiloTariffario(String codProfiloTariffario) {
		this.codProfiloTariffario = codProfiloTariffario;
	}

	public String getDescProfiloTariffario() {
		return this.descProfiloTariffario;
	}

	public void setDescProfiloTariffario(String descProfiloTariffario) {
		this.descProfiloTariffario = descProfiloTariffario;
	}

	public String getFlagTc() {
		return this.flagTc;
	}

	/**
	 * The parameter is spelled flagTC but writes the flagTc field. Callers see only the getFlagTc
	 * and setFlagTc names.
	 */
	public void setFlagTc(String flagTC) {
		this.flagTc = flagTC;
	}

}
