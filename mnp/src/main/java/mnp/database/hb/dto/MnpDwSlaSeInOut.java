/*
 * Holds one row of data as a plain serializable bean: private fields, each read and written
 * through a matching getter and setter, with no logic beyond assignment. Three constructors fill
 * it to different degrees. The no-argument one leaves every reference field null and processo at
 * its char default. The nine-argument one sets a core subset, and the long one sets every field
 * except uniqueId, which only its setter can fill. The class does not override equals or hashCode,
 * so two instances holding the same values are still unequal and hash differently.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Implementing Serializable lets instances be written with Java serialization; every field type
 * used here (String, Date, Long, Float, char) is itself serializable, so no field blocks that.
 */
public class MnpDwSlaSeInOut implements Serializable {

	/**
	 * Kept as a Long wrapper, so it reads null until setUniqueId runs; no constructor assigns it,
	 * so a bean built through either argument constructor carries no identifier of its own.
	 */
	private Long uniqueId;
	private String tipoSla;
	/**
	 * The only primitive field: it cannot hold null and, after the no-argument constructor, holds
	 * (char) 0. Code that tests whether it was set must compare against that value, not null.
	 */
	private char processo;
	private String idRichiesta;
	private String mese;
	private String donEff;
	private String recEff;
	private String recRete;
	private String donRete;
	private String tipoCliente;
	private String nomeOt;
	private String msisdn;
	/**
	 * Date fields from here on are stored and returned as the same mutable java.util.Date objects
	 * the caller passes in or receives; changing such an object after setting it changes this
	 * bean's value too.
	 */
	private Date dataValidazioneMax;
	private String businessIdDonating;
	private String businessIdRecipient;
	private Date dataEsplDon;
	private Date dataRicezioneRichiesta;
	private Date dataCutOver;
	private Date dataEsplTp;
	private Date dataEsplMss;
	private Date dataEsplGisp;
	private String descrStato;
	/**
	 * Boxed Float, so unlike processo it may be null when no value was set; unboxing it into a
	 * float while null throws NullPointerException.
	 */
	private Float credito;
	private Date dataNotifRecipient;
	private String causaleRif;
	private Date dataEstrazione;
	private String nomeFileOut;
	private String nomeFileIn;
	/**
	 * The Out and In dates that follow are independent nullable fields; nothing here checks that
	 * they are ordered in time or set together.
	 */
	private Date requestOut;
	private Date validationIn;
	private Date ceaseOut;
	private Date creditOut;
	private Date fraudOut;
	private Date amountOut;
	private Date validationOut;
	/**
	 * completion1Out sits among the Out dates, while its companions completion1Op and
	 * completion1Status follow amountIn; the completion2 to completion4 groups each keep their
	 * date, Op and Status together.
	 */
	private Date completion1Out;
	private Date creditIn;
	private Date fraudIn;
	private Date amountIn;
	private String completion1Op;
	private String completion1Status;
	private Date completion2Out;
	private String completion2Op;
	private String completion2Status;
	private Date completion3Out;
	private String completion3Op;
	private String completion3Status;
	private Date completion4Out;
	private String completion4Op;
	private String completion4Status;
	private Date ackOut;

	/**
	 * Leaves all reference fields null and processo at (char) 0; everything is then filled through
	 * setters.
	 */
	public MnpDwSlaSeInOut() {
	}

	/**
	 * Sets only these nine fields. tipoCliente and nomeOt, which sit between donRete and msisdn in
	 * the full constructor, stay null here, as do all dates, credito and the file names.
	 */
	public MnpDwSlaSeInOut(String tipoSla, char processo, String idRichiesta,
			String mese, String donEff, String recEff, String recRete,
			String donRete, String msisdn) {
		this.tipoSla = tipoSla;
		this.processo = processo;
		this.idRichiesta = idRichiesta;
		this.mese = mese;
		this.donEff = donEff;
		this.recEff = recEff;
		this.recRete = recRete;
		this.donRete = donRete;
		this.msisdn = msisdn;
	}

