/*
 * Declares the SOAP contract of the NotifyGispEvent operation as a document/literal service with
 * bare parameters. The shared SOAP header arrives as a header parameter typed as a holder, which
 * the holder's Adapter maps to and from the header element. The request element forms the whole
 * body.
 */
package mnp.proxy.ws.gisp;

import it.ixdevex.soa.soap.soapheader.x20230406.holders.HeaderTypeHolder;

import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import selvotec.soa.notifygispevent.x20230406.NotifyGispEventRequest;
import selvotec.soa.notifygispevent.x20230406.NotifyGispEventResponse;

/**
 * Service endpoint interface of the GISP web service NotifyGispEvent-1.0
 * (NotifyGispEventPortTypeImpl). The header keeps the JAX-RPC holder of the implementation, bound as
 * the header type itself.
 */
@WebService(name = "NotifyGispEventPortType", targetNamespace = "http://selvotec/SOA/NotifyGispEvent")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface NotifyGispEventPortType {

	/**
	 * Because the parameter style is bare, the body is the NotifyGispEventRequest element itself
	 * and the response element is returned as the result. Both elements use the dated operation
	 * namespace rather than the service's own namespace.
	 */
	@WebResult(name = "NotifyGispEventResponse", targetNamespace = "http://selvotec/SOA/NotifyGispEvent/2023-04-06")
	public NotifyGispEventResponse notifyGispEvent(
			@XmlJavaTypeAdapter(HeaderTypeHolder.Adapter.class) @WebParam(name = "Header", targetNamespace = "http://ixdevex.it/SOA/SOAP/SOAPHeader", header = true) HeaderTypeHolder header,
			@WebParam(name = "NotifyGispEventRequest", targetNamespace = "http://selvotec/SOA/NotifyGispEvent/2023-04-06") NotifyGispEventRequest body);
}
