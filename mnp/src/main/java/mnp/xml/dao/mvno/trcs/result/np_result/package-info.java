/**
 * Binds this package's classes to this namespace, with namespace-qualified local elements.
 */
@XmlSchema(namespace = "http://ixdevex.it/BSS/MVNO/NP-Result", elementFormDefault = XmlNsForm.QUALIFIED)
package mnp.xml.dao.mvno.trcs.result.np_result;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
