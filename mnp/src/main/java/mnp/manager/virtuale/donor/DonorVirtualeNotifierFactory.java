package mnp.manager.virtuale.donor;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.database.hb.dto.MnpGestRichDonorVirt;

public class DonorVirtualeNotifierFactory
{
    private DonorVirtualeNotifierFactory()
    {
    }

    /**
     * Chooses by the stored tipoCliente: "CO" gives the TIM CO notifier, "BU" the TIM BU one, and
     * any other value throws UnsupportedOperationException. The manager must be a
     * RichiestaDonorVirtualeBO.
     */
    public static AbstractDonorVirtualeNotifier getInstance(RichiestaDonorVirtualeManager richiestaBO)
    {
        MnpGestRichDonorVirt richiesta = richiestaBO.getDTO();
        if ("CO".equals(richiesta.getTipoCliente()))
        {
            return new TIMDonorVirtualeNotifierCO((RichiestaDonorVirtualeBO) richiestaBO);
        }
        else if ("BU".equals(richiesta.getTipoCliente()))
        {
            return new TIMDonorVirtualeNotifierBU((RichiestaDonorVirtualeBO) richiestaBO);
        }
        else
        {
            throw new UnsupportedOperationException("Non è stato possibile determinare il notificatore");
        }
    }
}
