/*
 * Stand-in: XML namespace (children qualified) of the WSDL-generated SOAP header type HeaderType, for
 * publishing with JAX-WS.
 */
@XmlSchema(namespace = "http://ixdevex.it/SOA/SOAP/SOAPHeader", elementFormDefault = XmlNsForm.QUALIFIED)
package it.ixdevex.soa.soap.soapheader.x20230406;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
