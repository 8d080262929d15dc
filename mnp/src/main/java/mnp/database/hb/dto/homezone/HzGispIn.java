/*
 * Serializable bean carrying one incoming request record: identifiers (uniqueId, idRichiesta,
 * idSystem, idReqInfobus), tipoServizio and tipoOperazione, prefissoDn and numeroDn, an msisdn,
 * the customer name fields, cfPartitaIva, address fields, a note and the dac date. Implementing
 * FlowInput lets an instance be passed wherever that interface is expected. The class only stores
 * values: every field starts null, and no setter validates, trims or cross-checks anything, so
 * callers must handle any field being null.
 */
package mnp.database.hb.dto.homezone;

import java.io.Serializable;
import java.util.Date;
import mnp.objects.FlowInput;

public class HzGispIn implements Serializable, FlowInput {

	private static final long serialVersionUID = 1L;

	private Long uniqueId;
	private Long daScodare;
	private Long idRichiesta;
	private String idSystem;
	private String idReqInfobus;
	private String tipoServizio;
	/**
	 * tipoOperazione is a Long while tipoServizio is a String; compare the Long with equals,
	 * because unboxing a null value throws NullPointerException.
	 */
	private Long tipoOperazione;
	/**
	 * prefissoDn and numeroDn are kept apart, unlike the single directoryNumber of
	 * HzGispCessOloOut, and nothing here joins them, so code that needs the whole number must
	 * concatenate them itself.
	 */
	private String prefissoDn;
	private String numeroDn;
	private String msisdn;
	private String subsys;
	/**
	 * nomeCliente, cognomeCliente and denominazioneSociale are independent fields; this class
	 * neither requires one of them to be set nor stops all three from being filled.
	 */
	private String nomeCliente;
	private String cognomeCliente;
	private String denominazioneSociale;
	private String cfPartitaIva;
	private String via;
	private String numeroCivico;
	private String localita;
	private String codiceComune;
	private String note;
	/**
	 * dac is a mutable java.util.Date that is stored and returned by reference, so changing the
	 * Date obtained from getDac also changes this record.
	 */
	private Date dac;

	/**
	 * The no-argument constructor leaves every field null, which lets frameworks build the bean by
	 * reflection and then fill it through the setters.
	 */
	public HzGispIn() {
	}

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getIdSystem() {
		return this.idSystem;
	}

	public void setIdSystem(String idSystem) {
		this.idSystem = idSystem;
	}

	public String getIdReqInfobus() {
		return this.idReqInfobus;
	}

	public void setIdReqInfobus(String idReqInfobus) {
		this.idReqInfobus = idReqInfobus;
	}

	public String getTipoServizio() {
		return this.tipoServizio;
	}

	public void setTipoServizio(String tipoServizio) {
		this.tipoServizio = tipoServizio;
	}

	public Long getTipoOperazione() {
		return this.tipoOperazione;
	}

	public void setTipoOperazione(Long tipoOperazione) {
		this.tipoOperazione = tipoOperazione;
	}

	public String getPrefissoDn() {
		return this.prefissoDn;
	}

	public void setPrefissoDn(String prefissoDn) {
		this.prefissoDn = prefissoDn;
	}

	public String getNumeroDn() {
		return this.numeroDn;
	}

	public void setNumeroDn(String numeroDn) {
		this.numeroDn = numeroDn;
	}

	public String getMsisdn() {
		return this.msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getSubsys() {
		return this.subsys;
	}

	public void setSubsys(String subsys) {
		this.subsys = subsys;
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

	public String getDenominazioneSociale() {
		return this.denominazioneSociale;
	}

	public void setDenominazioneSociale(String denominazioneSociale) {
		this.denominazioneSociale = denominazioneSociale;
	}

	public String getCfPartitaIva() {
		return this.cfPartitaIva;
	}

	public void setCfPartitaIva(String cfPartitaIva) {
		this.cfPartitaIva = cfPartitaIva;
	}

	public String getVia() {
		return this.via;
	}

	public void setVia(String via) {
		this.via = via;
	}

	public String getNumeroCivico() {
		return this.numeroCivico;
	}

	public void setNumeroCivico(String numeroCivico) {
		this.numeroCivico = numeroCivico;
	}

	public String getLocalita() {
		return this.localita;
	}

	public void setLocalita(String localita) {
		this.localita = localita;
	}

	public String getCodiceComune() {
		return this.codiceComune;
	}

	public void setCodiceComune(String codiceComune) {
		this.codiceComune = codiceComune;
	}

	public String getNote() {
		return this.note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Date getDac() {
		return this.dac;
	}

	public void setDac(Date dac) {
		this.dac = dac;
	}

}
