package mnp.proxy.ws.gisp;

import it.ixdevex.soa.soap.soapheader.x20230406.holders.HeaderTypeHolder;

import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import selvotec.soa.esitocessmnp.x20230406.EsitoCessMnpRequest;
import selvotec.soa.esitocessmnp.x20230406.EsitoCessMnpResponse;

/**
 * Service endpoint interface of the GISP web service EsitoCessMnp-1.0 (EsitoCessMnpPortTypeImpl).
 * The header keeps the JAX-RPC holder of the implementation, bound as the header type itself.
 */
@WebService(name = "EsitoCessMnpPortType", targetNamespace = "http://selvotec/SOA/EsitoCessMnp")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface EsitoCessMnpPortType {

	@WebResult(name = "EsitoCessMnpResponse", targetNamespace = "http://selvotec/SOA/EsitoCessMnp/2023-04-06")
	public EsitoCessMnpResponse esitoCessMnp(
			@XmlJavaTypeAdapter(HeaderTypeHolder.Adapter.class) @WebParam(name = "Header", targetNamespace = "http://ixdevex.it/SOA/SOAP/SOAPHeader", header = true) HeaderTypeHolder header,
			@WebParam(name = "EsitoCessMnpRequest", targetNamespace = "http://selvotec/SOA/EsitoCessMnp/2023-04-06") EsitoCessMnpRequest body);
}
