/*
 * Empty JAXB-mapped subtype of Request that adds no elements of its own.
 */
package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Command")
@XmlSeeAlso({
	// Listing the subclass here lets a context built from Command also bind
	// NumberPortabilityCommand.
	NumberPortabilityCommand.class
})
public class Command extends Request {

}
