/*
 * Mutable serializable bean carrying one outgoing notification: identifiers, event data, operator
 * codes, an outcome code and reason, timestamps, subscriber identity and document details, and
 * several text flags. Every field has one getter and one setter that store or return the value as
 * given, with no validation, defaults or derived values. Three timestamps are Date objects, while
 * the cut-over date and the credit notification date and time are kept as strings, and one code is
 * held as a CausaleCod.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;
import mnp.database.hb.types.CausaleCod;

public class MnpMvnoNotificaDonOut implements Serializable {

	/**
	 * Fixed stream version, so recompiling does not by itself make older serialized copies
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every numeric field here is a Long wrapper, so an unset value stays null; unboxing it into a
	 * long throws NullPointerException.
	 */
	private Long uniqueId;
	private Long daScodare;
	/**
	 * Dates are held by reference: setters keep the caller's object and getters hand back the same
	 * one, so mutating it later changes this bean.
	 */
	private Date dataInvio;
	private Long eventoDbc;
	private String tipoEvento;
	private String numeroTelefonoAom;
	private String idRichiestaAom;
	private String iccid;
	/**
	 * Donating and recipient operator codes are separate strings; nothing here checks that they
	 * differ or match any registry entry.
	 */
	private String codiceOperatoreDonating;
	private String codiceOperatoreRecipient;
	/**
	 * Outcome code and its reason text are independent fields; setting one never clears or updates
	 * the other.
	 */
	private String codiceEsito;
	private String causaleEsito;
	private Date dataModificaStatoDbc;
	private String idRichiestaDbc;
	private String businessId;
	private String dataNotificaCredito;
	private String oraNotificaCredito;
	/**
	 * Stored as given, with no length or format check.
	 */
	private String codiceFiscalePartitaIva;
	private String tipoUtenza;
	private Date dataValidazione;
	/**
	 * Flags are strings, not booleans, so any text is accepted and callers must compare against
	 * the exact stored values, null included.
	 */
	private String flagTc;
	private String flagFurto;
	private String flagPrevalidazione;
	private String progettoAdHoc;
	private String codiceGruppo;
	private String cessatogg;
	private String routingNumber;
	/**
	 * Typed as CausaleCod rather than String, unlike causaleEsito; the setter stores whatever
	 * reference it gets, null included.
	 */
	private CausaleCod codicePrevalidazioneDbc;
	/**
	 * A string here, whereas MnpMvnoNotificaRecOut keeps dataCutOver as a Date, so values moved
	 * between the two need a conversion with an agreed format.
	 */
	private String dataCutOver;
	/**
	 * Person and company name fields are all optional strings; nothing enforces that either the
	 * name pair or ragioneSociale is set.
	 */
	private String cognome;
	private String nome;
	private String ragioneSociale;
	/**
	 * Document type and number are independent strings with no consistency check between them.
	 */
	private String tipoDocumento;
	private String numeroDocumento;

	/**
	 * Leaves every field null, including the Long and Date ones; callers fill the bean through the
	 * setters.
	 */
	public MnpMvnoNotificaDonOut() {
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

	public Date getDataInvio() {
		return this.dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}

	public Long getEventoDbc() {
		return this.eventoDbc;
	}

	public void setEventoDbc(Long eventoDbc) {
		this.eventoDbc = eventoDbc;
	}

	public String getTipoEvento() {
		return this.tipoEvento;
	}

	public void setTipoEvento(String tipoEvento) {
		this.tipoEvento = tipoEvento;
	}

	public String getNumeroTelefonoAom() {
		return this.numeroTelefonoAom;
	}

	public void setNumeroTelefonoAom(String numeroTelefonoAom) {
		this.numeroTelefonoAom = numeroTelefonoAom;
	}

	public String getIdRichiestaAom() {
		return this.idRichiestaAom;
	}

	public void setIdRichiestaAom(String idRichiestaAom) {
		this.idRichiestaAom = idRichiestaAom;
	}

	public String getIccid() {
		return this.iccid;
	}

	public void setIccid(String iccid) {
		this.iccid = iccid;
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

	public String getCodiceEsito() {
		return this.codiceEsito;
	}

	public void setCodiceEsito(String codiceEsito) {
		this.codiceEsito = codiceEsito;
	}

	public String getCausaleEsito() {
		return this.causaleEsito;
	}

	public void setCausaleEsito(String causaleEsito) {
		this.causaleEsito = causaleEsito;
	}

	public Date getDataModificaStatoDbc() {
		return this.dataModificaStatoDbc;
	}

	public void setDataModificaStatoDbc(Date dataModificaStatoDbc) {
		this.dataModificaStatoDbc = dataModificaStatoDbc;
	}

	public String getIdRichiestaDbc() {
		return this.idRichiestaDbc;
	}

	public void setIdRichiestaDbc(String idRichiestaDbc) {
		this.idRichiestaDbc = idRichiestaDbc;
	}

	public String getBusinessId() {
		return this.businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getDataNotificaCredito() {
		return this.dataNotificaCredito;
	}

	public void setDataNotificaCredito(String dataNotificaCredito) {
		this.dataNotificaCredito = dataNotificaCredito;
	}

	public String getOraNotificaCredito() {
		return this.oraNotificaCredito;
	}

	public void setOraNotificaCredito(String oraNotificaCredito) {
		this.oraNotificaCredito = oraNotificaCredito;
	}

	public String getCodiceFiscalePartitaIva() {
		return this.codiceFiscalePartitaIva;
	}

	public void setCodiceFiscalePartitaIva(String codiceFiscalePartitaIva) {
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
	}

	public String getTipoUtenza() {
		return this.tipoUtenza;
	}

	public void setTipoUtenza(String tipoUtenza) {
		this.tipoUtenza = tipoUtenza;
	}

	public Date getDataValidazione() {
		return this.dataValidazione;
	}

	/**
	 * Same Date sharing as dataInvio: the bean keeps the exact object passed in.
	 */
	public void setDataValidazione(Date dataValidazione) {
		this.dataValidazione = dataValidazione;
	}

	public String getFlagTc() {
		return this.flagTc;
	}

	public void setFlagTc(String flagTc) {
		this.flagTc = flagTc;
	}

	public String getFlagFurto() {
		return this.flagFurto;
	}

	public void setFlagFurto(String flagFurto) {
		this.flagFurto = flagFurto;
	}

	public String getFlagPrevalidazione() {
		return this.flagPrevalidazione;
	}

	public void setFlagPrevalidazione(String flagPrevalidazione) {
		this.flagPrevalidazione = flagPrevalidazione;
	}

	public String getProgettoAdHoc() {
		return this.progettoAdHoc;
	}

	public void setProgettoAdHoc(String progettoAdHoc) {
		this.progettoAdHoc = progettoAdHoc;
	}

	public String getCodiceGruppo() {
		return this.codiceGruppo;
	}

	public void setCodiceGruppo(String codiceGruppo) {
		this.codiceGruppo = codiceGruppo;
	}

	public String getCessatogg() {
		return this.cessatogg;
	}

	public void setCessatogg(String cessatogg) {
		this.cessatogg = cessatogg;
	}

	public String getRoutingNumber() {
		return this.routingNumber;
	}

	public void setRoutingNumber(String routingNumber) {
		this.routingNumber = routingNumber;
	}

	public CausaleCod getCodicePrevalidazioneDbc() {
		return this.codicePrevalidazioneDbc;
	}

	public void setCodicePrevalidazioneDbc(CausaleCod codicePrevalidazioneDbc) {
		this.codicePrevalidazioneDbc = codicePrevalidazioneDbc;
	}

	public String getDataCutOver() {
		return this.dataCutOver;
	}

	public void setDataCutOver(String dataCutOver) {
		this.dataCutOver = dataCutOver;
	}

	public String getCognome() {
		return this.cognome;
	}

	public void setCognome(String cognome) {
		this.cognome = cognome;
	}

	public String getNome() {
		return this.nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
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

}
