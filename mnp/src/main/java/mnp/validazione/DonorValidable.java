package mnp.validazione;

import mnp.database.hb.types.CausaleCod;

/**
 * Definisce le caratterisctiche necessarie per la validazione di una richiesta donor
 * 
 */
public interface DonorValidable {

	public CausaleCod getPrevalidazione();
	public CausaleCod getCodiceRifiutoValidazione();
	/**
	 * The only mutator here. Validation outcomes are written back to the adapted record through
	 * it.
	 */
	public void setCodiceRifiutoValidazione(CausaleCod codiceRifiutoValidazione);
	public String getIdRichiesta();
	public String getMsisdn();
	public String getCodiceOperatoreRecEff();
}
