package mnp.xml.dao.gisp;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Event (found by Castor by its name): element &lt;event&gt;
 * and its fields in document order.
 */
public class EventDescriptor extends CastorBindingDescriptor {

	public EventDescriptor() {
		super(Event.class, "event", new String[] {
			"!msisdn=Msisdn",
			"!sysdate=Sysdate"
		});
	}
}
