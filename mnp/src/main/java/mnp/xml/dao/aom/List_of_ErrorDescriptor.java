package mnp.xml.dao.aom;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of List_of_Error (found by Castor by its name): element &lt;List_of_Error&gt;
 * and its fields in document order.
 */
public class List_of_ErrorDescriptor extends CastorBindingDescriptor {

	public List_of_ErrorDescriptor() {
		super(List_of_Error.class, "List_of_Error", new String[] {
			"!Codice"
		});
	}
}
