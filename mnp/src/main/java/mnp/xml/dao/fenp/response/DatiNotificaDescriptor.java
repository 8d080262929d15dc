package mnp.xml.dao.fenp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of DatiNotifica (found by Castor by its name): element &lt;datiNotifica&gt;
 * and its fields in document order.
 */
public class DatiNotificaDescriptor extends CastorBindingDescriptor {

	public DatiNotificaDescriptor() {
		super(DatiNotifica.class, "datiNotifica", new String[] {
			"grpLev1=GrpLev1",
			"grpLev2=GrpLev2"
		});
	}
}
