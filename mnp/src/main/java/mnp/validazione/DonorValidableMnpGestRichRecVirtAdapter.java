/*
 * Wraps an MnpGestRichRecVirt record as a DonorValidable, passing each getter and the
 * rejection-code setter through to it unchanged.
 */
package mnp.validazione;

import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.types.CausaleCod;

public class DonorValidableMnpGestRichRecVirtAdapter implements DonorValidable {

	private MnpGestRichRecVirt adaptee;
	
	public DonorValidableMnpGestRichRecVirtAdapter(MnpGestRichRecVirt adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * Maps the effective recipient operator onto the record's recipient operator code.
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

	/**
	 * DonorStandardDBCValidator.validate uses this value as the key when it stores each processed
	 * request, so a later request with the same MSISDN replaces the earlier entry.
	 */
	public String getMsisdn() {
		return adaptee.getMsisdn();
	}

	public CausaleCod getPrevalidazione() {
		return adaptee.getPrevalidazione();
	}

	public void setCodiceRifiutoValidazione(CausaleCod codiceRifiutoValidazione) {
		adaptee.setCodiceRifiutoValidazione(codiceRifiutoValidazione);
	}
}
