/*
 * Stand-in for the WSDL-generated SOAP header type InteractionDateType (date and time of the
 * interaction in HeaderType). Plain bean.
 */
package it.ixdevex.soa.soap.soapheader;

public class InteractionDateType {

	private String date;
	private String time;

	public InteractionDateType() {
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
