/*
 * Holds one incoming request record as plain properties and implements FlowInput and Serializable,
 * declaring no behaviour besides the accessors. Whatever reads the incoming flow fills it through
 * the setters, and later code reads it back through the getters. Nothing is validated, trimmed or
 * converted in between.
 */
package mnp.objects.dao.sistemiConsumer;

import java.util.Date;
import mnp.objects.FlowInput;

/**
 * Richiesta Home Zone ricevuta da CRMC (record valido del flusso in ingresso).
 */
public class HZCrmcIn implements FlowInput, java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * uniqueId and idRichiesta are boxed Longs that stay null until set, so unboxing them before
	 * they are assigned throws NullPointerException.
	 */
	private Long uniqueId;
	private Long idRichiesta;
	private String subsys;
	/**
	 * The directory number arrives as two Strings, prefix and number, and nothing here joins them.
	 * Code that needs the full number must concatenate them itself.
	 */
	private String prefissoDN;
	private String numeroDN;
	/**
	 * This field is an int, so a record whose operation type was never set reads 0.
	 */
	private int tipoOperazione;
	private String msisdn;
	/**
	 * The name, surname and company name are separate nullable Strings. This class does not
	 * require any of them or check that one is present.
	 */
	private String nomeCliente;
	private String cognomeCliente;
	private String denominazioneSociale;
	private String codiceFiscalePartitaIva;
	private String via;
	private String localita;
	private String numeroCivico;
	private String codiceComune;
	/**
	 * dac stores the Date object passed in and returns it unchanged, so later changes to that
	 * object are seen here.
	 */
	private Date dac;
	private String tipoServizio;
	/**
	 * idSystem and idReqInfobus are plain Strings with no format enforced.
	 */
	private String idSystem;
	private String idReqInfobus;
	private String note;
	/**
	 * daScodare is an int and reads 0 unless a caller sets it.
	 */
	private int daScodare;

	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getSubsys() {
		return subsys;
	}

	public void setSubsys(String subsys) {
		this.subsys = subsys;
	}

	public String getPrefissoDN() {
		return prefissoDN;
	}

	public void setPrefissoDN(String prefissoDN) {
		this.prefissoDN = prefissoDN;
	}

	public String getNumeroDN() {
		return numeroDN;
	}

	public void setNumeroDN(String numeroDN) {
		this.numeroDN = numeroDN;
	}

	public int getTipoOperazione() {
		return tipoOperazione;
	}

	public void setTipoOperazione(int tipoOperazione) {
		this.tipoOperazione = tipoOperazione;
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

	public String getLocalita() {
		return localita;
	}

	public void setLocalita(String localita) {
		this.localita = localita;
	}

	public String getNumeroCivico() {
		return numeroCivico;
	}

	public void setNumeroCivico(String numeroCivico) {
		this.numeroCivico = numeroCivico;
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

	public String getTipoServizio() {
		return tipoServizio;
	}

	public void setTipoServizio(String tipoServizio) {
		this.tipoServizio = tipoServizio;
	}

	public String getIdSystem() {
		return idSystem;
	}

	public void setIdSystem(String idSystem) {
		this.idSystem = idSystem;
	}

	public String getIdReqInfobus() {
		return idReqInfobus;
	}

	public void setIdReqInfobus(String idReqInfobus) {
		this.idReqInfobus = idReqInfobus;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public int getDaScodare() {
		return daScodare;
	}

	public void setDaScodare(int daScodare) {
		this.daScodare = daScodare;
	}

}
