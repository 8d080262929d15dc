/*
 * Exposes an MnpGestRichDonorVirt record as a DonorValidable, so validators and their strategies
 * can read its fields and write the rejection code back without knowing the record type.
 */
package mnp.validazione;

import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.types.CausaleCod;

public class DonorValidableMnpGestRichDonorVirtAdapter implements DonorValidable {

	private MnpGestRichDonorVirt adaptee;
	
	public DonorValidableMnpGestRichDonorVirtAdapter(MnpGestRichDonorVirt adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * The effective recipient operator asked for by DonorValidable is taken from the record's
	 * recipient operator code.
	 */
	public String getCodiceOperatoreRecEff() {
		return adaptee.getCodiceOperatoreRecipient();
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
	 * Writes directly into the wrapped record, so a rejection code set by a strategy ends up on
	 * the record itself.
	 */
	public void setCodiceRifiutoValidazione(CausaleCod codiceRifiutoValidazione) {
		adaptee.setCodiceRifiutoValidazione(codiceRifiutoValidazione);
	}
}
