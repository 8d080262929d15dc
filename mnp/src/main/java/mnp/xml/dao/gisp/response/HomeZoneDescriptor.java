package mnp.xml.dao.gisp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of HomeZone (found by Castor by its name): element &lt;homeZone&gt;
 * and its fields in document order.
 */
public class HomeZoneDescriptor extends CastorBindingDescriptor {

	public HomeZoneDescriptor() {
		super(HomeZone.class, "homeZone", new String[] {
			"state=State",
			"statoSlave=StatoSlave"
		});
	}
}
