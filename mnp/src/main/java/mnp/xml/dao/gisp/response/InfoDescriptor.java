package mnp.xml.dao.gisp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Info (found by Castor by its name): element &lt;info&gt;
 * and its fields in document order.
 */
public class InfoDescriptor extends CastorBindingDescriptor {

	public InfoDescriptor() {
		super(Info.class, "info", new String[] {
			"code=Code",
			"msg=Msg"
		});
	}
}
