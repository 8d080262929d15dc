/*
 * Stand-in for the JAX-RPC holder of the WSDL-generated SOAP header
 * it.ixdevex.soa.soap.soapheader.x20230406.HeaderType: the in/out header parameter of the GISP
 * services NotifyGispEvent and EsitoCessMnp.
 */
package it.ixdevex.soa.soap.soapheader.x20230406.holders;

import it.ixdevex.soa.soap.soapheader.x20230406.HeaderType;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.rpc.holders.Holder;

public class HeaderTypeHolder implements Holder {

	public HeaderType value;

	public HeaderTypeHolder() {
	}

	public HeaderTypeHolder(HeaderType value) {
		this.value = value;
	}

	/** Binds the header parameter (@XmlJavaTypeAdapter of the service interface) as HeaderType itself. */
	public static class Adapter extends XmlAdapter<HeaderType, HeaderTypeHolder> {
		public HeaderTypeHolder unmarshal(HeaderType v) {
			return new HeaderTypeHolder(v);
		}

		public HeaderType marshal(HeaderTypeHolder h) {
			return h.value;
		}
	}

}
