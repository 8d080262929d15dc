package mnp.manager.virtuale.donor.tc;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.dbss.DBSSController;

/**
 * Reports each received request to DBSS when the sender is "DBSS-COM" and to BIT for any other
 * sender, then hands over to the base class. The same routing is repeated in every override.
 */
public class TIMDonorVirtualeNotifierBUTC extends AbstractDonorVirtualeNotifierTC
{

    public TIMDonorVirtualeNotifierBUTC(RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO)
    {
        super(richiestaDonorVirtualeTcBO);
    }

    /**
     * Notifica la ricezione della richiesta di sblocco credito su numero
     * anomalo
     */
    @Override
    public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception
    {
        // aggiorno lo stato del sistema DBSS o BIT al quale notificare
        if("DBSS-COM".equals(richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().getDTO().getSistemaMittente()))
        {
            // The literal is compared first, so a null sender takes the BIT branch. The branch is
            // chosen from the parent request's sender, but the state change is keyed by the TC
            // request's own id.
            DBSSController dbssCtrl = DBSSController.getInstance();
            // Both unblock cases and the below-threshold case send 41 to DBSS or 12 to BIT. The
            // anomalous-number TC and at-or-above-threshold cases send 40 or 13 instead.
            dbssCtrl.notificaVariazioneStato(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), 41);
        }
        else
        {
            BITController bitController = BITController.getInstance();
            bitController.notificaVariazioneStato(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), 12);
        }
        // The base class runs only after the external state update returns. If the controller
        // throws, this call is skipped.
        super.notificaRicezioneSbloccoCreditoAnomalo();
    }

    /**
     * Notifica la ricezione della richiesta di sblocco importo
     */
    @Override
    public void notificaRicezioneSbloccoImporto() throws Exception
    {
        // aggiorno lo stato del sistema DBSS o BIT al quale notificare
        if("DBSS-COM".equals(richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().getDTO().getSistemaMittente()))
        {
            DBSSController dbssCtrl = DBSSController.getInstance();
            dbssCtrl.notificaVariazioneStato(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), 41);
        }
        else
        {
            BITController bitController = BITController.getInstance();
            bitController.notificaVariazioneStato(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), 12);
        }
        super.notificaRicezioneSbloccoImporto();
    }

    /**
     * Notifica la ricezione della richiesta di TC su numero anomalo
     */
    @Override
    public void notificaRicezioneTCCreditoAnomalo() throws Exception
    {
        // aggiorno lo stato del sistema DBSS o BIT al quale notificare
        if("DBSS-COM".equals(richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().getDTO().getSistemaMittente()))
        {
            DBSSController dbssCtrl = DBSSController.getInstance();
            dbssCtrl.notificaVariazioneStato(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), 40);
        }
        else
        {
            BITController bitController = BITController.getInstance();
            bitController.notificaVariazioneStato(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), 13);
        }
        super.notificaRicezioneTCCreditoAnomalo();
    }

    /**
     * Notifica la ricezione della richiesta di cambio stato per importo
     * maggiore o uguale alla soglia
     */
    @Override
    public void notificaRicezioneTCImportoMaggioreUgualeSoglia() throws Exception
    {
        // aggiorno lo stato del sistema DBSS o BIT al quale notificare
        if("DBSS-COM".equals(richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().getDTO().getSistemaMittente()))
        {
            DBSSController dbssCtrl = DBSSController.getInstance();
            dbssCtrl.notificaVariazioneStato(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), 40);
        }
        else
        {
            BITController bitController = BITController.getInstance();
            bitController.notificaVariazioneStato(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), 13);
        }
        super.notificaRicezioneTCImportoMaggioreUgualeSoglia();
    }

    /**
     * Notifica la ricezione della richiesta di cambio stato per importo minore
     * della soglia
     */
    @Override
    public void notificaRicezioneTCImportoMinoreSoglia() throws Exception
    {
        // aggiorno lo stato del sistema DBSS o BIT al quale notificare
        if("DBSS-COM".equals(richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().getDTO().getSistemaMittente()))
        {
            DBSSController dbssCtrl = DBSSController.getInstance();
            dbssCtrl.notificaVariazioneStato(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), 41);
        }
        else
        {
            BITController bitController = BITController.getInstance();
            bitController.notificaVariazioneStato(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), 12);
        }
        super.notificaRicezioneTCImportoMinoreSoglia();
    }

    /**
     * Notifica la spedizione del TC di risposta verso il Recipient
     */
    @Override
    public void notificaSpedizioneTCRecipient() throws Exception
    {
        // No DBSS or BIT update is made for the outbound TC here, so only the base behaviour runs.
        super.notificaSpedizioneTCRecipient();
    }

    /**
     * Notifica la spedizione del TC di risposta verso il donor virtuale
     */
    @Override
    public void notificaSpedizioneTCDonorVirtuale() throws Exception
    {
        super.notificaSpedizioneTCRecipient();
    }

}
