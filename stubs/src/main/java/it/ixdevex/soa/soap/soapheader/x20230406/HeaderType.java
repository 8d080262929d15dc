/*
 * Stand-in for the WSDL-generated SOAP header type HeaderType (2023-04-06 version) received by the
 * GISP services NotifyGispEvent and EsitoCessMnp. Plain bean with the properties they log.
 */
package it.ixdevex.soa.soap.soapheader.x20230406;

/**
 * Holds seven header strings behind plain getters and setters; interactionDate is a plain String
 * here, unlike the nested InteractionDateType of the other HeaderType.
 */
public class HeaderType {

	private String businessID;
	private String channel;
	private String eventType;
	private String interactionDate;
	private String messageID;
	private String sourceSystem;
	private String transactionID;

	public HeaderType() {
	}

	public String getBusinessID() {
		return businessID;
	}

	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getInteractionDate() {
		return interactionDate;
	}

	public void setInteractionDate(String interactionDate) {
		this.interactionDate = interactionDate;
	}

	public String getMessageID() {
		return messageID;
	}

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	public String getSourceSystem() {
		return sourceSystem;
	}

	public void setSourceSystem(String sourceSystem) {
		this.sourceSystem = sourceSystem;
	}

	public String getTransactionID() {
		return transactionID;
	}

	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}

}
