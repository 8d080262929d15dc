package mnp.xml.dao.gisp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of DatiFisso (found by Castor by its name): element &lt;datiFisso&gt;
 * and its fields in document order.
 */
public class DatiFissoDescriptor extends CastorBindingDescriptor {

	public DatiFissoDescriptor() {
		super(DatiFisso.class, "datiFisso", new String[] {
			"flagTIM=FlagTIM",
			"statoFisso=StatoFisso",
			"NRMsisdn",
			"radiomobili=Radiomobili"
		});
	}
}
