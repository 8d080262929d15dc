/*
 * Looks up, through DonorVirtualeLoader and by request id and MSISDN, a virtual donor request in a
 * non-final state and wraps the first row in its adapter.
 */
package mnp.validazione.donorStandardValidationStrategies;

import java.util.List;

import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.loader.DonorVirtualeLoader;
import mnp.validazione.DonorValidable;
import mnp.validazione.DonorValidableMnpGestRichDonorVirtAdapter;

public class QueryForValidationDonorVirt implements QueryForValidation {

	public DonorValidable getRichiesteValidazioneDBCStessoMsisdnPresenteInStatoNonFinale(
			DonorValidable validable) {
		List ret = DonorVirtualeLoader.getRichiesteValidazioneDBCStessoMsisdnPresenteInStatoNonFinale(validable.getIdRichiesta(), validable.getMsisdn());
        // A null or empty result yields null; rows after the first are ignored.
        if( ret != null && ret.size() !=0 )
            return new DonorValidableMnpGestRichDonorVirtAdapter((MnpGestRichDonorVirt)ret.get(0));
        return null;
	}

}
