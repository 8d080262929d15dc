/*
 * Abstract, field-less base for SIM resources; @XmlSeeAlso lets JAXB map SIM and SIMAOM whenever a
 * Resource-typed value is bound.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Resource")
@XmlSeeAlso({
    SIM.class,
    SIMAOM.class
})
public abstract class Resource {


}
