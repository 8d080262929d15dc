/*
 * Mutable serializable bean for one outgoing notification: identifiers, event data, a phone prefix
 * and number, operator codes, credit details, an outcome code, its reason text and a CausaleCod
 * validation reason. Each field has a plain getter and setter with no checks or defaults. Unlike
 * MnpMvnoNotificaDonOut, the cut-over date is a Date here.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;
import mnp.database.hb.types.CausaleCod;

public class MnpMvnoNotificaRecOut implements Serializable {

	/**
	 * Fixed stream version, so recompiling does not by itself make older serialized copies
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private Long uniqueId;
	/**
	 * Long wrapper: null when unset, and unboxing a null value throws NullPointerException.
	 */
	private Long daScodare;
	private Date dataInvio;
	private Long eventoDbc;
	private String tipoEvento;
	/**
	 * Prefix and number are kept as separate strings; nothing here joins them or checks their
	 * digits.
	 */
	private String prefissoAom;
	private String numeroTelefonoAom;
	private String businessId;
	private String idRichiestaDbc;
	private String recipientMvno;
	private String codiceOperatore;
	/**
	 * Date object shared by reference with the caller, like dataInvio; mutating it after the set
	 * changes this bean.
	 */
	private Date dataCutOver;
	private String dataNotificaCredito;
	private String oraNotificaCredito;
	/**
	 * Amount stays a string, so no rounding or parsing happens here; numeric comparisons must
	 * parse it first.
	 */
	private String importoCreditoResiduo;
	/**
	 * Text flag, not boolean; any string, including null, is accepted.
	 */
	private String flagVerificaCreditoAnomalo;
	private String codiceEsito;
	private String causaleEsito;
	/**
	 * Typed CausaleCod, while causaleEsito just above is a plain string; the two are set
	 * separately and never kept in step by this class.
	 */
	private CausaleCod causaleEsitoValidazione;

	/**
	 * Leaves every field null; callers fill the bean through the setters.
	 */
	public MnpMvnoNotificaRecOut() {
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

	public String getPrefissoAom() {
		return this.prefissoAom;
	}

	public void setPrefissoAom(String prefissoAom) {
		this.prefissoAom = prefissoAom;
	}

	public String getNumeroTelefonoAom() {
		return this.numeroTelefonoAom;
	}

	public void setNumeroTelefonoAom(String numeroTelefonoAom) {
		this.numeroTelefonoAom = numeroTelefonoAom;
	}

	public String getBusinessId() {
		return this.businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getIdRichiestaDbc() {
		return this.idRichiestaDbc;
	}

	public void setIdRichiestaDbc(String idRichiestaDbc) {
		this.idRichiestaDbc = idRichiestaDbc;
	}

	public String getRecipientMvno() {
		return this.recipientMvno;
	}

	public void setRecipientMvno(String recipientMvno) {
		this.recipientMvno = recipientMvno;
	}

	public String getCodiceOperatore() {
		return this.codiceOperatore;
	}

	public void setCodiceOperatore(String codiceOperatore) {
		this.codiceOperatore = codiceOperatore;
	}

	public Date getDataCutOver() {
		return this.dataCutOver;
	}

	public void setDataCutOver(Date dataCutOver) {
		this.dataCutOver = dataCutOver;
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

	public String getImportoCreditoResiduo() {
		return this.importoCreditoResiduo;
	}

	public void setImportoCreditoResiduo(String importoCreditoResiduo) {
		this.importoCreditoResiduo = importoCreditoResiduo;
	}

	public String getFlagVerificaCreditoAnomalo() {
		return this.flagVerificaCreditoAnomalo;
	}

	public void setFlagVerificaCreditoAnomalo(String flagVerificaCreditoAnomalo) {
		this.flagVerificaCreditoAnomalo = flagVerificaCreditoAnomalo;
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

	public CausaleCod getCausaleEsitoValidazione() {
		return this.causaleEsitoValidazione;
	}

	/**
	 * Stores the given reference as is, null included.
	 */
	public void setCausaleEsitoValidazione(CausaleCod causaleEsitoValidazione) {
		this.causaleEsitoValidazione = causaleEsitoValidazione;
	}

}
