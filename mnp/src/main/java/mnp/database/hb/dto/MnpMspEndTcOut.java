/*
 * Holds plain mutable fields that are filled partly by one of two constructors and partly by
 * setters. Neither constructor sets uniqueId or idreqInfobus, so those stay null until their
 * setters run.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable with no declared serialVersionUID, so a structural change breaks reading instances
 * serialized before it.
 */
public class MnpMspEndTcOut implements Serializable{

	private Long uniqueId;
	/**
	 * Stored and returned by reference. The getter hands out the same mutable Date, so a caller
	 * that changes it changes this object.
	 */
	private Date dataInvio;
	/**
	 * A boxed Long that is null unless the six-argument constructor or the setter filled it.
	 * Unboxing it while null throws NullPointerException.
	 */
	private Long daScodare;
	private String idRichiesta;
	private String dataNotificaCredito;
	private String oraNotificaCredito;
	private String msisdn;
	private String idreqInfobus;

	public String getIdreqInfobus() {
		return idreqInfobus;
	}

	public void setIdreqInfobus(String idreqInfobus) {
		this.idreqInfobus = idreqInfobus;
	}

	/**
	 * Required alongside the other constructors, since declaring them removes the implicit
	 * no-argument one.
	 */
	public MnpMspEndTcOut() {
		
	}
	
	/**
	 * Sets the four text fields only. Unlike the six-argument form, it leaves dataInvio and
	 * daScodare null.
	 */
	public MnpMspEndTcOut(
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

	public MnpMspEndTcOut(Date dataInvio, Long daScodare, String idRichiesta,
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
