/*
 * Stand-in: XML namespace of the WSDL-generated types of the GISP service EsitoCessMnp, for publishing
 * with JAX-WS.
 */
@XmlSchema(namespace = "http://selvotec/SOA/EsitoCessMnp/2023-04-06")
package selvotec.soa.esitocessmnp.x20230406;

import javax.xml.bind.annotation.XmlSchema;
