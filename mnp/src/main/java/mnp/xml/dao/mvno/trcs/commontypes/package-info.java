/**
 * Puts the elements of these JAXB classes in the CommonTypes namespace, with qualified names.
 */
@XmlSchema(namespace = "http://ixdevex.it/BSS/MVNO/CommonTypes", elementFormDefault = XmlNsForm.QUALIFIED)
package mnp.xml.dao.mvno.trcs.commontypes;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
