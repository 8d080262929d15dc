package mnp.xml.dao.gisp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Blocco (found by Castor by its name): element &lt;blocco&gt;
 * and its fields in document order.
 */
public class BloccoDescriptor extends CastorBindingDescriptor {

	public BloccoDescriptor() {
		super(Blocco.class, "blocco", new String[] {
			"anagr=Anagr",
			"fraud=Fraud",
			"fs=Fs"
		});
	}
}
