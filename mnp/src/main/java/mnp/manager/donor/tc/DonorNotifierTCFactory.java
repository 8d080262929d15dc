/*
 * Picks the credit-transfer donor notifier for a request from its donor operator and client type.
 */
package mnp.manager.donor.tc;

import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestioneRichiesta;

public class DonorNotifierTCFactory {
	
	public static AbstractDonorNotifierTC getInstance(RichiestaDonorManagerTc donorManagerTc) 
			throws Exception {
		
		MnpGestioneRichiesta richiestaDonor = donorManagerTc.getRichiestaDonorBO().getDTO();
		
        // The internal-MVNO check comes first, so an MVNO request gets the MVNO notifier whatever
        // its client type. After that, "CO" and "BU" are matched exactly and with case. The
        // manager is cast to RichiestaDonorTcBO, so a manager of any other type fails with
        // ClassCastException.
        if (AnagOperatori.isInternalMvno(
                richiestaDonor.getCodiceOperatoreDonEff(),
                richiestaDonor.getFlagEsp().intValue()
                )) {
        	return new MVNODonorNotifierTC((RichiestaDonorTcBO) donorManagerTc);
        } else if ( "CO".equals(richiestaDonor.getTipoCliente()) ) {
        	return new TIMDonorNotifierCOTC((RichiestaDonorTcBO) donorManagerTc);
        } else if ( "BU".equals(richiestaDonor.getTipoCliente()) ) {
        	return new TIMDonorNotifierBUTC((RichiestaDonorTcBO) donorManagerTc);
        } else {
        	throw new UnsupportedOperationException("Non " +
    				"\u00ef\u00bf\u00bd stato possibile determinare il notificatore");
        }
	}

}
