package mnp.xml.dao.gisp.retreive;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Output (found by Castor by its name): element &lt;output&gt;
 * and its fields in document order.
 */
public class OutputDescriptor extends CastorBindingDescriptor {

	public OutputDescriptor() {
		super(Output.class, "output", new String[] {
			"attributi=OutputTypeSequence/Attributi",
			"carta=OutputTypeSequence/Carta",
			"homeZone=OutputTypeSequence/HomeZone",
			"servizi=OutputTypeSequence/Servizi",
			"risorse_rete=OutputTypeSequence/Risorse_rete",
			"datiFisso=DatiFisso"
		});
	}
}
