package mnp.xml.dao.gisp.retreive;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Data (found by Castor by its name): element &lt;data&gt;
 * and its fields in document order.
 */
public class DataDescriptor extends CastorBindingDescriptor {

	public DataDescriptor() {
		super(Data.class, "data", new String[] {
			"input=Input",
			"output=Output"
		});
	}
}
