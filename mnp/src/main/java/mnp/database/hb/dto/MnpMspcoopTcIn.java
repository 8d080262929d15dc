/*
 * Mutable serializable bean for one inbound event: a numeric id and two more Long values, plus
 * event type, request id, residual credit amount and idreqInfobus as strings; same fields as
 * MnpMspTcIn.
 */
package mnp.database.hb.dto;

import java.io.Serializable;

public class MnpMspcoopTcIn implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long uniqueId;
	/**
	 * Long wrapper, so an unset value is null rather than zero; unboxing a null one throws
	 * NullPointerException.
	 */
	private Long daScodare;
	private Long eventoDbc;
	private String tipoEvento;
	private String idRichiestaDbc;
	/**
	 * Amount kept as a string; no numeric parsing or format check happens here.
	 */
	private String importoCreditoResiduo;
	private String idreqInfobus;

	public MnpMspcoopTcIn() {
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

	public String getImportoCreditoResiduo() {
		return this.importoCreditoResiduo;
	}

	public void setImportoCreditoResiduo(String importoCreditoResiduo) {
		this.importoCreditoResiduo = importoCreditoResiduo;
	}

	public String getIdreqInfobus() {
		return this.idreqInfobus;
	}

	public void setIdreqInfobus(String idreqInfobus) {
		this.idreqInfobus = idreqInfobus;
	}

}
