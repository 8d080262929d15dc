/*
 * Finds another request with the same MSISDN in a non-final state.
 */
package mnp.validazione.donorStandardValidationStrategies;

import mnp.validazione.DonorValidable;

public interface QueryForValidation {
	public DonorValidable getRichiesteValidazioneDBCStessoMsisdnPresenteInStatoNonFinale(DonorValidable validable);
}
