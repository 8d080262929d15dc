/*
 * Holds one record's values as a mutable, serializable bean. Each field is private and is reached
 * only through its matching getter and setter, and no method does more than read or assign a
 * field. Callers build it empty, with four values, or with every field except version, which only
 * setVersion assigns. A field that a constructor leaves out stays null, except credito, which
 * starts at 0.0 because it is a primitive float.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpGestRichDonTc
implements Serializable
{
	private String idRichiesta;
	private Long version;
	private Long stato;
	/**
	 * Primitive, so getCredito never returns null: the no-argument constructor leaves it at 0.0f,
	 * and setCredito cannot clear it.
	 */
	private float credito;
	private Date dataNotificaRecipient;
	private Long flagVerificaCreditoAnomalo;
	private Long daInviare;
	private String idreqInfobus;
	private String orderItemId;
	
	public MnpGestRichDonTc() {		
	}
	
	/**
	 * Sets only these four fields, leaving dataNotificaRecipient, flagVerificaCreditoAnomalo,
	 * idreqInfobus, orderItemId and version null until their setters run.
	 */
	public MnpGestRichDonTc(String idRichiesta, Long stato, float credito,
			 Long daInviare) {
		this.idRichiesta = idRichiesta;
		this.stato = stato;
		this.credito = credito;
		this.daInviare = daInviare;
	}
	
	/**
	 * Fills every field except version; a null passed for any object argument is stored as null.
	 */
	public MnpGestRichDonTc(String idRichiesta, Long stato, float credito,
			Date dataNotificaRecipient,Long flagVerificaCreditoAnomalo, Long daInviare,String idreqInfobus, String orderItemId) {
		this.idRichiesta = idRichiesta;
		this.stato = stato;
		this.credito = credito;
		this.dataNotificaRecipient = dataNotificaRecipient;
		this.flagVerificaCreditoAnomalo = flagVerificaCreditoAnomalo;
		this.daInviare = daInviare;
		this.idreqInfobus = idreqInfobus;
		this.orderItemId = orderItemId;
	}
	
	public String getIdRichiesta() {
		return this.idRichiesta;
	}
	
	public void setIdRichiesta(String idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
	
	public Long getVersion() {
		return this.version;
	}
	
	public void setVersion(Long version) {
		this.version = version;
	}
	
	public Long getStato() {
		return this.stato;
	}
	
	public void setStato(Long stato) {
		this.stato = stato;
	}
	
	public float getCredito() {
		return this.credito;
	}
	
	public void setCredito(float credito) {
		this.credito = credito;
	}
	
	public Date getDataNotificaRecipient() {
		return this.dataNotificaRecipient;
	}
	
	public void setDataNotificaRecipient(Date dataNotificaRecipient) {
		this.dataNotificaRecipient = dataNotificaRecipient;
	}
	
	public Long getFlagVerificaCreditoAnomalo() {
		return this.flagVerificaCreditoAnomalo;
	}

	public void setFlagVerificaCreditoAnomalo(Long flagVerificaCreditoAnomalo) {
		this.flagVerificaCreditoAnomalo = flagVerificaCreditoAnomalo;
	}

	public Long getDaInviare() {
		return daInviare;
	}

	public void setDaInviare(Long daInviare) {
		this.daInviare = daInviare;
	}

	public String getIdreqInfobus() {
		return idreqInfobus;
	}

	public void setIdreqInfobus(String idreqInfobus) {
		this.idreqInfobus = idreqInfobus;
	}

	public String getOrderItemId() {
		return orderItemId;
	}

	public void setOrderItemId(String orderItemId) {
		this.orderItemId = orderItemId;
	}
	
	
}
