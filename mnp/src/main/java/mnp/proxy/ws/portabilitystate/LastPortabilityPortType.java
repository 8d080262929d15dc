/*
 * Declares the SOAP contract of the portability state lookup as a document/literal service with
 * bare parameters. The SOAP header comes in as a header parameter typed as a holder, mapped to and
 * from the header element by the holder's Adapter. The PortabilityStateRequest element forms the
 * whole body.
 */
package mnp.proxy.ws.portabilitystate;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;

import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import selvotec.soa.lastportability.x20200122.PortabilityStateRequest;
import selvotec.soa.lastportability.x20200122.PortabilityStateResponse;

/**
 * Service endpoint interface of the web service PortabilityState-1.0 (LastPortabilityPortTypeImpl).
 * The header keeps the JAX-RPC holder of the implementation, bound as the header type itself.
 */
@WebService(name = "LastPortabilityPortType", targetNamespace = "http://selvotec/SOA/LastPortability")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface LastPortabilityPortType {

	/**
	 * The single operation returns the PortabilityStateResponse element directly. Request and
	 * response elements live in the dated operation namespace, while the header keeps its own
	 * namespace.
	 */
	@WebResult(name = "PortabilityStateResponse", targetNamespace = "http://selvotec/SOA/LastPortability/2020-01-22")
	public PortabilityStateResponse getStatoPortabilitaDbc(
			@XmlJavaTypeAdapter(HeaderTypeHolder.Adapter.class) @WebParam(name = "Header", targetNamespace = "http://ixdevex.it/SOA/SOAP/SOAPHeader", header = true) HeaderTypeHolder Header,
			@WebParam(name = "PortabilityStateRequest", targetNamespace = "http://selvotec/SOA/LastPortability/2020-01-22") PortabilityStateRequest body);
}
