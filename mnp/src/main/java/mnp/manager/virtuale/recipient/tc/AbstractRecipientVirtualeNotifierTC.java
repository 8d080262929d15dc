/*
 * Sends the notifications for each state change of a recipient request during the TC phase, one
 * method per event of the interface. Acquisition and reception events send a single event to
 * MvnoController with a table holding ESITO set to "0", and some of them then also call
 * DbcGoController. Dispatch (Spedizione) events only pass the request id to DbcGoController. All
 * methods read the one BO given to the constructor, going through its inner
 * RichiestaRecipientVirtualeBO. Subclasses override single methods and call super before or after
 * their own extra notifications, so the order of calls across controllers depends on the subclass.
 */
package mnp.manager.virtuale.recipient.tc;

import java.util.Hashtable;

import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.systemcontroller.dbcgo.DbcGoController;
import mnp.systemcontroller.mvno.MvnoController;

/**
 * Gestisce le notifiche di cambio stato di una richiesta all'interno della
 * porta a TC
 */
public abstract class AbstractRecipientVirtualeNotifierTC implements
        RecipientVirtualeNotifierTCIF {
    /**
     * Il BO di riferimento di cui si gestiscono le notifiche
     */
    protected RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO;

    /**
     * Crea una nuova istanza del notifier
     * 
     * @param richiestaRecipientVirtualeTcBO
     *            il BO di riferimento
     */
    public AbstractRecipientVirtualeNotifierTC(
            RichiestaRecipientVirtualeTcBO richiestaRecipientVirtualeTcBO) {
        // The BO is kept as is and shared by all notification methods; a null value is not
        // rejected here and would surface as a NullPointerException on the first notification.
        this.richiestaRecipientVirtualeTcBO = richiestaRecipientVirtualeTcBO;
    }

    @Override
    public void notificaAcquisizionePOP() throws Exception {
        // The table carries the outcome key ESITO with the string "0" and is built anew on each
        // call, so no notification sees values left by another.
        Hashtable tiApertura = new Hashtable();
        tiApertura.put("ESITO", "0");
        // Code 14 is the same one sent by notificaRicezioneTCCreditoAnomalo and both threshold
        // reception methods, so those four events reach MvnoController identically.
        MvnoController.getInstance()
                .notifySingleEvent(
                        14,
                        richiestaRecipientVirtualeTcBO
                                .getRichiestaRecipientVirtualeBO(), tiApertura);
    }

    @Override
    public void notificaRicezioneSbloccoCreditoAnomalo() throws Exception {
        MvnoController controller = MvnoController.getInstance();
        Hashtable tiApertura = new Hashtable();
        tiApertura.put("ESITO", "0");
        // MvnoController is notified with code 16 first; if that call throws, the exception
        // propagates and DbcGoController is not reached.
        controller
                .notifySingleEvent(
                        16,
                        richiestaRecipientVirtualeTcBO
                                .getRichiestaRecipientVirtualeBO(), tiApertura);

        // DbcGoController receives only the request id read from the DTO of the inner BO, not the
        // BO itself.
        DbcGoController dbcGoController = DbcGoController.getInstance();
        dbcGoController
                .notificaVariazioneStatoRecipientVirtTC(richiestaRecipientVirtualeTcBO
                        .getRichiestaRecipientVirtualeBO().getDTO()
                        .getIdRichiesta());
    }

    @Override
    public void notificaRicezioneSbloccoImporto() throws Exception {
        Hashtable tiApertura = new Hashtable();
        tiApertura.put("ESITO", "0");
        // Same sequence as the credit-anomaly unlock above but with code 15: MvnoController first,
        // then DbcGoController.
        MvnoController.getInstance()
                .notifySingleEvent(
                        15,
                        richiestaRecipientVirtualeTcBO
                                .getRichiestaRecipientVirtualeBO(), tiApertura);

        DbcGoController dbcGoController = DbcGoController.getInstance();
        dbcGoController
                .notificaVariazioneStatoRecipientVirtTC(richiestaRecipientVirtualeTcBO
                        .getRichiestaRecipientVirtualeBO().getDTO()
                        .getIdRichiesta());
    }

    @Override
    public void notificaRicezioneTCCreditoAnomalo() throws Exception {
        // Sends code 14 only, unlike its unlock counterpart, which also updates DbcGoController.
        MvnoController controller = MvnoController.getInstance();
        Hashtable tiApertura = new Hashtable();
        tiApertura.put("ESITO", "0");
        controller
                .notifySingleEvent(
                        14,
                        richiestaRecipientVirtualeTcBO
                                .getRichiestaRecipientVirtualeBO(), tiApertura);
    }

    @Override
    public void notificaRicezioneTCConImportoMaggioreUgualeSoglia()
            throws Exception {
        // At-or-above-threshold and below-threshold receptions send the same code 14 with the same
        // table, so only an overriding subclass can make them differ.
        Hashtable tiApertura = new Hashtable();
        tiApertura.put("ESITO", "0");
        MvnoController.getInstance()
                .notifySingleEvent(
                        14,
                        richiestaRecipientVirtualeTcBO
                                .getRichiestaRecipientVirtualeBO(), tiApertura);
    }

    @Override
    public void notificaRicezioneTCConImportoMinoreSoglia() throws Exception {
        Hashtable tiApertura = new Hashtable();
        tiApertura.put("ESITO", "0");
        MvnoController.getInstance()
                .notifySingleEvent(
                        14,
                        richiestaRecipientVirtualeTcBO
                                .getRichiestaRecipientVirtualeBO(), tiApertura);
    }

    @Override
    public void notificaSpedizioneSbloccoCreditoAnomalo() throws Exception {
        // Every dispatch method from here down sends nothing to MvnoController and only asks
        // DbcGoController to record a state change for the request id;
        // MVNO2MVNORecipientVirtualeNotifierTC adds its code 20 event itself before calling some
        // of these.
        DbcGoController dbcGoController = DbcGoController.getInstance();
        dbcGoController
                .notificaVariazioneStatoRecipientVirtTC(richiestaRecipientVirtualeTcBO
                        .getRichiestaRecipientVirtualeBO().getDTO()
                        .getIdRichiesta());

    }

    @Override
    public void notificaSpedizioneSbloccoImporto() throws Exception {
        DbcGoController dbcGoController = DbcGoController.getInstance();
        dbcGoController
                .notificaVariazioneStatoRecipientVirtTC(richiestaRecipientVirtualeTcBO
                        .getRichiestaRecipientVirtualeBO().getDTO()
                        .getIdRichiesta());
    }

    @Override
    public void notificaSpedizioneTCConCreditoAnomalo() throws Exception {
        DbcGoController dbcGoController = DbcGoController.getInstance();
        dbcGoController
                .notificaVariazioneStatoRecipientVirtTC(richiestaRecipientVirtualeTcBO
                        .getRichiestaRecipientVirtualeBO().getDTO()
                        .getIdRichiesta());
    }

    @Override
    public void notificaSpedizioneTCConImportoMaggioreUgualeSoglia()
            throws Exception {
        DbcGoController dbcGoController = DbcGoController.getInstance();
        dbcGoController
                .notificaVariazioneStatoRecipientVirtTC(richiestaRecipientVirtualeTcBO
                        .getRichiestaRecipientVirtualeBO().getDTO()
                        .getIdRichiesta());
    }

    @Override
    public void notificaSpedizioneTCConImportoMinoreSoglia() throws Exception {
        DbcGoController dbcGoController = DbcGoController.getInstance();
        dbcGoController
                .notificaVariazioneStatoRecipientVirtTC(richiestaRecipientVirtualeTcBO
                        .getRichiestaRecipientVirtualeBO().getDTO()
                        .getIdRichiesta());
    }

    @Override
    public void notificaSpedizioneTCPOP() throws Exception {
        DbcGoController dbcGoController = DbcGoController.getInstance();
        dbcGoController
                .notificaVariazioneStatoRecipientVirtTC(richiestaRecipientVirtualeTcBO
                        .getRichiestaRecipientVirtualeBO().getDTO()
                        .getIdRichiesta());
    }

    @Override
    public void notificaSpedizioneTCPRP() throws Exception {
        DbcGoController dbcGoController = DbcGoController.getInstance();
        dbcGoController
                .notificaVariazioneStatoRecipientVirtTC(richiestaRecipientVirtualeTcBO
                        .getRichiestaRecipientVirtualeBO().getDTO()
                        .getIdRichiesta());
    }

}
