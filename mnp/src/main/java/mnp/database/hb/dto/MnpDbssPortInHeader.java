/*
 * Carries one received header row: five identifying strings, a receipt Date and a Clob payload,
 * plus a Long uniqueId that neither constructor sets. Values go in through the seven-argument
 * constructor or setters and come back out unchanged through getters, with no validation or
 * derived values.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.sql.Clob;
import java.util.Date;

public class MnpDbssPortInHeader implements Serializable {

	/**
	 * Null after either constructor; only setUniqueId assigns it.
	 */
	private Long uniqueId;
	private String sourceSystem;
	private String businessId;
	private String messageId;
	private String transactionId;
	private String orderItemId;
	/**
	 * Holds the caller's Date instance, so later changes to that object are visible here.
	 */
	private Date dataRicezione;
	/**
	 * Holds the Clob reference, not its text; getPayload returns that same object, so a caller
	 * reads the content through the Clob interface, for example with getSubString.
	 */
	private Clob payload;

	public MnpDbssPortInHeader() {
	}

	public MnpDbssPortInHeader(String sourceSystem, String businessId, String messageId, String transactionId,
			String orderItemId, Date dataRicezione, Clob payload) {
		this.sourceSystem = sourceSystem;
		this.businessId = businessId;
		this.messageId = messageId;
		this.transactionId = transactionId;
		this.orderItemId = orderItemId;
		this.dataRicezione = dataRicezione;
		this.payload = payload;
	}

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getSourceSystem() {
		return this.sourceSystem;
	}

	public void setSourceSystem(String sourceSystem) {
		this.sourceSystem = sourceSystem;
	}

	public String getBusinessId() {
		return this.businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getMessageId() {
		return this.messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getTransactionId() {
		return this.transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getOrderItemId() {
		return this.orderItemId;
	}

	public void setOrderItemId(String orderItemId) {
		this.orderItemId = orderItemId;
	}

	public Date getDataRicezione() {
		return this.dataRicezione;
	}

	public void setDataRicezione(Date dataRicezione) {
		this.dataRicezione = dataRicezione;
	}

	public Clob getPayload() {
		return this.payload;
	}

	public void setPayload(Clob payload) {
		this.payload = payload;
	}

}
