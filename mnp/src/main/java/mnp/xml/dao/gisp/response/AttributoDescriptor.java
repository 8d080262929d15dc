package mnp.xml.dao.gisp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Attributo (found by Castor by its name): element &lt;attributo&gt;
 * and its fields in document order.
 */
public class AttributoDescriptor extends CastorBindingDescriptor {

	public AttributoDescriptor() {
		super(Attributo.class, "attributo", new String[] {
			"@name=Name",
			"#=Content"
		});
	}
}
