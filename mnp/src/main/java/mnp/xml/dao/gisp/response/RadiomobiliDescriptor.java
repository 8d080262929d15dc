package mnp.xml.dao.gisp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Radiomobili (found by Castor by its name): element &lt;radiomobili&gt;
 * and its fields in document order.
 */
public class RadiomobiliDescriptor extends CastorBindingDescriptor {

	public RadiomobiliDescriptor() {
		super(Radiomobili.class, "radiomobili", new String[] {
			"msisdn=Msisdn",
			"tipoCliente=TipoCliente",
			"tipoMsisdn=TipoMsisdn"
		});
	}
}
