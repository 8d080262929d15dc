package mnp.xml.dao.msp;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of NotifyCreditTransferDonorESP (found by Castor by its name): element &lt;notifyCreditTransferDonorESP&gt;
 * and its fields in document order.
 */
public class NotifyCreditTransferDonorESPDescriptor extends CastorBindingDescriptor {

	public NotifyCreditTransferDonorESPDescriptor() {
		super(NotifyCreditTransferDonorESP.class, "notifyCreditTransferDonorESP", new String[] {
			"!ID_RICHIESTA_DBC",
			"!TIPO_EVENTO",
			"IMPORTO_CREDITO_RESIDUO"
		});
	}
}
