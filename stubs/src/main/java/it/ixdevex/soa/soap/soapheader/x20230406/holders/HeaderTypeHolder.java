/*
 * Stand-in for the JAX-RPC holder of the WSDL-generated SOAP header
 * it.ixdevex.soa.soap.soapheader.x20230406.HeaderType: the in/out header parameter of the GISP
 * services NotifyGispEvent and EsitoCessMnp.
 */
package it.ixdevex.soa.soap.soapheader.x20230406.holders;

import it.ixdevex.soa.soap.soapheader.x20230406.HeaderType;

import javax.xml.rpc.holders.Holder;

public class HeaderTypeHolder implements Holder {

	public HeaderType value;

	public HeaderTypeHolder() {
	}

	public HeaderTypeHolder(HeaderType value) {
		this.value = value;
	}

}
