/*
 * Picks the notifier subclass for a virtual recipient request. Corporate requests between two
 * MVNOs get MVNORecipientVirtualeNotifierCO, other corporate ones get
 * TIMRecipientVirtualeNotifierCO, and business ones get TIMRecipientVirtualeNotifierBU. One
 * overload reads the customer type already stored on the DTO; the other treats a null
 * MNP_tipo_clienti as corporate.
 */
package mnp.manager.virtuale.recipient;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.objects.MNP_tipo_clienti;

public class RecipientVirtualeNotifierFactory
{

    private RecipientVirtualeNotifierFactory()
    {
    }

    /**
     * The argument must be a RichiestaRecipientVirtualeBO, since it is cast for the constructors,
     * and its tipoCliente must be non-null. Any type other than "CO" or "BU" throws
     * UnsupportedOperationException.
     */
    public static AbstractRecipientVirtualeNotifier getInstance(RichiestaRecipientVirtualeManagerIF richiestaBO)
    {
        MnpGestRichRecVirt richiesta = richiestaBO.getDTO();
        if (richiesta.getTipoCliente().equals("CO"))
        {
            if(AnagOperatori.isRVMvno2Mvno(richiesta))
            {
                return new MVNORecipientVirtualeNotifierCO((RichiestaRecipientVirtualeBO) richiestaBO);
            }
            return new TIMRecipientVirtualeNotifierCO((RichiestaRecipientVirtualeBO) richiestaBO);
        }
        else if(richiesta.getTipoCliente().equals("BU"))
        {
            return new TIMRecipientVirtualeNotifierBU((RichiestaRecipientVirtualeBO) richiestaBO);
        }
        else
        {
            throw new UnsupportedOperationException("Non è stato possibile determinare il notificatore");
        }
    }

    /**
     * @param virtualeBO
     * @param mnp_tipo_clienti 
     * @return
     */
    public static AbstractRecipientVirtualeNotifier getInstance(RichiestaRecipientVirtualeBO virtualeBO, MNP_tipo_clienti mnp_tipo_clienti)
    {
        MnpGestRichRecVirt richiesta = virtualeBO.getDTO();
        // Any non-null record selects the business notifier without its contents being read, so
        // this overload does not depend on the DTO already being marked.
        if(null == mnp_tipo_clienti)//corporate
        {
            if(AnagOperatori.isRVMvno2Mvno(richiesta))
            {
                return new MVNORecipientVirtualeNotifierCO(virtualeBO);
            }
            return new TIMRecipientVirtualeNotifierCO(virtualeBO);
        }
        else
        {
            return new TIMRecipientVirtualeNotifierBU(virtualeBO);
        }
    }


}
