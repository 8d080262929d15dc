/*
 * Holds the working row of mnp_gest_rich_rec_tc, its extension and the recipient request, and
 * moves the credit-transfer request through its states. Each public notification method follows
 * the same steps. It writes credit and dates onto the DTOs and gets a notifier from
 * RecipientNotifierTCFactory. It then advances to state 7 through the "R" transition manager and
 * only then calls the notifier. Advancing the state persists both DTOs, either by save or merge,
 * and writes a history row. A refused transition is logged as 0051 and raised as
 * StateTransitionNotPossibleException, so the notifier is not called.
 */
package mnp.manager.recipient.tc;

import java.util.Date;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.database.hb.dao.MnpGestRichRecTcDAO;
import mnp.database.hb.dao.MnpGestRichRecTcExtDAO;
import mnp.database.hb.dao.MnpStorRichRecTcDAO;
import mnp.database.hb.dto.MnpGestRichRecTc;
import mnp.database.hb.dto.MnpGestRichRecTcExt;
import mnp.database.hb.dto.MnpStorRichRecTc;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.statemanager.tc.AbstractTransitionManagerTc;
import mnp.objects.statemanager.tc.TransitionManagerFactory;

public abstract class RichiestaRecipientManagerTc implements
        RichiestaRecipientManagerTcIF {

    /**
     * These fields are filled only through the protected setters, and the notification and state
     * methods dereference mnpGestRichRecTc and mnpGestRichRecTcExt directly. Both must therefore
     * be set before any of those methods is called.
     */
    protected mnp.database.hb.dto.MnpGestRichRecTc mnpGestRichRecTc;
    protected RichiestaRecipientBO richiestaRecipientBO;
    protected mnp.database.hb.dto.MnpGestRichRecTcExt mnpGestRichRecTcExt;

    protected final void setDTO(MnpGestRichRecTc mnpGestRichRecTc_) {
        mnpGestRichRecTc = mnpGestRichRecTc_;
    }

    protected final void setDTOExt(MnpGestRichRecTcExt mnpGestRichRecTcExt_) {
        mnpGestRichRecTcExt = mnpGestRichRecTcExt_;
    }

    protected void setRichiestaRecipientBO(
            RichiestaRecipientBO richiestaRecipientBO_) {
        richiestaRecipientBO = richiestaRecipientBO_;
    }

    public MnpGestRichRecTc getDTO() {
        return mnpGestRichRecTc;
    }

    public RichiestaRecipientBO getRichiestaRecipientBO() {
        return richiestaRecipientBO;
    }

    public MnpGestRichRecTcExt getDTOExt() {
        return mnpGestRichRecTcExt;
    }

    public void notificaRicezioneSbloccoCreditoAnomalo(float credito,
            Date dataNotificaRecipient, String nomeFileXmlTc, Date dataAckTc,
            ProcessLogger log) throws StateTransitionNotPossibleException,
            Exception {

        // The values go onto the DTOs before the state change because avanzaStato persists these
        // same objects and copies credito, dataNotificaRecipient and dataAckTc into the history
        // row.
        mnpGestRichRecTc.setCredito(credito);
        mnpGestRichRecTc.setDataNotificaRecipient(dataNotificaRecipient);
        mnpGestRichRecTc.setDataAckTc(dataAckTc);
        mnpGestRichRecTcExt.setNomeFileXmlTc(nomeFileXmlTc);

        // The notifier is looked up before the state advance, so a failing lookup leaves nothing
        // written through the DAOs.
        AbstractRecipientNotifierTC recipientNotifierTC = RecipientNotifierTCFactory
                .getInstance(this);

        // Passing false makes avanzaStato merge the existing rows instead of saving new ones. The
        // current stato becomes the history row's statoDa. If the check refuses the transition,
        // the exception propagates and the notifier below is never reached.
        avanzaStatoInChiusa(mnpGestRichRecTc.getStato().intValue(), false, log);

        recipientNotifierTC.notificaRicezioneSbloccoCreditoAnomalo();

    }

    /**
     * Runs the same sequence as notificaRicezioneSbloccoCreditoAnomalo, but ends by calling the
     * notifier's notificaRicezioneSbloccoImporto.
     */
    public void notificaRicezioneSbloccoImportoDonating(float credito,
            Date dataNotificaRecipient, String nomeFileXmlTc, Date dataAckTc,
            ProcessLogger log) throws StateTransitionNotPossibleException,
            Exception {

        mnpGestRichRecTc.setCredito(credito);
        mnpGestRichRecTc.setDataNotificaRecipient(dataNotificaRecipient);
        mnpGestRichRecTc.setDataAckTc(dataAckTc);
        mnpGestRichRecTcExt.setNomeFileXmlTc(nomeFileXmlTc);

        AbstractRecipientNotifierTC recipientNotifierTC = RecipientNotifierTCFactory
                .getInstance(this);

        avanzaStatoInChiusa(mnpGestRichRecTc.getStato().intValue(), false, log);

        recipientNotifierTC.notificaRicezioneSbloccoImporto();

    }

    /**
     * Forza la scrittura dei dati sul db.
     */
    public void synchronizeData() {
        MnpGestRichRecTcDAO recTc_DAO = new MnpGestRichRecTcDAO();
        recTc_DAO.flush();
    }

    /**
     * Effettua la merge dei dati su db mediante i DAO della tabella
     * mnp_gest_rich_rec_tc e della relativa estensione
     */
    public void update() {

        // Merges both DTOs as they are, without touching stato and without writing a history row,
        // unlike avanzaStato.
        MnpGestRichRecTcDAO recTc_DAO = new MnpGestRichRecTcDAO();
        recTc_DAO.merge(mnpGestRichRecTc);

        MnpGestRichRecTcExtDAO recTcExt_DAO = new MnpGestRichRecTcExtDAO();
        recTcExt_DAO.merge(mnpGestRichRecTcExt);

    }

    /**
     * All three avanzaStatoIn methods have the same shape and differ only in the target state,
     * which is 3 here. If the check fails for request 123, the log line reads "TRASFERIMENTO
     * CREDITO - 123 - 3".
     */
    protected void avanzaStatoInAttesaSbloccoCreditoAnomalo(int statoDa,
            boolean insertFlag, ProcessLogger log)
            throws StateTransitionNotPossibleException, Exception {

        AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory
                .getTransitionManagerTc("R");

        if (transitionManagerTc.checkTransition(mnpGestRichRecTc
                .getIdRichiesta(),
                3,
                "R")) {

            avanzaStato(statoDa,
                    3,
                    "", insertFlag, log);

        } else {

            log.write("0051", "TRASFERIMENTO CREDITO - "
                    + mnpGestRichRecTc.getIdRichiesta() + " - "
                    + 3);

            throw new StateTransitionNotPossibleException();

        }


    }

    /**
     * Same check-then-advance pattern as the method above, with target state 2.
     */
    protected void avanzaStatoInAttesaSbloccoImporto(int statoDa,
            boolean insertFlag, ProcessLogger log)
            throws StateTransitionNotPossibleException, Exception {

        AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory
                .getTransitionManagerTc("R");

        if (transitionManagerTc.checkTransition(mnpGestRichRecTc
                .getIdRichiesta(),
                2,
                "R")) {

            avanzaStato(statoDa,
                    2,
                    "", insertFlag, log);

        } else {

            log.write("0051", "TRASFERIMENTO CREDITO - "
                    + mnpGestRichRecTc.getIdRichiesta() + " - "
                    + 2);

            throw new StateTransitionNotPossibleException();

        }


    }

    /**
     * Target state 7. This is the only transition reached by the two public notification methods
     * of this class.
     */
    protected void avanzaStatoInChiusa(int statoDa, boolean insertFlag,
            ProcessLogger log) throws StateTransitionNotPossibleException,
            Exception {

        AbstractTransitionManagerTc transitionManagerTc = TransitionManagerFactory
                .getTransitionManagerTc("R");
        if (transitionManagerTc.checkTransition(mnpGestRichRecTc
                .getIdRichiesta(), 7, "R")) {

            avanzaStato(statoDa, 7, "",
                    insertFlag, log);

        } else {

            log.write("0051", "TRASFERIMENTO CREDITO - "
                    + mnpGestRichRecTc.getIdRichiesta() + " - "
                    + 7);

            throw new StateTransitionNotPossibleException();

        }

    }

    /**
     * Effettua l'avanzamento di stato su db. Se <code>insertFlag</code> e' a
     * true, allora viene effettuata la save() del dto MnpGestRichRecTc e
     * dell'estensione, altrimenti viene fatta una merge(). In entrambi i casi
     * viene modificato il valore dello stato del dto e viene salvato lo
     * storico.
     */
    private void avanzaStato(int stato_da, int stato_a, String note,
            boolean insertFlag, ProcessLogger log) {

        MnpGestRichRecTcDAO recTcDAO = new MnpGestRichRecTcDAO();
        MnpGestRichRecTcExtDAO extDao = new MnpGestRichRecTcExtDAO();

        // stato is set before save or merge so the persisted row already carries the new state.
        mnpGestRichRecTc.setStato(new Long(stato_a));

        if (insertFlag) {
            recTcDAO.save(mnpGestRichRecTc);
            extDao.save(mnpGestRichRecTcExt);
        } else {
            recTcDAO.merge(mnpGestRichRecTc);
            extDao.merge(mnpGestRichRecTcExt);
        }

        // The history row pairs the from and to states with the credit and dates now on the DTO.
        // The three callers always pass an empty note.
        MnpStorRichRecTc storicoDTO = new MnpStorRichRecTc();
        MnpStorRichRecTcDAO storicoDAO = new MnpStorRichRecTcDAO();

        storicoDTO.setIdRichiesta(mnpGestRichRecTc.getIdRichiesta());
        storicoDTO.setStatoDa(new Long(stato_da));
        storicoDTO.setStatoA(new Long(stato_a));

        storicoDTO.setCredito(mnpGestRichRecTc.getCredito());
        storicoDTO.setDataNotificaRecipient(mnpGestRichRecTc
                .getDataNotificaRecipient());
        storicoDTO.setNote(note);
        storicoDTO.setDataAckTc(mnpGestRichRecTc.getDataAckTc());

        storicoDAO.save(storicoDTO);

        // Success is logged as 0061 with the new state, for example "TRASFERIMENTO CREDITO - 123 -
        // 7".
        log.write("0061", "TRASFERIMENTO CREDITO - "
                + mnpGestRichRecTc.getIdRichiesta() + " - " + stato_a);

    }

}
