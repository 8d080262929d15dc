/*
 * Stand-in for the WSDL-generated response type IBK50ResponseElementType of the GISP service IBK50.
 * The application only receives and logs it, so it has no members.
 */
package com.tibco.tns.bw.json.x1698420077301;

public class IBK50ResponseElementType {

	public IBK50ResponseElementType() {
	}

}
