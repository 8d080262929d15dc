/*
 * Stand-in for the WSDL-generated type RequestType of the GISP service IBK50
 * (RichiestaCessazioneLineaDonor), the request GISPClient sends. Plain bean with the properties
 * GISPClient sets.
 */
package com.tibco.tns.bw.json.x1698392386014;

public class RequestType {

	private HeaderType header;
	private MessageType message;

	public RequestType() {
	}

	public HeaderType getHeader() {
		return header;
	}

	public void setHeader(HeaderType header) {
		this.header = header;
	}

	public MessageType getMessage() {
		return message;
	}

	public void setMessage(MessageType message) {
		this.message = message;
	}

}
