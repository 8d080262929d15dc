/**
 * Puts the elements of these JAXB classes in the NP-Request namespace, with qualified names.
 */
@XmlSchema(namespace = "http://ixdevex.it/BSS/MVNO/NP-Request", elementFormDefault = XmlNsForm.QUALIFIED)
package mnp.xml.dao.mvno.trcs.request.np_request;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
