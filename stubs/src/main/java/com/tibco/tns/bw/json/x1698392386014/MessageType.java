/*
 * Stand-in for the WSDL-generated type MessageType of the GISP service IBK50
 * (RichiestaCessazioneLineaDonor), the request GISPClient sends. Plain bean with the properties
 * GISPClient sets.
 */
package com.tibco.tns.bw.json.x1698392386014;

public class MessageType {

	private RequestParameters_Type[] message_Type;

	public MessageType() {
	}

	public RequestParameters_Type[] getMessage_Type() {
		return message_Type;
	}

	public void setMessage_Type(RequestParameters_Type[] message_Type) {
		this.message_Type = message_Type;
	}

}
