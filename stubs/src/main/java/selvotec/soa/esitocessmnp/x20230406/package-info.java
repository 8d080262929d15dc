/*
 * Stand-in: XML namespace (children qualified) of the WSDL-generated types of the GISP service EsitoCessMnp, for publishing
 * with JAX-WS.
 */
@XmlSchema(namespace = "http://selvotec/SOA/EsitoCessMnp/2023-04-06", elementFormDefault = XmlNsForm.QUALIFIED)
package selvotec.soa.esitocessmnp.x20230406;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
