/*
 * Adds CCRMController notifications to the ESP parent for two TC events and delegates the rest
 * unchanged. For a TC at or above the threshold CCRM receives code 28, and for TC PRP dispatch
 * code 29, each before the parent runs. Both use the request id from the TC BO's own DTO rather
 * than from the inner BO.
 */
package mnp.manager.virtuale.recipient.tc;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.systemcontroller.ccrm.CCRMController;

/**
 * Gestisce le notifiche ESP in fase di TC nei confronti del CO
 */
public class ESPRecipientVirtualeNotifierCOTC extends
        ESPRecipientVirtualeNotifierTC {

    /**
     * Crea una nuova istanza del notifier
     * 
     * @param richiestaRecipientVirtualeTcBO
     *            il BO di riferimento
     */
    public ESPRecipientVirtualeNotifierCOTC(
            RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO) {
        super(richiestaRecipientVirtualeTcBO);
    }

    @Override
    public void notificaAcquisizionePOP() throws Exception {
        super.notificaAcquisizionePOP();
    }

    @Override
    public void notificaRicezioneSbloccoImporto() throws Exception {
        super.notificaRicezioneSbloccoImporto();
    }

    @Override
    public void notificaRicezioneTCConImportoMaggioreUgualeSoglia()
            throws Exception {
        // CCRM is called first, so if it throws, the parent's CCRMWEBCOOP notification with code
        // 117 is not sent.
        CCRMController.getInstance()
                .notificaVariazioneStatoCCRM(
                        28,
                        richiestaRecipientVirtualeTcBO.getDTO()
                                .getIdRichiesta(), null);
        super.notificaRicezioneTCConImportoMaggioreUgualeSoglia();
    }

    @Override
    public void notificaRicezioneTCConImportoMinoreSoglia() throws Exception {
        super.notificaRicezioneTCConImportoMinoreSoglia();
    }

    @Override
    public void notificaSpedizioneTCPOP() throws Exception {
        super.notificaSpedizioneTCPOP();
    }

    @Override
    public void notificaSpedizioneTCPRP() throws Exception {
        // Same order as above: code 29 to CCRM, then the parent's code 118 to CCRMWEBCOOP and code
        // 2 to MSPController.
        CCRMController.getInstance()
                .notificaVariazioneStatoCCRM(
                        29,
                        richiestaRecipientVirtualeTcBO.getDTO()
                                .getIdRichiesta(), null);
        super.notificaSpedizioneTCPRP();
    }

}
