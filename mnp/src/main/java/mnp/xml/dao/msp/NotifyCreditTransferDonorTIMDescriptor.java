package mnp.xml.dao.msp;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of NotifyCreditTransferDonorTIM (found by Castor by its name): element &lt;notifyCreditTransferDonorTIM&gt;
 * and its fields in document order.
 */
public class NotifyCreditTransferDonorTIMDescriptor extends CastorBindingDescriptor {

	public NotifyCreditTransferDonorTIMDescriptor() {
		super(NotifyCreditTransferDonorTIM.class, "notifyCreditTransferDonorTIM", new String[] {
			"!ID_RICHIESTA_DBC",
			"!TIPO_EVENTO",
			"IMPORTO_CREDITO_RESIDUO"
		});
	}
}
