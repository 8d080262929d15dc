/*
 * Serializable bean of three Long and six String fields, all starting null, with plain getters and
 * setters and no derived values or checks.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

public class MnpMvnoTcIn implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long uniqueId;
	/**
	 * Like uniqueId and eventoDbc, this is a boxed Long. Comparing two such values with == checks
	 * identity, which only matches dependably inside the Long cache range of -128 to 127, so
	 * compare with equals.
	 */
	private Long daScodare;
	private Long eventoDbc;
	private String tipoEvento;
	private String idRichiestaDbc;
	private String businessId;
	/**
	 * Held as text, so whatever number format arrives passes through unchanged; nothing in this
	 * class parses or range-checks it.
	 */
	private String importoCreditoResiduo;
	/**
	 * A String, not a boolean: the setter accepts any text or null, and the meaning of each value
	 * lies with the code that reads it.
	 */
	private String flagVerificaCreditoAnomalo;
	private String idreqInfobus;

	/**
	 * Leaves every field null, letting reflection-based mappers create the object before calling
	 * the setters.
	 */
	public MnpMvnoTcIn() {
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

	public String getIdreqInfobus() {
		return this.idreqInfobus;
	}

	public void setIdreqInfobus(String idreqInfobus) {
		this.idreqInfobus = idreqInfobus;
	}

}
