/*
 * Extends the ESP notifications of ESPRecipientVirtualeNotifierTC with BITController events for
 * two TC events and otherwise delegates to the parent unchanged. For a TC at or above the
 * threshold the parent runs first and BIT receives code 14 afterwards; for TC PRP dispatch BIT
 * receives code 15 first and the parent runs afterwards. Both BIT events carry the inner
 * RichiestaRecipientVirtualeBO and no extra parameters.
 */
package mnp.manager.virtuale.recipient.tc;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.systemcontroller.bit.BITController;

/**
 * Notifica di eventi per il BU TC
 */
public class ESPRecipientVirtualeNotifierBUTC extends
        ESPRecipientVirtualeNotifierTC {

    /**
     * Crea una nuova istanza del notifier
     * 
     * @param richiestaRecipientVirtualeTcBO
     *            il BO di riferimento
     */
    public ESPRecipientVirtualeNotifierBUTC(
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
        super.notificaRicezioneTCConImportoMaggioreUgualeSoglia();
        // Runs only after the parent's CCRMWEBCOOP notification succeeded; a failure there skips
        // the BIT event.
        BITController bitController = BITController.getInstance();
        bitController
                .notifySingleEvent(
                        14,
                        richiestaRecipientVirtualeTcBO
                                .getRichiestaRecipientVirtualeBO(), null);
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
        // BIT is notified before the parent's CCRMWEBCOOP and MSP events, so a BIT failure stops
        // those too.
        BITController bitController = BITController.getInstance();
        bitController
                .notifySingleEvent(
                        15,
                        richiestaRecipientVirtualeTcBO
                                .getRichiestaRecipientVirtualeBO(), null);
        super.notificaSpedizioneTCPRP();
    }

}
