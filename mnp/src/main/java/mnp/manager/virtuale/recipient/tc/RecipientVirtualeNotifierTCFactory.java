package mnp.manager.virtuale.recipient.tc;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestRichRecVirt;

public class RecipientVirtualeNotifierTCFactory
{
    private RecipientVirtualeNotifierTCFactory()
    {
    }

    /**
     * Chooses from the parent virtual recipient request: mvno2mvno requests get the MVNO2MVNO
     * notifier, ESP requests (AnagOperatori.isRVEsp) the ESP notifier of their customer type, the
     * others the TIM notifier of their customer type ("CO" or "BU"); any other type throws. The
     * argument must be a RichiestaRecipientVirtualeTcBO.
     */
    public static RecipientVirtualeNotifierTCIF getInstance(RichiestaRecipientVirtualeManagerTc managerTc)
    {
        RichiestaRecipientVirtualeTcBO tcBO = (RichiestaRecipientVirtualeTcBO) managerTc;
        MnpGestRichRecVirt richiesta = managerTc.getRichiestaRecipientVirtualeBO().getDTO();
        if (AnagOperatori.isRVMvno2Mvno(richiesta))
        {
            return new MVNO2MVNORecipientVirtualeNotifierTC(tcBO);
        }
        boolean esp = AnagOperatori.isRVEsp(richiesta);
        if ("CO".equals(richiesta.getTipoCliente()))
        {
            if (esp)
                return new ESPRecipientVirtualeNotifierCOTC(tcBO);
            return new TIMRecipientVirtualeNotifierCOTC(tcBO);
        }
        else if ("BU".equals(richiesta.getTipoCliente()))
        {
            if (esp)
                return new ESPRecipientVirtualeNotifierBUTC(tcBO);
            return new TIMRecipientVirtualeNotifierBUTC(tcBO);
        }
        else
        {
            throw new UnsupportedOperationException("Non è stato possibile determinare il notificatore");
        }
    }
}
