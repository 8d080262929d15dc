/*
 * Looks up, through DonorLoader and by request id and MSISDN, a standard donor request in a
 * non-final state and wraps the first row in its adapter.
 */
package mnp.validazione.donorStandardValidationStrategies;

import java.util.List;

import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.loader.DonorLoader;
import mnp.validazione.DonorValidable;
import mnp.validazione.DonorValidableMnpGestioneRichiestaAdapter;

public class QueryForValidationDonorStd implements QueryForValidation {

	public DonorValidable getRichiesteValidazioneDBCStessoMsisdnPresenteInStatoNonFinale(
			DonorValidable validable) {
		List ret = DonorLoader.getRichiesteValidazioneDBCStessoMsisdnPresenteInStatoNonFinale(validable.getIdRichiesta(), validable.getMsisdn());
        // A null or empty result yields null; rows after the first are ignored.
        if( ret != null && ret.size() !=0 )
            return new DonorValidableMnpGestioneRichiestaAdapter((MnpGestioneRichiesta)ret.get(0));
        return null;
	}

}
