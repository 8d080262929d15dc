package mnp.xml.dao.mvno.sla.recipient;

import mnp.xml.dao.CastorBindingDescriptor;

/**
 * Castor class descriptor of LISTA_SLA (found by Castor by its name): element &lt;LISTA_SLA&gt;
 * and its fields in document order.
 */
public class LISTA_SLADescriptor extends CastorBindingDescriptor {

	public LISTA_SLADescriptor() {
		super(LISTA_SLA.class, "LISTA_SLA", new String[] {
			"ID_RICHIESTA_DBC",
			"CODICE_OPERATORE_TP",
			"TIPO_SLA",
			"T_INIZIALE",
			"T_FINALE"
		});
	}
}
