package mnp.xml.dao.fenp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Rimodulazione_DAC (found by Castor by its name): element &lt;rimodulazione_DAC&gt;
 * and its fields in document order.
 */
public class Rimodulazione_DACDescriptor extends CastorBindingDescriptor {

	public Rimodulazione_DACDescriptor() {
		super(Rimodulazione_DAC.class, "rimodulazione_DAC", new String[] {
			"datiNotifica=DatiNotifica",
			"grpLev4=GrpLev4"
		});
	}
}
