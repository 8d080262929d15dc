/*
 * Stand-in: XML namespace (children qualified) of the WSDL-generated types of the DBSS service MobileNumberPortabilityMgmt,
 * for publishing with JAX-WS.
 */
@XmlSchema(namespace = "http://selvotec/SOA/MobileNumberPortabilityMgmt/2015-05-11", elementFormDefault = XmlNsForm.QUALIFIED)
package selvotec.soa.mobilenumberportabilitymgmt.x20150511;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
