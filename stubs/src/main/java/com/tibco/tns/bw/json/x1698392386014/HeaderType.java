/*
 * Stand-in for the WSDL-generated type HeaderType of the GISP service IBK50
 * (RichiestaCessazioneLineaDonor), the request GISPClient sends. Plain bean with the properties
 * GISPClient sets.
 */
package com.tibco.tns.bw.json.x1698392386014;

/**
 * Holds eight string fields, each set and read through a plain setter and getter without checks or
 * conversion; all start as null.
 */
public class HeaderType {

	private String businessID;
	private String channel;
	private String eventType;
	private String interactionDateDate;
	private String interactionDateTime;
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

	public String getInteractionDateDate() {
		return interactionDateDate;
	}

	public void setInteractionDateDate(String interactionDateDate) {
		this.interactionDateDate = interactionDateDate;
	}

	public String getInteractionDateTime() {
		return interactionDateTime;
	}

	public void setInteractionDateTime(String interactionDateTime) {
		this.interactionDateTime = interactionDateTime;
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
