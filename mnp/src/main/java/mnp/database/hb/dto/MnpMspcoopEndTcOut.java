/*
 * Holds the same fields as MnpMspEndTcOut plus an amount kept as text, all as plain mutable
 * fields. Two constructors each fill a subset, and the setters cover the rest. No constructor sets
 * uniqueId, idreqInfobus or importoCreditoResiduo, so those stay null until set explicitly.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Declares no serialVersionUID, so the runtime derives one and any field change makes earlier
 * serialized instances unreadable.
 */
public class MnpMspcoopEndTcOut implements Serializable{

	private Long uniqueId;
	private Date dataInvio;
	private Long daScodare;
	private String idRichiesta;
	private String dataNotificaCredito;
	private String oraNotificaCredito;
	private String msisdn;
	/**
	 * Kept as a String, so the class does no numeric parsing or rounding. Callers converting it
	 * must handle null, empty or malformed text.
	 */
	private String importoCreditoResiduo;
	private String idreqInfobus;

	public String getIdreqInfobus() {
		return idreqInfobus;
	}

	public void setIdreqInfobus(String idreqInfobus) {
		this.idreqInfobus = idreqInfobus;
	}

	public String getImportoCreditoResiduo() {
		return importoCreditoResiduo;
	}

	public void setImportoCreditoResiduo(String importoCreditoResiduo) {
		this.importoCreditoResiduo = importoCreditoResiduo;
	}

	/**
	 * Needed because the other constructors remove the implicit default. Every field starts null.
	 */
	public MnpMspcoopEndTcOut() {
		
	}
	
	/**
	 * Fills the four text fields only, leaving dataInvio, daScodare and the amount null.
	 */
	public MnpMspcoopEndTcOut(
			String idRichiesta,
			String dataNotificaCredito,
			String oraNotificaCredito,
			String msisdn) {
		super();
		this.idRichiesta = idRichiesta;
		this.dataNotificaCredito = dataNotificaCredito;
		this.oraNotificaCredito = oraNotificaCredito;
		this.msisdn = msisdn;
	}


	/**
	 * Adds dataInvio and daScodare to the four-argument form, but still leaves the amount unset.
	 * The Date is kept by reference, so later changes to the caller's object show through here.
	 */
	public MnpMspcoopEndTcOut(Date dataInvio, Long daScodare, String idRichiesta,
			String dataNotificaCredito, String oraNotificaCredito,
			String msisdn) {
		super();
		this.dataInvio = dataInvio;
		this.daScodare = daScodare;
		this.idRichiesta = idRichiesta;
		this.dataNotificaCredito = dataNotificaCredito;
		this.oraNotificaCredito = oraNotificaCredito;
		this.msisdn = msisdn;
	}

	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Date getDataInvio() {
		return dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}

	public Long getDaScodare() {
		return daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	
	public String getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getDataNotificaCredito() {
		return dataNotificaCredito;
	}

	public void setDataNotificaCredito(String dataNotificaCredito) {
		this.dataNotificaCredito = dataNotificaCredito;
	}

	public String getOraNotificaCredito() {
		return oraNotificaCredito;
	}

	public void setOraNotificaCredito(String oraNotificaCredito) {
		this.oraNotificaCredito = oraNotificaCredito;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}



}
