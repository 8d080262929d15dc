/*
 * Handles TC-phase notifications when the donating operator is ESP, each method working from the
 * BO given to the constructor. Acquisition, unlock reception and below-threshold reception queue
 * the request id with code 5 on MSPCoopController's outbound queue. At-or-above-threshold
 * reception and TC PRP dispatch notify CCRMWEBCOOPController, and PRP dispatch also sends event 2
 * to MSPController. Credit-anomaly events and the other dispatch events throw
 * UnsupportedOperationException, TC POP dispatch does nothing, and the BU and CO subclasses add
 * their own notifications around these methods.
 */
package mnp.manager.virtuale.recipient.tc;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.msp.MSPController;
import mnp.systemcontroller.msp.MSPCoopController;

/**
 * Gestisce le notifiche in fase di TC qualore l'operatore donating sia di tipo
 * ESP
 */
public abstract class ESPRecipientVirtualeNotifierTC implements
        RecipientVirtualeNotifierTCIF {
    /**
     * Il BO di riferimento
     */
    protected RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO;

    /**
     * Crea una nuova istanza
     * 
     * @param richiestaRecipientVirtualeTcBO
     *            il bo di riferimento
     */
    public ESPRecipientVirtualeNotifierTC(
            RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO) {
        // Stored without checks; this class does not extend AbstractRecipientVirtualeNotifierTC,
        // so it declares its own field for the BO.
        this.richiestaRecipientVirtualeTcBO = richiestaRecipientVirtualeTcBO;
    }

    @Override
    public void notificaAcquisizionePOP() throws Exception {
        MSPCoopController.getInstance().inserisciCodaOut(
                richiestaRecipientVirtualeTcBO.getDTO().getIdRichiesta(),
                5);
    }

    @Override
    public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
        // A caller dispatching this event for an ESP donating operator gets an unchecked exception
        // rather than a silent no-op.
        throw new UnsupportedOperationException();
    }

    @Override
    public void notificaRicezioneSbloccoImporto() throws Exception {
        MSPCoopController.getInstance().inserisciCodaOut(
                richiestaRecipientVirtualeTcBO.getDTO().getIdRichiesta(),
                5);
    }

    @Override
    public void notificaRicezioneTCConImportoMaggioreUgualeSoglia()
            throws Exception {
        CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(
                117,
                richiestaRecipientVirtualeTcBO.getDTO().getIdRichiesta(), null);
    }

    @Override
    public void notificaRicezioneTCConImportoMinoreSoglia() throws Exception {
        MSPCoopController.getInstance().inserisciCodaOut(
                richiestaRecipientVirtualeTcBO.getDTO().getIdRichiesta(),
                5);
    }

    @Override
    public void notificaRicezioneTCCreditoAnomalo() throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    public void notificaSpedizioneSbloccoCreditoAnomalo() throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    public void notificaSpedizioneSbloccoImporto() throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    public void notificaSpedizioneTCConCreditoAnomalo() throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    public void notificaSpedizioneTCConImportoMaggioreUgualeSoglia()
            throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    public void notificaSpedizioneTCConImportoMinoreSoglia() throws Exception {
        throw new UnsupportedOperationException();
    }

    /**
     * Sends nothing; the BU and CO subclasses call super here and add nothing either.
     */
    @Override
    public void notificaSpedizioneTCPOP() throws Exception {
    }

    @Override
    public void notificaSpedizioneTCPRP() throws Exception {
        // CCRMWEBCOOP is notified before MSPController, so a failure in the first skips the
        // second.
        CCRMWEBCOOPController.getInstance().notificaVariazioneStatoCCRM(
                118,
                richiestaRecipientVirtualeTcBO.getDTO().getIdRichiesta(), null);
        MSPController.getInstance().notifySingleEvent(
                2,
                richiestaRecipientVirtualeTcBO.getRichiestaRecipientVirtualeBO(), null);
    }

}
