/*
 * Stand-in for the WSDL-generated type RequestParameters_Type of the GISP service IBK50
 * (RichiestaCessazioneLineaDonor), the request GISPClient sends. Plain bean with the properties
 * GISPClient sets.
 */
package com.tibco.tns.bw.json.x1698392386014;

public class RequestParameters_Type {

	private String name;
	private String value;

	public RequestParameters_Type() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
