/*
 * Stand-in: XML namespace (children qualified) of the WSDL-generated types of the service PortabilityState, for publishing
 * with JAX-WS.
 */
@XmlSchema(namespace = "http://selvotec/SOA/LastPortability/2020-01-22", elementFormDefault = XmlNsForm.QUALIFIED)
package selvotec.soa.lastportability.x20200122;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
