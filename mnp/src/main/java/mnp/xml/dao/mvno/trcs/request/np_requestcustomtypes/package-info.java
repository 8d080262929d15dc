/**
 * Maps this package's JAXB types to one XML namespace and makes their local child elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://ixdevex.it/BSS/MVNO/NP-RequestCustomTypes", elementFormDefault = XmlNsForm.QUALIFIED)
package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
