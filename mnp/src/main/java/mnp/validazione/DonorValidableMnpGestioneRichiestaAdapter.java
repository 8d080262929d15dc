/*
 * Wraps an MnpGestioneRichiesta as a DonorValidable by passing every call straight through to it;
 * the prj-hoc adapter subclass adds group fields on top.
 */
package mnp.validazione;

import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.types.CausaleCod;

public class DonorValidableMnpGestioneRichiestaAdapter implements DonorValidable {
		
	/**
	 * Protected so that DonorPrjHocValidableMnpGestioneRichiestaAdapter can read the group fields
	 * from the same record.
	 */
	protected MnpGestioneRichiesta adaptee;
	
	public DonorValidableMnpGestioneRichiestaAdapter(MnpGestioneRichiesta adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * Unlike the virt adapters, this record has its own effective recipient operator field.
	 */
	public String getCodiceOperatoreRecEff() {
		return adaptee.getCodiceOperatoreRecEff();
	}

	public CausaleCod getCodiceRifiutoValidazione() {
		return adaptee.getCodiceRifiutoValidazione();
	}

	public String getIdRichiesta() {
		return adaptee.getIdRichiesta();
	}

	public String getMsisdn() {
		return adaptee.getMsisdn();
	}

	public CausaleCod getPrevalidazione() {
		return adaptee.getPrevalidazione();
	}

	/**
	 * The rejection code goes onto the wrapped record, so the validation outcome stays with the
	 * request.
	 */
	public void setCodiceRifiutoValidazione(CausaleCod codiceRifiutoValidazione) {
		adaptee.setCodiceRifiutoValidazione(codiceRifiutoValidazione);
	}
}
