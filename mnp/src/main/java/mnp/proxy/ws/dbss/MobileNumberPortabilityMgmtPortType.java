/*
 * JAX-WS endpoint interface with two operations, portIn and portOutCredit. Each takes the shared
 * SOAP Header as a header parameter and one request element as the bare document body, and
 * declares no result.
 */
package mnp.proxy.ws.dbss;

import it.ixdevex.soa.soap.soapheader.HeaderType;

import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import selvotec.soa.mobilenumberportabilitymgmt.x20150511.PortInRequest;
import selvotec.soa.mobilenumberportabilitymgmt.x20150511.PortOutCreditRequest;

/**
 * Service endpoint interface of the DBSS web service MobileNumberPortabilityMgmt-1.0
 * (MobileNumberPortabilityMgmtPortTypeImpl): the SOAP header and the request element of the body.
 */
@WebService(name = "MobileNumberPortabilityMgmtPortType", targetNamespace = "http://selvotec/SOA/MobileNumberPortabilityMgmt")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface MobileNumberPortabilityMgmtPortType {

	/**
	 * With the BARE parameter style, the PortInRequest element is the whole body, so its name and
	 * its 2015-05-11 namespace must match the incoming message exactly.
	 */
	public void portIn(
			@WebParam(name = "Header", targetNamespace = "http://ixdevex.it/SOA/SOAP/SOAPHeader", header = true) HeaderType Header,
			@WebParam(name = "PortInRequest", targetNamespace = "http://selvotec/SOA/MobileNumberPortabilityMgmt/2015-05-11") PortInRequest body);

	/**
	 * Same shape as portIn, but the body element is PortOutCreditRequest in the same dated
	 * namespace.
	 */
	public void portOutCredit(
			@WebParam(name = "Header", targetNamespace = "http://ixdevex.it/SOA/SOAP/SOAPHeader", header = true) HeaderType Header,
			@WebParam(name = "PortOutCreditRequest", targetNamespace = "http://selvotec/SOA/MobileNumberPortabilityMgmt/2015-05-11") PortOutCreditRequest body);
}
