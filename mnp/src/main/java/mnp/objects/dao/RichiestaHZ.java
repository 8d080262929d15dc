/*
 * Serializable bean for one Home Zone request, holding an id, the process type, the current state,
 * the sender system, phone numbers, customer and address data, dates, flags and rejection details.
 * Each field is set and read on its own through a getter and setter. The class checks no
 * combination of fields, such as a state that fits the process type.
 */
package mnp.objects.dao;

import java.util.Date;

/**
 * Richiesta Home Zone (tabella delle richieste HZ gestita da RichiestaHZDAO).
 * tipoProcesso vale R per l'attivazione e C per la cessazione.
 */
public class RichiestaHZ implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is held as a Long, so it can be null, unlike the int fields, which start at 0.
	 */
	private Long idRichiesta;
	private String tipoProcesso;
	/**
	 * A new object starts with 0 here, a code that StatoRichiestaHZ.getStatoDescr has no name for,
	 * until setStato is called.
	 */
	private int stato;
	private String sistemaMittente;
	private String subsys;
	private String msisdn;
	private String directoryNumber;
	/**
	 * rgn is a String here but an int in HZRgn, so moving a value between the two needs a
	 * conversion.
	 */
	private String rgn;
	private String nomeCliente;
	private String cognomeCliente;
	private String denominazioneSociale;
	private String codiceFiscalePartitaIva;
	private String via;
	private String numeroCivico;
	private String localita;
	private String codiceComune;
	/**
	 * dac and dacCalc are two independent dates, and setting one never updates the other. Like the
	 * other Date fields, each is stored and returned as the same reference, so changing that Date
	 * object after the setter call also changes the request.
	 */
	private Date dac;
	private Date dacCalc;
	private Date dataRicezioneRichiesta;
	/**
	 * cessazioneRientro and daInviare are ints rather than booleans, and no range is enforced on
	 * either.
	 */
	private int cessazioneRientro;
	private int daInviare;
	private String causaleRifiuto;
	private String note;
	private String idReqInfobus;
	private String tipoClienteMobile;

	public Long getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getTipoProcesso() {
		return tipoProcesso;
	}

	public void setTipoProcesso(String tipoProcesso) {
		this.tipoProcesso = tipoProcesso;
	}

	public int getStato() {
		return stato;
	}

	public void setStato(int stato) {
		this.stato = stato;
	}

	public String getSistemaMittente() {
		return sistemaMittente;
	}

	public void setSistemaMittente(String sistemaMittente) {
		this.sistemaMittente = sistemaMittente;
	}

	public String getSubsys() {
		return subsys;
	}

	public void setSubsys(String subsys) {
		this.subsys = subsys;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getDirectoryNumber() {
		return directoryNumber;
	}

	public void setDirectoryNumber(String directoryNumber) {
		this.directoryNumber = directoryNumber;
	}

	public String getRgn() {
		return rgn;
	}

	public void setRgn(String rgn) {
		this.rgn = rgn;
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

	public String getDenominazioneSociale() {
		return denominazioneSociale;
	}

	public void setDenominazioneSociale(String denominazioneSociale) {
		this.denominazioneSociale = denominazioneSociale;
	}

	public String getCodiceFiscalePartitaIva() {
		return codiceFiscalePartitaIva;
	}

	public void setCodiceFiscalePartitaIva(String codiceFiscalePartitaIva) {
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
	}

	public String getVia() {
		return via;
	}

	public void setVia(String via) {
		this.via = via;
	}

	public String getNumeroCivico() {
		return numeroCivico;
	}

	public void setNumeroCivico(String numeroCivico) {
		this.numeroCivico = numeroCivico;
	}

	public String getLocalita() {
		return localita;
	}

	public void setLocalita(String localita) {
		this.localita = localita;
	}

	public String getCodiceComune() {
		return codiceComune;
	}

	public void setCodiceComune(String codiceComune) {
		this.codiceComune = codiceComune;
	}

	public Date getDac() {
		return dac;
	}

	public void setDac(Date dac) {
		this.dac = dac;
	}

	public Date getDacCalc() {
		return dacCalc;
	}

	public void setDacCalc(Date dacCalc) {
		this.dacCalc = dacCalc;
	}

	public Date getDataRicezioneRichiesta() {
		return dataRicezioneRichiesta;
	}

	public void setDataRicezioneRichiesta(Date dataRicezioneRichiesta) {
		this.dataRicezioneRichiesta = dataRicezioneRichiesta;
	}

	public int getCessazioneRientro() {
		return cessazioneRientro;
	}

	public void setCessazioneRientro(int cessazioneRientro) {
		this.cessazioneRientro = cessazioneRientro;
	}

	public int getDaInviare() {
		return daInviare;
	}

	public void setDaInviare(int daInviare) {
		this.daInviare = daInviare;
	}

	public String getCausaleRifiuto() {
		return causaleRifiuto;
	}

	public void setCausaleRifiuto(String causaleRifiuto) {
		this.causaleRifiuto = causaleRifiuto;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getIdReqInfobus() {
		return idReqInfobus;
	}

	public void setIdReqInfobus(String idReqInfobus) {
		this.idReqInfobus = idReqInfobus;
	}

	public String getTipoClienteMobile() {
		return tipoClienteMobile;
	}

	public void setTipoClienteMobile(String tipoClienteMobile) {
		this.tipoClienteMobile = tipoClienteMobile;
	}

}
