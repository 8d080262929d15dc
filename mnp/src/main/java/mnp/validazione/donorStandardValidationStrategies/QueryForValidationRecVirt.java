/*
 * Looks up, through RecipientVirtualeLoader and by request id and MSISDN, a virtual recipient
 * request in a non-final state and wraps the first row in its adapter.
 */
package mnp.validazione.donorStandardValidationStrategies;

import java.util.List;

import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.loader.RecipientVirtualeLoader;
import mnp.validazione.DonorValidable;
import mnp.validazione.DonorValidableMnpGestRichRecVirtAdapter;

public class QueryForValidationRecVirt implements QueryForValidation{

	public DonorValidable getRichiesteValidazioneDBCStessoMsisdnPresenteInStatoNonFinale(
			DonorValidable validable) {
		List ret = RecipientVirtualeLoader.getRichiesteValidazioneDBCStessoMsisdnPresenteInStatoNonFinale(validable.getIdRichiesta(), validable.getMsisdn());
        // A null or empty result yields null; rows after the first are ignored.
        if( ret != null && ret.size() !=0 )
            return new DonorValidableMnpGestRichRecVirtAdapter((MnpGestRichRecVirt)ret.get(0));
        return null;
	}

}
