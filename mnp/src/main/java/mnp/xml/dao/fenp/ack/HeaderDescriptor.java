package mnp.xml.dao.fenp.ack;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Header (found by Castor by its name): element &lt;header&gt;
 * and its fields in document order.
 */
public class HeaderDescriptor extends CastorBindingDescriptor {

	public HeaderDescriptor() {
		super(Header.class, "header", new String[] {
			"nomeFile=NomeFile",
			"operatoreMittente=OperatoreMittente",
			"tipoFile=TipoFile"
		});
	}
}
