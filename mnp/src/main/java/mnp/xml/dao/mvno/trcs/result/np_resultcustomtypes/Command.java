/*
 * Adds no fields to Request; it exists as the XML type Command, and its XmlSeeAlso list lets a
 * context built from Command also bind the command subtypes.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Command")
@XmlSeeAlso({
    // These seven subclasses become known to JAXB, so an xsi:type in the XML can select one of
    // them when unmarshalling.
    NumberPortabilityCommandWithCreditTransferWithRecDonor.class,
    NumberPortabilityCommandWithCutOverD.class,
    NumberPortabilityCommandWithCreditTransfer.class,
    NumberPortabilityCommandWithRecipientProv.class,
    NumberPortabilityCommandWithDonorProv.class,
    NumberPortabilityCommandWithStatusD.class,
    NumberPortabilityCommand.class
})
public class Command
    extends Request
{


}
