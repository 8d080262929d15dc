/*
 * Stand-in for the WSDL-generated SOAP header type HeaderType shared by the DBSS services (sent by the
 * DBSS clients, received by MobileNumberPortabilityMgmt and PortabilityState). Plain bean.
 */
package it.ixdevex.soa.soap.soapheader;

public class HeaderType {

	private String businessID;
	private InteractionDateType interactionDate;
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

	public InteractionDateType getInteractionDate() {
		return interactionDate;
	}

	public void setInteractionDate(InteractionDateType interactionDate) {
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
