/**
 * Binds every class in this package to the schema namespace, with elements written
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://ixdevex.it/BSS/MVNO/NP-ResultHeaderTypes", elementFormDefault = XmlNsForm.QUALIFIED)
package mnp.xml.dao.mvno.trcs.result.np_resultheadertypes;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
