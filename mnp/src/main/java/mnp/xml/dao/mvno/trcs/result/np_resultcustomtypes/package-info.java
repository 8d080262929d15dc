/**
 * Puts every type in this package into one namespace, with local elements namespace-qualified.
 */
@XmlSchema(namespace = "http://ixdevex.it/BSS/MVNO/NP-ResultCustomTypes", elementFormDefault = XmlNsForm.QUALIFIED)
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
