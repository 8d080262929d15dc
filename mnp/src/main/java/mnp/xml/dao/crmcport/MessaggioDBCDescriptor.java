package mnp.xml.dao.crmcport;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of MessaggioDBC (found by Castor by its name): element &lt;messaggioDBC&gt;
 * and its fields in document order.
 */
public class MessaggioDBCDescriptor extends CastorBindingDescriptor {

	public MessaggioDBCDescriptor() {
		super(MessaggioDBC.class, "messaggioDBC", new String[] {
			"tid=Tid",
			"system=System",
			"service=Service",
			"messageId=MessageId",
			"messageType=MessageType",
			"operationType=OperationType",
			"operationCode=OperationCode",
			"intObjectName=IntObjectName",
			"intObjectFormat=IntObjectFormat",
			"returnCode=ReturnCode",
			"errorDescription=ErrorDescription",
			"cliente=Cliente",
			"utenza=Utenza"
		});
	}
}
