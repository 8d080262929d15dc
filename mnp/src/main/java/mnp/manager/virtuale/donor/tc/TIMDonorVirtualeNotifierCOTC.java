package mnp.manager.virtuale.donor.tc;

import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.dbss.DBSSController;
import mnp.systemcontroller.sistemiconsumer.SistemaConsumerIF;

/**
 * Reports requests from "DBSS-COM" to DBSS and all other requests to the CCRM system chosen by the
 * recipient operator. Depending on the case, it also queues an outbound TC or raises a BIT event.
 */
public class TIMDonorVirtualeNotifierCOTC extends AbstractDonorVirtualeNotifierTC
{

    public TIMDonorVirtualeNotifierCOTC(RichiestaDonorVirtualeTcBO richiestaDonorVirtualeTcBO)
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
        // aggiorno lo stato del sistema DBSS o CCRM al quale notificare
        if("DBSS-COM".equals(richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().getDTO().getSistemaMittente()))
        {
            DBSSController dbssCtrl = DBSSController.getInstance();
            dbssCtrl.notificaVariazioneStato(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), 41);
        }
        else
        {
            // CCRM is notified before the consumer lookup. An unrecognised sender therefore throws
            // after CCRM has already received 31, and the base class never runs.
            notificaCCRM(31);
            // Inserisco la richiesta in una coda di out per l'invio del TC
            // verso il recipient
            MnpGestRichDonorVirt richDonorVirt = richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().getDTO();
            // The consumer controller is chosen from the parent request's sender. A null result
            // means no controller is mapped to that sender.
            SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(richDonorVirt.getSistemaMittente());
            if(sc == null)
            {
                throw new Exception("Sistema mittente non previsto: " + richDonorVirt.getSistemaMittente());
            }
            // Queueing with 5 happens only in the cases that send 31 to CCRM: both unblock
            // requests and the below-threshold case. The cases that send 30 queue nothing.
            sc.inserisciCodaOut(richDonorVirt.getIdRichiesta(), 5);
        }
        super.notificaRicezioneSbloccoCreditoAnomalo();
    }

    /**
     * Notifica la ricezione della richiesta di sblocco importo
     */
    @Override
    public void notificaRicezioneSbloccoImporto() throws Exception
    {
        // aggiorno lo stato del sistema DBSS o CCRM al quale notificare
        if("DBSS-COM".equals(richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().getDTO().getSistemaMittente()))
        {
            DBSSController dbssCtrl = DBSSController.getInstance();
            dbssCtrl.notificaVariazioneStato(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), 41);
        }
        else
        {
            notificaCCRM(31);
            // Inserisco la richiesta in una coda di out per l'invio del TC
            // verso il recipient
            MnpGestRichDonorVirt richDonorVirt = richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().getDTO();
            SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(richDonorVirt.getSistemaMittente());
            if(sc == null)
            {
                throw new Exception("Sistema mittente non previsto: " + richDonorVirt.getSistemaMittente());
            }
            sc.inserisciCodaOut(richDonorVirt.getIdRichiesta(), 5);
        }
        super.notificaRicezioneSbloccoImporto();
    }

    /**
     * Notifica la ricezione della richiesta di TC su numero anomalo
     */
    @Override
    public void notificaRicezioneTCCreditoAnomalo() throws Exception
    {
        // aggiorno lo stato del sistema DBSS o CCRM al quale notificare
        if("DBSS-COM".equals(richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().getDTO().getSistemaMittente()))
        {
            DBSSController dbssCtrl = DBSSController.getInstance();
            dbssCtrl.notificaVariazioneStato(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), 40);
        }
        else
        {
            // The cases that send 30 put no outbound TC in a queue. BIT gets event 16 only when
            // isPPBU() is true; otherwise CCRM is the only system told.
            notificaCCRM(30);
            // Notifica il BIT solo se è PP
            if(richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().isPPBU())
            {
                BITController bitController = BITController.getInstance();
                bitController.notifySingleEvent(16, richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO(), null);
            }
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
        // aggiorno lo stato del sistema DBSS o CCRM al quale notificare
        if("DBSS-COM".equals(richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().getDTO().getSistemaMittente()))
        {
            DBSSController dbssCtrl = DBSSController.getInstance();
            dbssCtrl.notificaVariazioneStato(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), 40);
        }
        else
        {
            notificaCCRM(30);
            // Notifica il BIT solo se è PP
            if(richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().isPPBU())
            {
                BITController bitController = BITController.getInstance();
                bitController.notifySingleEvent(16, richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO(), null);
            }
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
        // aggiorno lo stato del sistema DBSS o CCRM al quale notificare
        if("DBSS-COM".equals(richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().getDTO().getSistemaMittente()))
        {
            DBSSController dbssCtrl = DBSSController.getInstance();
            dbssCtrl.notificaVariazioneStato(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), 41);
        }
        else
        {
            notificaCCRM(31);
            // Inserisco la richiesta in una coda di out per l'invio del TC
            // verso il recipient
            MnpGestRichDonorVirt richDonorVirt = richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().getDTO();
            SistemaConsumerIF sc = ControllerFactory.getControllerFromSistemaMitt(richDonorVirt.getSistemaMittente());
            if(sc == null)
            {
                throw new Exception("Sistema mittente non previsto: " + richDonorVirt.getSistemaMittente());
            }
            sc.inserisciCodaOut(richDonorVirt.getIdRichiesta(), 5);
        }
        super.notificaRicezioneTCImportoMinoreSoglia();
    }

    /**
     * Notifica la spedizione del TC di risposta verso il Recipient
     */
    @Override
    public void notificaSpedizioneTCRecipient() throws Exception
    {
        // aggiorno lo stato del sistema DBSS o BIT al quale notificare
        if("DBSS-COM".equals(richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().getDTO().getSistemaMittente()))
        {
            // DBSS senders get 41 here as well. Other senders get no CCRM update, only BIT event
            // 17, and only when isPPBU() is true.
            DBSSController dbssCtrl = DBSSController.getInstance();
            dbssCtrl.notificaVariazioneStato(richiestaDonorVirtualeTcBO.getDTO().getIdRichiesta(), 41);
        }
        else
        {
            // Notifica il BIT solo se è PP
            if(richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().isPPBU())
            {
                BITController bitController = BITController.getInstance();
                bitController.notifySingleEvent(17, richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO(), null);
            }
        }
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

    /**
     * Sends the given code to the CCRM controller that matches the recipient operator. A recipient
     * for which isGestoreTIMG is false must match "COOP" exactly, case-sensitive. Any other code,
     * null included, throws before anything is sent. Because callers run this first, the throw
     * also stops their queueing and base-class steps.
     */
    private void notificaCCRM(int tipoNotifica) throws Exception
    {
        MnpGestRichDonorVirt richiesta = this.richiestaDonorVirtualeTcBO.getRichiestaDonorVirtualeBO().getDTO();
        // Il sistema da notificare dipende dall'operatore recipient
        if(AnagOperatori.isGestoreTIMG(richiesta.getCodiceOperatoreRecipient()))
        {
            CCRMController ccrmController = CCRMController.getInstance();
            ccrmController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getIdRichiesta(), null);
        }
        else
        {
            if("COOP".equals(richiesta.getCodiceOperatoreRecipient()))
            {
                CCRMWEBCOOPController ccrmWebCoopController = CCRMWEBCOOPController.getInstance();
                ccrmWebCoopController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getIdRichiesta(), null);
            }
            else
            {
                // Reaching this point leaves no controller notified for this request.
                throw new Exception("Impossibile individuare l'operatore !");
            }
        }
    }
}
