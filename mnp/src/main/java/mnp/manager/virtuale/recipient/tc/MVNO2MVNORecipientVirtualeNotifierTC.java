/*
 * Notifies TC-phase state changes when the donating operator is an MVNO, reusing
 * AbstractRecipientVirtualeNotifierTC for most events. Three dispatch events (amount unlock,
 * below-threshold TC and anomalous-credit unlock) first send event 20 to MvnoController with ESITO
 * "0" and then run the parent's DbcGoController update. POP acquisition is rejected with
 * UnsupportedOperationException, and the remaining overrides only call super, so they behave like
 * the parent.
 */
package mnp.manager.virtuale.recipient.tc;

import java.util.Hashtable;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.systemcontroller.mvno.MvnoController;

/**
 * Gestore della notifica di cambio stato nei confronti di un donating di tipo
 * MVNO
 */
public class MVNO2MVNORecipientVirtualeNotifierTC extends
        AbstractRecipientVirtualeNotifierTC {

    /**
     * Crea una nuova istanza del notifier
     * 
     * @param richiestaRecipientVirtualeTcBO
     *            il BO di riferimento
     */
    public MVNO2MVNORecipientVirtualeNotifierTC(
            RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO) {
        super(richiestaRecipientVirtualeTcBO);
    }

    @Override
    public void notificaSpedizioneTCConImportoMaggioreUgualeSoglia()
            throws Exception {
        super.notificaSpedizioneTCConImportoMaggioreUgualeSoglia();
    }

    public void notificaRicezioneTCPRP() throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    public void notificaSpedizioneSbloccoImporto() throws Exception {
        MvnoController controller = MvnoController.getInstance();
        // A fresh table per call with ESITO "0", matching the one the parent builds for its own
        // MvnoController events.
        Hashtable tiApertura = new Hashtable();
        tiApertura.put("ESITO", "0");
        // Event 20 goes out before super, so if MvnoController throws, the DbcGoController update
        // for the request id is skipped.
        controller.notifySingleEvent(
                20,
                richiestaRecipientVirtualeTcBO
                        .getRichiestaRecipientVirtualeBO(), tiApertura);
        super.notificaSpedizioneSbloccoImporto();
    }

    @Override
    public void notificaSpedizioneTCPOP() throws Exception {
        super.notificaSpedizioneTCPOP();
    }

    @Override
    public void notificaSpedizioneTCConImportoMinoreSoglia() throws Exception {
        MvnoController controller = MvnoController.getInstance();
        Hashtable tiApertura = new Hashtable();
        tiApertura.put("ESITO", "0");
        // Same code 20 and order as the amount-unlock dispatch above; the at-or-above-threshold
        // dispatch does not send it and only runs the parent.
        controller.notifySingleEvent(
                20,
                richiestaRecipientVirtualeTcBO
                        .getRichiestaRecipientVirtualeBO(), tiApertura);
        super.notificaSpedizioneTCConImportoMinoreSoglia();
    }

    @Override
    public void notificaAcquisizionePOP() throws Exception {
        // Unlike the parent, which sends code 14 to MvnoController, this notifier refuses POP
        // acquisition.
        throw new UnsupportedOperationException();
    }

    @Override
    public void notificaRicezioneSbloccoImporto() throws Exception {
        super.notificaRicezioneSbloccoImporto();
    }

    @Override
    public void notificaRicezioneTCConImportoMaggioreUgualeSoglia()
            throws Exception {
        super.notificaRicezioneTCConImportoMaggioreUgualeSoglia();
    }

    @Override
    public void notificaRicezioneTCConImportoMinoreSoglia() throws Exception {
        super.notificaRicezioneTCConImportoMinoreSoglia();
    }

    @Override
    public void notificaSpedizioneTCPRP() throws Exception {
        super.notificaSpedizioneTCPRP();
    }

    @Override
    public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
        super.notificaRicezioneSbloccoCreditoAnomalo();
    }

    @Override
    public void notificaSpedizioneSbloccoCreditoAnomalo() throws Exception {
        MvnoController controller = MvnoController.getInstance();
        Hashtable tiApertura = new Hashtable();
        tiApertura.put("ESITO", "0");
        // Third dispatch event that sends code 20 before super; the credit-anomaly TC dispatch
        // below does not.
        controller.notifySingleEvent(
                20,
                richiestaRecipientVirtualeTcBO
                        .getRichiestaRecipientVirtualeBO(), tiApertura);
        super.notificaSpedizioneSbloccoCreditoAnomalo();
    }

    @Override
    public void notificaSpedizioneTCConCreditoAnomalo() throws Exception {
        super.notificaSpedizioneTCConCreditoAnomalo();
    }

    @Override
    public void notificaRicezioneTCCreditoAnomalo() throws Exception {
        super.notificaRicezioneTCCreditoAnomalo();
    }

}