	/**
	 * Assigns each argument to the field of the same name and sets every field except uniqueId.
	 * Arguments are matched only by position, and many neighbours share the type String or Date,
	 * so two swapped arguments still compile and silently land in each other's fields.
	 */
	public MnpDwSlaSeInOut(String tipoSla, char processo, String idRichiesta,
			String mese, String donEff, String recEff, String recRete,
			String donRete, String tipoCliente, String nomeOt, String msisdn,
			Date dataValidazioneMax, String businessIdDonating,
			String businessIdRecipient, Date dataEsplDon,
			Date dataRicezioneRichiesta, Date dataCutOver, Date dataEsplTp,
			Date dataEsplMss, Date dataEsplGisp, String descrStato,
			Float credito, Date dataNotifRecipient, String causaleRif,
			Date dataEstrazione, String nomeFileOut, String nomeFileIn,
			Date requestOut, Date validationIn, Date ceaseOut, Date creditOut,
			Date fraudOut, Date amountOut, Date validationOut,
			Date completion1Out, Date creditIn, Date fraudIn, Date amountIn,
			String completion1Op, String completion1Status, Date completion2Out,
			String completion2Op, String completion2Status, Date completion3Out,
			String completion3Op, String completion3Status, Date completion4Out,
			String completion4Op, String completion4Status, Date ackOut) {
		// The assignments follow the field declarations in order, so a field added to the class
		// must also be added here and to the parameter list, or this constructor leaves it null.
		this.tipoSla = tipoSla;
		this.processo = processo;
		this.idRichiesta = idRichiesta;
		this.mese = mese;
		this.donEff = donEff;
		this.recEff = recEff;
		this.recRete = recRete;
		this.donRete = donRete;
		this.tipoCliente = tipoCliente;
		this.nomeOt = nomeOt;
		this.msisdn = msisdn;
		this.dataValidazioneMax = dataValidazioneMax;
		this.businessIdDonating = businessIdDonating;
		this.businessIdRecipient = businessIdRecipient;
		this.dataEsplDon = dataEsplDon;
		this.dataRicezioneRichiesta = dataRicezioneRichiesta;
		this.dataCutOver = dataCutOver;
		this.dataEsplTp = dataEsplTp;
		this.dataEsplMss = dataEsplMss;
		this.dataEsplGisp = dataEsplGisp;
		this.descrStato = descrStato;
		this.credito = credito;
		this.dataNotifRecipient = dataNotifRecipient;
		this.causaleRif = causaleRif;
		this.dataEstrazione = dataEstrazione;
		this.nomeFileOut = nomeFileOut;
		this.nomeFileIn = nomeFileIn;
		this.requestOut = requestOut;
		this.validationIn = validationIn;
		this.ceaseOut = ceaseOut;
		this.creditOut = creditOut;
		this.fraudOut = fraudOut;
		this.amountOut = amountOut;
		this.validationOut = validationOut;
		this.completion1Out = completion1Out;
		this.creditIn = creditIn;
		this.fraudIn = fraudIn;
		this.amountIn = amountIn;
		this.completion1Op = completion1Op;
		this.completion1Status = completion1Status;
		this.completion2Out = completion2Out;
		this.completion2Op = completion2Op;
		this.completion2Status = completion2Status;
		this.completion3Out = completion3Out;
		this.completion3Op = completion3Op;
		this.completion3Status = completion3Status;
		this.completion4Out = completion4Out;
		this.completion4Op = completion4Op;
		this.completion4Status = completion4Status;
		this.ackOut = ackOut;
	}

	/**
	 * Returns null until setUniqueId has been called.
	 */
	public Long getUniqueId() {
		return this.uniqueId;
	}

	/**
	 * The only way to give the bean an identifier; passing null clears it again.
	 */
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getTipoSla() {
		return this.tipoSla;
	}

	public void setTipoSla(String tipoSla) {
		this.tipoSla = tipoSla;
	}

	/**
	 * Returns a primitive, so an unset value shows as (char) 0 rather than null.
	 */
	public char getProcesso() {
		return this.processo;
	}

	/**
	 * Accepts any char, including (char) 0; no value is checked.
	 */
	public void setProcesso(char processo) {
		this.processo = processo;
	}

	public String getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getMese() {
		return this.mese;
	}

