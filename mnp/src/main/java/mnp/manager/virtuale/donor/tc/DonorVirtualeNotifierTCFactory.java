package mnp.manager.virtuale.donor.tc;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestRichDonorVirt;

public class DonorVirtualeNotifierTCFactory
{
    private DonorVirtualeNotifierTCFactory()
    {
    }

    /**
     * Chooses from the parent virtual donor request: ESP requests (AnagOperatori.isDVEsp) get the
     * ESP notifier of their customer type, the others the TIM notifier of their customer type
     * ("CO" or "BU"); any other type throws. The argument must be a RichiestaDonorVirtualeTcBO.
     */
    public static DonorVirtualeNotifierTCIF getInstance(RichiestaDonorVirtualeManagerTc managerTc)
    {
        RichiestaDonorVirtualeTcBO tcBO = (RichiestaDonorVirtualeTcBO) managerTc;
        MnpGestRichDonorVirt richiesta = managerTc.getRichiestaDonorVirtualeBO().getDTO();
        boolean esp = AnagOperatori.isDVEsp(richiesta);
        if ("CO".equals(richiesta.getTipoCliente()))
        {
            if (esp)
                return new ESPDonorVirtualeNotifierCOTC(tcBO);
            return new TIMDonorVirtualeNotifierCOTC(tcBO);
        }
        else if ("BU".equals(richiesta.getTipoCliente()))
        {
            if (esp)
                return new ESPDonorVirtualeNotifierBUTC(tcBO);
            return new TIMDonorVirtualeNotifierBUTC(tcBO);
        }
        else
        {
            throw new UnsupportedOperationException("Non è stato possibile determinare il notificatore");
        }
    }
}
