package mnp.xml.dao.bit;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of BitNotificaDonorOut (found by Castor by its name): element &lt;bitNotificaDonorOut&gt;
 * and its fields in document order.
 */
public class BitNotificaDonorOutDescriptor extends CastorBindingDescriptor {

	public BitNotificaDonorOutDescriptor() {
		super(BitNotificaDonorOut.class, "bitNotificaDonorOut", new String[] {
			"ID_RICHIESTA_AOM",
			"MSISDN",
			"ICCD_SERIAL_NUMBER",
			"CODICE_FISCALE_PARTITA_IVA",
			"CODICE_GRUPPO",
			"CODICE_OPERATORE_RECIPIENT",
			"DATA_CUT_OVER",
			"DATA_ORA_VALIDAZIONE",
			"STATO",
			"CAUSALE_RIFIUTO_VALIDAZIONE",
			"FLAG_FURTO",
			"FLAG_PREVALIDAZIONE",
			"FLAG_RIACCREDITO",
			"PROGETTO_AD_HOC",
			"MARCAGGIO",
			"CATEGORIA",
			"SOTTOCATEGORIA",
			"OT",
			"SIST_COMP",
			"NOTE"
		});
	}
}