	public void setMese(String mese) {
		this.mese = mese;
	}

	public String getDonEff() {
		return this.donEff;
	}

	public void setDonEff(String donEff) {
		this.donEff = donEff;
	}

	public String getRecEff() {
		return this.recEff;
	}

	public void setRecEff(String recEff) {
		this.recEff = recEff;
	}

	public String getRecRete() {
		return this.recRete;
	}

	public void setRecRete(String recRete) {
		this.recRete = recRete;
	}

	public String getDonRete() {
		return this.donRete;
	}

	public void setDonRete(String donRete) {
		this.donRete = donRete;
	}

	public String getTipoCliente() {
		return this.tipoCliente;
	}

	public void setTipoCliente(String tipoCliente) {
		this.tipoCliente = tipoCliente;
	}

	public String getNomeOt() {
		return this.nomeOt;
	}

	public void setNomeOt(String nomeOt) {
		this.nomeOt = nomeOt;
	}

	public String getMsisdn() {
		return this.msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	/**
	 * Returns the stored Date itself, not a copy; the other Date getters behave the same way.
	 */
	public Date getDataValidazioneMax() {
		return this.dataValidazioneMax;
	}

	public void setDataValidazioneMax(Date dataValidazioneMax) {
		this.dataValidazioneMax = dataValidazioneMax;
	}

	public String getBusinessIdDonating() {
		return this.businessIdDonating;
	}

	public void setBusinessIdDonating(String businessIdDonating) {
		this.businessIdDonating = businessIdDonating;
	}

	public String getBusinessIdRecipient() {
		return this.businessIdRecipient;
	}

	public void setBusinessIdRecipient(String businessIdRecipient) {
		this.businessIdRecipient = businessIdRecipient;
	}

	public Date getDataEsplDon() {
		return this.dataEsplDon;
	}

	public void setDataEsplDon(Date dataEsplDon) {
		this.dataEsplDon = dataEsplDon;
	}

	public Date getDataRicezioneRichiesta() {
		return this.dataRicezioneRichiesta;
	}

	public void setDataRicezioneRichiesta(Date dataRicezioneRichiesta) {
		this.dataRicezioneRichiesta = dataRicezioneRichiesta;
	}

	public Date getDataCutOver() {
		return this.dataCutOver;
	}

	public void setDataCutOver(Date dataCutOver) {
		this.dataCutOver = dataCutOver;
	}

	public Date getDataEsplTp() {
		return this.dataEsplTp;
	}

	public void setDataEsplTp(Date dataEsplTp) {
		this.dataEsplTp = dataEsplTp;
	}

	public Date getDataEsplMss() {
		return this.dataEsplMss;
	}

	public void setDataEsplMss(Date dataEsplMss) {
		this.dataEsplMss = dataEsplMss;
	}

	public Date getDataEsplGisp() {
		return this.dataEsplGisp;
	}

	public void setDataEsplGisp(Date dataEsplGisp) {
		this.dataEsplGisp = dataEsplGisp;
	}

	public String getDescrStato() {
		return this.descrStato;
	}

	public void setDescrStato(String descrStato) {
		this.descrStato = descrStato;
	}

	/**
	 * May return null; auto-unboxing the result into a float fails in that case.
	 */
	public Float getCredito() {
		return this.credito;
	}

	public void setCredito(Float credito) {
		this.credito = credito;
	}

	public Date getDataNotifRecipient() {
		return this.dataNotifRecipient;
	}

	public void setDataNotifRecipient(Date dataNotifRecipient) {
		this.dataNotifRecipient = dataNotifRecipient;
	}

	public String getCausaleRif() {
		return this.causaleRif;
	}

	public void setCausaleRif(String causaleRif) {
		this.causaleRif = causaleRif;
	}

	public Date getDataEstrazione() {
		return this.dataEstrazione;
	}

	public void setDataEstrazione(Date dataEstrazione) {
		this.dataEstrazione = dataEstrazione;
	}

	public String getNomeFileOut() {
		return this.nomeFileOut;
	}

	public void setNomeFileOut(String nomeFileOut) {
		this.nomeFileOut = nomeFileOut;
	}

	public String getNomeFileIn() {
		return this.nomeFileIn;
	}

	public void setNomeFileIn(String nomeFileIn) {
		this.nomeFileIn = nomeFileIn;
	}

	public Date getRequestOut() {
		return this.requestOut;
	}

	public void setRequestOut(Date requestOut) {
		this.requestOut = requestOut;
	}

	public Date getValidationIn() {
		return this.validationIn;
	}

	public void setValidationIn(Date validationIn) {
		this.validationIn = validationIn;
	}

	public Date getCeaseOut() {
		return this.ceaseOut;
	}

	public void setCeaseOut(Date ceaseOut) {
		this.ceaseOut = ceaseOut;
	}

	public Date getCreditOut() {
		return this.creditOut;
	}

	public void setCreditOut(Date creditOut) {
		this.creditOut = creditOut;
	}

	public Date getFraudOut() {
		return this.fraudOut;
	}

	public void setFraudOut(Date fraudOut) {
		this.fraudOut = fraudOut;
	}

	public Date getAmountOut() {
		return this.amountOut;
	}

	public void setAmountOut(Date amountOut) {
		this.amountOut = amountOut;
	}

	public Date getValidationOut() {
		return this.validationOut;
	}

	public void setValidationOut(Date validationOut) {
		this.validationOut = validationOut;
	}

	public Date getCompletion1Out() {
		return this.completion1Out;
	}

	public void setCompletion1Out(Date completion1Out) {
		this.completion1Out = completion1Out;
	}

	public Date getCreditIn() {
		return this.creditIn;
	}

	public void setCreditIn(Date creditIn) {
		this.creditIn = creditIn;
	}

	public Date getFraudIn() {
		return this.fraudIn;
	}

	public void setFraudIn(Date fraudIn) {
		this.fraudIn = fraudIn;
	}

	public Date getAmountIn() {
		return this.amountIn;
	}

	public void setAmountIn(Date amountIn) {
		this.amountIn = amountIn;
	}

	public String getCompletion1Op() {
		return this.completion1Op;
	}

	public void setCompletion1Op(String completion1Op) {
		this.completion1Op = completion1Op;
	}

	public String getCompletion1Status() {
		return this.completion1Status;
	}

	public void setCompletion1Status(String completion1Status) {
		this.completion1Status = completion1Status;
	}

	public Date getCompletion2Out() {
		return this.completion2Out;
	}

	public void setCompletion2Out(Date completion2Out) {
		this.completion2Out = completion2Out;
	}

	public String getCompletion2Op() {
		return this.completion2Op;
	}

	public void setCompletion2Op(String completion2Op) {
		this.completion2Op = completion2Op;
	}

	public String getCompletion2Status() {
		return this.completion2Status;
	}

	public void setCompletion2Status(String completion2Status) {
		this.completion2Status = completion2Status;
	}

	public Date getCompletion3Out() {
		return this.completion3Out;
	}

	public void setCompletion3Out(Date completion3Out) {
		this.completion3Out = completion3Out;
	}

	public String getCompletion3Op() {
		return this.completion3Op;
	}

	public void setCompletion3Op(String completion3Op) {
		this.completion3Op = completion3Op;
	}

	public String getCompletion3Status() {
		return this.completion3Status;
	}

	public void setCompletion3Status(String completion3Status) {
		this.completion3Status = completion3Status;
	}

	public Date getCompletion4Out() {
		return this.completion4Out;
	}

	public void setCompletion4Out(Date completion4Out) {
		this.completion4Out = completion4Out;
	}

	public String getCompletion4Op() {
		return this.completion4Op;
	}

	public void setCompletion4Op(String completion4Op) {
		this.completion4Op = completion4Op;
	}

	public String getCompletion4Status() {
		return this.completion4Status;
	}

	public void setCompletion4Status(String completion4Status) {
		this.completion4Status = completion4Status;
	}

	/**
	 * ackOut is set only by the full constructor or by setAckOut; the two shorter constructors
	 * leave it null.
	 */
	public Date getAckOut() {
		return this.ackOut;
	}

	public void setAckOut(Date ackOut) {
		this.ackOut = ackOut;
	}

}
