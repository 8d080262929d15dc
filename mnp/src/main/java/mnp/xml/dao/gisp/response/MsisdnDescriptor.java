package mnp.xml.dao.gisp.response;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of Msisdn (found by Castor by its name): element &lt;msisdn&gt;
 * and its fields in document order.
 */
public class MsisdnDescriptor extends CastorBindingDescriptor {

	public MsisdnDescriptor() {
		super(Msisdn.class, "msisdn", new String[] {
			"attributi=MsisdnTypeSequence/Attributi",
			"carta=MsisdnTypeSequence/Carta",
			"homeZone=MsisdnTypeSequence/HomeZone",
			"servizi=MsisdnTypeSequence/Servizi",
			"risorse_rete=MsisdnTypeSequence/Risorse_rete"
		});
	}
}
