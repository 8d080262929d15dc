/*
 * Serializable bean for one outgoing retrieve record. It pairs the request's uniqueId,
 * idRichiesta, daScodare, dataInvio and directoryNumber with the resp fields, which hold a
 * respCode, a respMsg, a respMsisdn, respStatoFisso, respTipoCliente, respTipoMsisdn and a
 * one-character respFlagTim. The fields are plain state behind getters and setters, and any of
 * them may be null.
 */
package mnp.database.hb.dto.homezone;

import java.io.Serializable;
import java.util.Date;

public class HzGispRetrieveOut implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long uniqueId;
	private Long daScodare;
	/**
	 * dataInvio is a mutable Date held by reference, so a caller that changes the returned object
	 * also changes this record.
	 */
	private Date dataInvio;
	private Long idRichiesta;
	private String directoryNumber;
	/**
	 * respCode is a String, so whatever text is set is kept exactly: "00" and "0" stay distinct
	 * values, and no numeric parsing happens here.
	 */
	private String respCode;
	private String respMsg;
	private String respMsisdn;
	private String respStatoFisso;
	private String respTipoCliente;
	private String respTipoMsisdn;
	private Character respFlagTim;

	public HzGispRetrieveOut() {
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

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getDirectoryNumber() {
		return this.directoryNumber;
	}

	public void setDirectoryNumber(String directoryNumber) {
		this.directoryNumber = directoryNumber;
	}

	public String getRespCode() {
		return this.respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return this.respMsg;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}

	public String getRespMsisdn() {
		return this.respMsisdn;
	}

	public void setRespMsisdn(String respMsisdn) {
		this.respMsisdn = respMsisdn;
	}

	public String getRespStatoFisso() {
		return this.respStatoFisso;
	}

	public void setRespStatoFisso(String respStatoFisso) {
		this.respStatoFisso = respStatoFisso;
	}

	public String getRespTipoCliente() {
		return this.respTipoCliente;
	}

	public void setRespTipoCliente(String respTipoCliente) {
		this.respTipoCliente = respTipoCliente;
	}

	public String getRespTipoMsisdn() {
		return this.respTipoMsisdn;
	}

	public void setRespTipoMsisdn(String respTipoMsisdn) {
		this.respTipoMsisdn = respTipoMsisdn;
	}

	public Character getRespFlagTim() {
		return this.respFlagTim;
	}

	public void setRespFlagTim(Character respFlagTim) {
		this.respFlagTim = respFlagTim;
	}

}
