/*
 * Holds one outgoing record as a plain serializable bean. Every field is a nullable wrapper or
 * reference, read and written only through paired getters and setters that do no checking or
 * conversion. Instances are built empty, with the five-value constructor, or with the full
 * constructor. The class keeps no rule linking fields, so consistency between state, dates, file
 * names and flags rests entirely with whoever fills it.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

import mnp.database.hb.types.CausaleDesc;

public class MnpDbssOutRec implements Serializable {

	/**
	 * Neither argument constructor assigns this, so it starts null in every instance and only
	 * setIdProg changes it.
	 */
	private Long idProg;
	private String orderItemId;
	private String statoRichiesta;
	/**
	 * The only field whose type comes from the project's own types package rather than the JDK.
	 */
	private CausaleDesc causaleRifiuto;
	/**
	 * This and the other five Date fields keep the very object passed in, so the caller and the
	 * record share it and a later change to that Date shows up here.
	 */
	private Date dataOraEffettivaValidazione;
	private Date dataCutOver;
	private String nomeFile;
	/**
	 * A Long rather than a long, so "not set" is null; code such as rec.getDaInviare() == 1
	 * unboxes and throws NullPointerException on a record built without this value.
	 */
	private Long daInviare;
	private Long tipoFile;
	private String idRichiestaDbc;
	private String uniqueId;
	/**
	 * Same nullable Long as daInviare; the five-value constructor sets both, the empty constructor
	 * leaves both null.
	 */
	private Long daScodare;
	private String nomeFileTp;
	private String tipoSpedizione;
	private String credito;
	/**
	 * Stored as text, not a Date; nothing here parses or validates it, so any string passed in is
	 * kept unchanged.
	 */
	private String dataNotificaCredito;
	/**
	 * Same as the date string above: kept as given, with no format check.
	 */
	private String oraNotificaCredito;
	private Date dataInvioEffettiva;
	private String codiceEvento;
	private String identificativoRichiestaAom;
	private String tipoRichiesta;
	private Date dataVariazioneStato;
	private String note;
	private String codiceOperatoreDonEff;
	private String codiceOperatoreRecEff;
	private String flagTc;
	private Date dataAcquisizioneRichiesta;
	/**
	 * Last of the 28 fields; the full constructor fills 27 of them, all except idProg.
	 */
	private String msisdn;

	public MnpDbssOutRec() {
	}

	/**
	 * Fills only five fields; the remaining 23 stay null until their setters are called.
	 */
	public MnpDbssOutRec(String statoRichiesta, Long daInviare, String idRichiestaDbc, Long daScodare,
			String tipoSpedizione) {
		this.statoRichiesta = statoRichiesta;
		this.daInviare = daInviare;
		this.idRichiestaDbc = idRichiestaDbc;
		this.daScodare = daScodare;
		this.tipoSpedizione = tipoSpedizione;
	}

	/**
	 * Parameters follow field order minus idProg. Many neighbours share a type, so swapped
	 * arguments still compile: passing daScodare where tipoFile belongs, or one Date for another,
	 * silently stores the wrong value.
	 */
	public MnpDbssOutRec(String orderItemId, String statoRichiesta, CausaleDesc causaleRifiuto,
			Date dataOraEffettivaValidazione, Date dataCutOver, String nomeFile, Long daInviare, Long tipoFile,
			String idRichiestaDbc, String uniqueId, Long daScodare, String nomeFileTp, String tipoSpedizione,
			String credito, String dataNotificaCredito, String oraNotificaCredito, Date dataInvioEffettiva,
			String codiceEvento, String identificativoRichiestaAom, String tipoRichiesta, Date dataVariazioneStato,
			String note, String codiceOperatoreDonEff, String codiceOperatoreRecEff, String flagTc,
			Date dataAcquisizioneRichiesta, String msisdn) {
		this.orderItemId = orderItemId;
		this.statoRichiesta = statoRichiesta;
		this.causaleRifiuto = causaleRifiuto;
		this.dataOraEffettivaValidazione = dataOraEffettivaValidazione;
		this.dataCutOver = dataCutOver;
		this.nomeFile = nomeFile;
		this.daInviare = daInviare;
		this.tipoFile = tipoFile;
		this.idRichiestaDbc = idRichiestaDbc;
		this.uniqueId = uniqueId;
		this.daScodare = daScodare;
		this.nomeFileTp = nomeFileTp;
		this.tipoSpedizione = tipoSpedizione;
		this.credito = credito;
		this.dataNotificaCredito = dataNotificaCredito;
		this.oraNotificaCredito = oraNotificaCredito;
		this.dataInvioEffettiva = dataInvioEffettiva;
		this.codiceEvento = codiceEvento;
		this.identificativoRichiestaAom = identificativoRichiestaAom;
		this.tipoRichiesta = tipoRichiesta;
		this.dataVariazioneStato = dataVariazioneStato;
		this.note = note;
		this.codiceOperatoreDonEff = codiceOperatoreDonEff;
		this.codiceOperatoreRecEff = codiceOperatoreRecEff;
		this.flagTc = flagTc;
		this.dataAcquisizioneRichiesta = dataAcquisizioneRichiesta;
		this.msisdn = msisdn;
	}

	/**
	 * indice di progressione della tabella
	 */
	public Long getIdProg() {
		// Null for any record created through a constructor until setIdProg runs.
		return this.idProg;
	}

	public void setIdProg(Long idProg) {
		this.idProg = idProg;
	}

	public String getOrderItemId() {
		return this.orderItemId;
	}

	public void setOrderItemId(String orderItemId) {
		this.orderItemId = orderItemId;
	}

	public String getStatoRichiesta() {
		return this.statoRichiesta;
	}

	public void setStatoRichiesta(String statoRichiesta) {
		this.statoRichiesta = statoRichiesta;
	}

	/**
	 * May be null, since the five-value constructor does not set it.
	 */
	public CausaleDesc getCausaleRifiuto() {
		return this.causaleRifiuto;
	}

	public void setCausaleRifiuto(CausaleDesc causaleRifiuto) {
		this.causaleRifiuto = causaleRifiuto;
	}

	/**
	 * quando è andato a buon fine un qualunque passaggio di stato
	 */
	public Date getDataOraEffettivaValidazione() {
		return this.dataOraEffettivaValidazione;
	}

	public void setDataOraEffettivaValidazione(Date dataOraEffettivaValidazione) {
		this.dataOraEffettivaValidazione = dataOraEffettivaValidazione;
	}

	public Date getDataCutOver() {
		return this.dataCutOver;
	}

	public void setDataCutOver(Date dataCutOver) {
		this.dataCutOver = dataCutOver;
	}

	/**
	 * file in uscita associato alla mail (da settare)
	 */
	public String getNomeFile() {
		return this.nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	/**
	 * Returns the boxed value as stored, possibly null; compare with equals or check for null
	 * before unboxing.
	 */
	public Long getDaInviare() {
		return this.daInviare;
	}

	public void setDaInviare(Long daInviare) {
		this.daInviare = daInviare;
	}

	/**
	 * tipo messaggio da inviare
	 */
	public Long getTipoFile() {
		return this.tipoFile;
	}

	public void setTipoFile(Long tipoFile) {
		this.tipoFile = tipoFile;
	}

	public String getIdRichiestaDbc() {
		return this.idRichiestaDbc;
	}

	public void setIdRichiestaDbc(String idRichiestaDbc) {
		this.idRichiestaDbc = idRichiestaDbc;
	}

	public String getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	/**
	 * Null-able like getDaInviare; callers must check before unboxing.
	 */
	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	/**
	 * file in uscita inviato al DBTT
	 */
	public String getNomeFileTp() {
		return this.nomeFileTp;
	}

	public void setNomeFileTp(String nomeFileTp) {
		this.nomeFileTp = nomeFileTp;
	}

	public String getTipoSpedizione() {
		return this.tipoSpedizione;
	}

	public void setTipoSpedizione(String tipoSpedizione) {
		this.tipoSpedizione = tipoSpedizione;
	}

	/**
	 * in un messaggio di Ping indica il credito che il donating consente di utilizzare
	 */
	public String getCredito() {
		return this.credito;
	}

	public void setCredito(String credito) {
		this.credito = credito;
	}

	/**
	 * "YYYY-MM-DD" in un messaggio di Ping indica la data della notifica di credito da parte dell'accettante nei confronti del donante
	 */
	public String getDataNotificaCredito() {
		return this.dataNotificaCredito;
	}

	public void setDataNotificaCredito(String dataNotificaCredito) {
		this.dataNotificaCredito = dataNotificaCredito;
	}

	/**
	 * "hh:mm:ss" in un messaggio di Ping indica l'ora della notifica di credito da parte dell'accettante nei confronti del donante
	 */
	public String getOraNotificaCredito() {
		// Raw time string, returned as stored without parsing.
		return this.oraNotificaCredito;
	}

	public void setOraNotificaCredito(String oraNotificaCredito) {
		this.oraNotificaCredito = oraNotificaCredito;
	}

	/**
	 * Returns the stored Date object itself, so changing it alters this record.
	 */
	public Date getDataInvioEffettiva() {
		return this.dataInvioEffettiva;
	}

	public void setDataInvioEffettiva(Date dataInvioEffettiva) {
		this.dataInvioEffettiva = dataInvioEffettiva;
	}

	public String getCodiceEvento() {
		return this.codiceEvento;
	}

	public void setCodiceEvento(String codiceEvento) {
		this.codiceEvento = codiceEvento;
	}

	/**
	 * è il ProvisionCaseOrderItemId presente nell'header di tutte le mail ricevute da dbss
	 */
	public String getIdentificativoRichiestaAom() {
		return this.identificativoRichiestaAom;
	}

	public void setIdentificativoRichiestaAom(String identificativoRichiestaAom) {
		this.identificativoRichiestaAom = identificativoRichiestaAom;
	}

	public String getTipoRichiesta() {
		return this.tipoRichiesta;
	}

	public void setTipoRichiesta(String tipoRichiesta) {
		this.tipoRichiesta = tipoRichiesta;
	}

	public Date getDataVariazioneStato() {
		return this.dataVariazioneStato;
	}

	public void setDataVariazioneStato(Date dataVariazioneStato) {
		this.dataVariazioneStato = dataVariazioneStato;
	}

	/**
	 * campo libero su invio messaggi ad altri sistemi
	 */
	public String getNote() {
		return this.note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getCodiceOperatoreDonEff() {
		return this.codiceOperatoreDonEff;
	}

	public void setCodiceOperatoreDonEff(String codiceOperatoreDonEff) {
		this.codiceOperatoreDonEff = codiceOperatoreDonEff;
	}

	public String getCodiceOperatoreRecEff() {
		return this.codiceOperatoreRecEff;
	}

	public void setCodiceOperatoreRecEff(String codiceOperatoreRecEff) {
		this.codiceOperatoreRecEff = codiceOperatoreRecEff;
	}

	public String getFlagTc() {
		return this.flagTc;
	}

	public void setFlagTc(String flagTc) {
		this.flagTc = flagTc;
	}

	public Date getDataAcquisizioneRichiesta() {
		return this.dataAcquisizioneRichiesta;
	}

	public void setDataAcquisizioneRichiesta(Date dataAcquisizioneRichiesta) {
		this.dataAcquisizioneRichiesta = dataAcquisizioneRichiesta;
	}

	/**
	 * msisdn coinvolto nella portabilita
	 */
	public String getMsisdn() {
		// Returned as stored; no normalisation or format check is applied to the number.
		return this.msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

}
