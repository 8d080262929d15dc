/**
 * Places the header types and their local elements in one namespace, with element names written
 * qualified.
 */
@XmlSchema(namespace = "http://ixdevex.it/BSS/MVNO/NP-RequestHeaderTypes", elementFormDefault = XmlNsForm.QUALIFIED)
package mnp.xml.dao.mvno.trcs.request.np_requestheadertypes;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
