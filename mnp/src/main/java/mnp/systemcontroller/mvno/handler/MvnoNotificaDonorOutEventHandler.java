/*
 * Sends outbound donor notifications for MVNO requests in two phases. processSingleEvent builds a
 * MnpMvnoNotificaDonOut record from a D, V or W request, saves it with daScodare 1 and enqueues a
 * message carrying its unique id. processHandleMessage later reloads the record by that id, checks
 * precedence against notifications with the same business id whose daScodare is 0, may advance the
 * request state, then sets daScodare to 0 and sends the formatted tracciato by JMS or Infobus. The
 * recovery and retry methods re-enqueue records by their daScodare value (1 pending, 3 parked
 * outside time windows), and every method shares one DAO and logger per instance.
 */
package mnp.systemcontroller.mvno.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpMvnoNotificaDonOutDAO;
import mnp.database.hb.dto.MnpMvnoNotificaDonOut;
import mnp.exception.NonExistantProcessException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.exception.UnsupportedProcessException;
import mnp.exception.controller.RuleException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.precedenceRule.mvno.MvnoDonorNotifyPrecedenceRules;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.mvno.formatcontroller.MvnoNotifyDonorOutFormatController;
import mnp.utility.Func;
import mnp.utility.Resources;

public class MvnoNotificaDonorOutEventHandler extends AbstractEventHandler {

    /**
     * Static and shared by all instances; it builds the record from a request business object and
     * the tracciato text from a stored record.
     */
    private static final MvnoNotifyDonorOutFormatController formatter = new MvnoNotifyDonorOutFormatController();

    /**
     * Created in the constructor; every lookup, save and merge in this handler goes through this
     * one instance.
     */
    private MnpMvnoNotificaDonOutDAO dao = null;

    private ProcessLogger log = null;

    /**
     * Selector sent with each message enqueued by inserisciInCoda; the JMS tracciato path in
     * inserisciInCodaTrcs enqueues without it.
     */
    private final static String MESSAGE_SELECTOR = "donorOut";

    public MvnoNotificaDonorOutEventHandler(ProcessLogger log) {
        this.log = log;
        dao = new MnpMvnoNotificaDonOutDAO();
    }

    /**
     * Consumer side of the queue: the message only carries a unique id, so the record is reloaded
     * and its daScodare value decides whether anything is sent; fuoriFinestreTemporali true parks
     * a pending record instead of sending it.
     */
    public void processHandleMessage(NotificationMessage msg,
                                     boolean fuoriFinestreTemporali) throws Exception {
        MvnoDonorNotifyPrecedenceRules precedenceRule = null;
        // The cast assumes the queued message was built by creaUniqueIdNotificationMessage; any
        // other NotificationMessage type fails with ClassCastException.
        UniqueIdNotificationMessage message = ((UniqueIdNotificationMessage) msg);
        Long uniqueId = new Long(message.getUnique_id());
        String processType = message.getProcessType();
        String processTypeDesc = ProcessMapper
                .getProcessoByID(processType);
        MnpMvnoNotificaDonOut mvnoNotificaDonOut = (MnpMvnoNotificaDonOut) dao
                .findById(uniqueId);

        InfobusHandler ibHanlder = new InfobusHandler();
        List notificheEffettuate = null;

        int daScodare = -1;

        // A missing record is an error rather than a skip, so the caller sees the failure for that
        // unique id.
        if (mvnoNotificaDonOut == null)
            throw new Exception("LA NOTIFICA NEL PROCESSO " + processTypeDesc
                                + " UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
        else {
            // The stored value is cast to Long, then narrowed to int for the switch below.
            daScodare = ((Long) mvnoNotificaDonOut.getDaScodare())
                        .intValue();
        }

        switch (daScodare) {
        // Records already sent (0) or parked for the time window (3) are only logged, so a
        // duplicate or late delivery of the same id sends nothing.
        case 0:
        case 3:
            log.write("0078", "NOTIFICA DEL PROCESSO " + processTypeDesc
                      + " UNIQUE_ID: " + uniqueId);
            break;

        // Pending record: this is the only branch that formats and dispatches a tracciato.
        case 1: /*
 * messaggio da scodare: controllo delle precedenze e invio del
 * tracciato
 */
            /*
             * se è fuori finestre temporali scodare
             */
            if (fuoriFinestreTemporali) {
                // Parked as 3 rather than left at 1, so recuperoQueue does not pick it up;
                // manageQueueRestoreEvent later resets it to 1 and re-enqueues it.
                mvnoNotificaDonOut.setDaScodare(new Long(3));
                dao.merge(mvnoNotificaDonOut);
                log.write("9999",
                          "MESSAGGIO SCODATO PER FINESTRE TEMPORALI NEL PROCESSO " + processTypeDesc
                          + " UNIQUE_ID: " + uniqueId);
                // Leaves before the precedence check, so nothing is sent and the request state is
                // untouched.
                break;
            }

            // controllare la regola di precedenza
            precedenceRule = new MvnoDonorNotifyPrecedenceRules(processType);

            // valorizzare un oggetto templato con da_scodare = 0 e business_id
            // pari al business id del messaggio in coda dalla tabella e passare
            // come parametro della findByExample per ottenere una lista di tutte
            // le notifiche con il business id corrente con da_scodare=0
            MnpMvnoNotificaDonOut exampleNotificaDonOut = new MnpMvnoNotificaDonOut();
            // Example query with daScodare 0 and the same business id returns the notifications
            // already sent for this business id, which the precedence rule checks the current
            // event against.
            exampleNotificaDonOut.setDaScodare(new Long(0));
            exampleNotificaDonOut.setBusinessId(mvnoNotificaDonOut
                                                .getBusinessId());
            notificheEffettuate = dao.findByExample(exampleNotificaDonOut);
            // On failure nothing has been merged yet, so the record keeps daScodare 1 and the
            // RuleException propagates to the caller.
            if (!precedenceRule.checkRules(mvnoNotificaDonOut.getEventoDbc(),
                                           notificheEffettuate)) {
                log.write("9999",
                          "REGOLE DI PRECEDENZA NON RISPETTATE PER LA NOTIFICA DEL PROCESSO "
                          + processTypeDesc + " :["
                          + Func.getFieldDescription(mvnoNotificaDonOut) + "]");
                throw new RuleException("Le regole di precedenza non sono rispettate");
            } else if (((Number) mvnoNotificaDonOut.getEventoDbc()).intValue() == 4
                       && mvnoNotificaDonOut.getCodiceEsito().equals("00")) {
                // precedenza rispettata, evento 4 con esito "00": avanzare
                // lo stato della richiesta
                if (processType.equals("D")
                    || processType.equals("H")) {
                    // Only for event 4 with outcome "00": D and H requests move to validating, V
                    // donor-virtual requests and W recipient-virtual requests to their validation
                    // states; any other process type skips this step and still sends.
                    RichiestaDonorBO richiestaDonor = new RichiestaDonorBO(
                                                                           mvnoNotificaDonOut.getIdRichiestaDbc());
                    try {
                        // StateTransitionNotPossibleException is swallowed, so if the request
                        // cannot make this transition the notification is still sent.
                        richiestaDonor.avanzaStatoInValidating(null, -1, log);
                    } catch (StateTransitionNotPossibleException stex) {
                    }
                } else if (processType.equals("V")) {
                    RichiestaDonorVirtualeBO richiestaDonorVirt = new RichiestaDonorVirtualeBO(
                                                                                                mvnoNotificaDonOut.getIdRichiestaDbc());
                    try {
                        // Same rule as above: a refused transition does not block the send.
                        richiestaDonorVirt.avanzaStatoInInValidazione(log);
                    } catch (StateTransitionNotPossibleException stex) {
                    }
                } else if (processType.equals("W")) {
                    RichiestaRecipientVirtualeBO richiestaRecVirt = new RichiestaRecipientVirtualeBO(
                                                                                                      mvnoNotificaDonOut.getIdRichiestaDbc());
                    try {
                        // Same rule as above for the recipient-virtual request.
                        richiestaRecVirt.avanzaStatoInValidazione(log);
                    } catch (StateTransitionNotPossibleException stex) {
                    }
                }
            }

            // Formatted before the flags change, so the text reflects the record as loaded and as
            // checked by the precedence rule.
            String tracciato = formatter.getTracciato(mvnoNotificaDonOut);
            // Marking the record sent and flushing before dispatch pushes the daScodare 0 and
            // send-date update to the database ahead of the JMS or Infobus call.
            mvnoNotificaDonOut.setDaScodare(new Long(0));
            mvnoNotificaDonOut.setDataInvio(new Date());
            dao.merge(mvnoNotificaDonOut);
            dao.flush();

            // Runtime switch between the two channels; the JMS path enqueues the tracciato itself,
            // the Infobus path passes request id and event number along with it.
            if (Resources.JMS_TRCS_ENABLED()) {
                inserisciInCodaTrcs(mvnoNotificaDonOut, processType,
                                    tracciato);
                log
                .write("9999", "TRACCIATO INVIATO VIA JMS NEL PROCESSO " + processTypeDesc + " : " + tracciato);
                break;
            } else {
                ibHanlder.notificaMvno(tracciato,
                                       mvnoNotificaDonOut.getIdRichiestaDbc(),
                                       mvnoNotificaDonOut.getEventoDbc().intValue());
                log
                .write("9999", "TRACCIATO INVIATO VIA INFOBUS NEL PROCESSO " + processTypeDesc + " : " + tracciato);
                break;
            }
        // Case 1 always breaks, so only daScodare values other than 0, 1 or 3 reach this, for
        // example 2.
        default:
            throw new UnsupportedOperationException(
                                                    "PARAMETRO DA_SCODARE SCONOSCIUTO!");
        }
    }

    /**
     * Producer side: turns a request event into a stored record and a queue message; the casts in
     * each branch must match the macro process type, or a ClassCastException is raised and
     * rethrown.
     */
    public void processSingleEvent(int event, RequestIF requestBO,
                                   Object param) throws Exception {

        String idRichiesta = null;
        String processType = null;
        try {

            MnpMvnoNotificaDonOut mvnoNotificaDonOut = null;
            // Only D, V and W are accepted here; any other macro type raises
            // UnsupportedProcessException before anything is saved.
            if (requestBO.getMacroProcessType().equals("D")) { /* richiesta D */
                idRichiesta = ((RichiestaDonorBO) requestBO).getDTO()
                              .getIdRichiesta();
                mvnoNotificaDonOut = formatter.formatDto(event,
                                                         (RichiestaDonorBO) requestBO, param);
            } else if (requestBO.getMacroProcessType().equals("V")) { /* richiesta V */
                idRichiesta = ((RichiestaDonorVirtualeBO) requestBO).getDTO()
                              .getIdRichiesta();
                mvnoNotificaDonOut = formatter.formatDto(event,
                                                         (RichiestaDonorVirtualeBO) requestBO, param);
            } else if (requestBO.getMacroProcessType().equals("W")) { /* richiesta Recipient Virtuale */
                idRichiesta = ((RichiestaRecipientVirtualeBO) requestBO)
                              .getDTO().getIdRichiesta();
                mvnoNotificaDonOut = formatter.formatDto(event,
                                                         (RichiestaRecipientVirtualeBO) requestBO, param);
            } else
                throw new UnsupportedProcessException(
                                                      "Processo non supportato:"
                                                      + requestBO.getClass().getName());

            // Read only after a branch matched, so the log and enqueue below always get one of D,
            // V or W.
            processType = requestBO.getMacroProcessType();
            log.write("0090", "EVENTO=[" + event + "] - ID RICHIESTA:"
                      + idRichiesta);

            /*
             * messaggio costruito, inseriamo nella tabella
             * MNP_MVNO_NOTIFICA_DON_OUT un record con da_scodare=1
             * (da scodare) che verrà processato dal processHandleMessage:
             * controllo delle eventuali precedenze e cambio di stato
             * della richiesta prima di inviare il tracciato
             */
            mvnoNotificaDonOut.setDaScodare(new Long(1));
            // The record must be saved before enqueueing, because processHandleMessage finds it by
            // the unique id put in the message.
            dao.save(mvnoNotificaDonOut);
            log
            .write("9999", "MESSAGGIO DA NOTIFICARE INSERITO IN MNP_MVNO_NOTIFICA_DON_OUT - UNIQUE_ID:"
                   + mvnoNotificaDonOut.getUniqueId());
            // The message carries the unique id read from the record after saving.
            inserisciInCoda(mvnoNotificaDonOut, processType);
            log.write("0046", "MessageQueueMvnoOut");
            log.write("0091", "EVENTO=[" + event + "] - ID RICHIESTA:"
                      + idRichiesta);
        } catch (Exception ex) {
            // Logs the request id (null if the failure came before a branch set it) and rethrows,
            // so the caller sees the original exception.
            ex.printStackTrace();
            log.write("0092", "ID RICHIESTA:" + idRichiesta);
            log.error(ex, "");
            throw ex;
        }
    }

    /**
     * Sets daScodare to 0 without formatting or sending, so a later delivery of this id is only
     * logged; the record is dereferenced without a null check.
     */
    public void scodaPerRecovery(NotificationMessage msg)
    throws Exception {
        UniqueIdNotificationMessage message = ((UniqueIdNotificationMessage) msg);
        Long uniqueId = new Long(message.getUnique_id());
        MnpMvnoNotificaDonOut mvnoNotificaDonOut = (MnpMvnoNotificaDonOut) dao
                .findById(uniqueId);
        mvnoNotificaDonOut.setDaScodare(new Long(0));
        dao.merge(mvnoNotificaDonOut);
        log.write("9999", "MESSAGGIO SCODATO PER RECOVERY");
    }

    public void manageQueueRestoreEvent() throws Exception {
        // Restores records parked outside the time windows.
        recuperaMessaggi(3);
    }

    public void recuperoQueue() throws Exception {
        // Re-enqueues records still pending.
        recuperaMessaggi(1);
    }

    /**
     * Each record runs in its own user transaction, so one failure rolls back only that record's
     * changes and the loop goes on with the next.
     */
    private void recuperaMessaggi(int daScodare) throws Exception {
        UserTransaction uTX = null;
        MnpMvnoNotificaDonOut mvnoNotificaDonOut = null;
        String processType = null;
        // With 3, records are reset to 1 before enqueueing so processHandleMessage will take the
        // send path for them.
        List messaggiRecuperati = dao.findByProperty("daScodare", new Long(
                                                                           daScodare));
        log
        .write(
               "9999",
               "MESSAGGI DA RECUPERARE DALLA TABELLA MNP_MVNO_NOTIFICA_DON_OUT : "
               + messaggiRecuperati.size());
        for (Iterator iterMessage = messaggiRecuperati.iterator(); iterMessage
             .hasNext();) {
            try {
                mvnoNotificaDonOut = (MnpMvnoNotificaDonOut) iterMessage
                                     .next();
                uTX = UserTransactionUtility.beginUserTransaction();
                if (daScodare == 3) {
                    mvnoNotificaDonOut.setDaScodare(new Long(1));
                    dao.merge(mvnoNotificaDonOut);
                }
                try {
                    // The macro process type is looked up again from the request id, because the
                    // record alone does not hold it.
                    processType = BoFactory
                                  .getMacroProcessType(mvnoNotificaDonOut
                                                       .getIdRichiestaDbc());
                } catch (NonExistantProcessException ex) {
                    log
                    .write(
                           "9999",
                           "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O DONOR VIRTUALE, ID_RICHIESTA : "
                           + mvnoNotificaDonOut
                           .getIdRichiestaDbc());
                    // Rethrown so the outer catch rolls back this record's transaction, including
                    // the reset from 3 to 1.
                    throw ex;
                }
                inserisciInCoda(mvnoNotificaDonOut, processType);
                log.write("0046", "MessageQueueMvnoOut");
                UserTransactionUtility.endUserTransaction(uTX, true);
            } catch (Throwable ex) {
                log
                .write(
                       "9999",
                       "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE "
                       + daScodare + ", UNIQUE_ID : "
                       + mvnoNotificaDonOut.getUniqueId());
                ex.printStackTrace();
                // Rolls back this record only; the record itself stays in the result list and the
                // loop continues.
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
        }
    }

    /**
     * Resends the tracciato directly, skipping the precedence check, state advance and daScodare
     * change; only the send date is updated before dispatch.
     */
    public void retryIBSend(Long uniqueId, int notificationType)
    throws Exception {
        InfobusHandler ibHandler = new InfobusHandler();
        MnpMvnoNotificaDonOut mvnoNotificaDonOut = (MnpMvnoNotificaDonOut) dao
                .findById(uniqueId);

        if (mvnoNotificaDonOut == null)
            throw new Exception(
                                "ERRORE DURANTE retryIBSend, LA NOTIFICA DONOR UNIQUE_ID :"
                                + uniqueId + " NON ESISTE SUL DB");
        String tracciato = formatter.getTracciato(mvnoNotificaDonOut);
        mvnoNotificaDonOut.setDataInvio(new Date());
        dao.merge(mvnoNotificaDonOut);
        dao.flush();
        // The JMS path needs the macro process type for the message, so the request id is resolved
        // first; the Infobus path does not.
        if (Resources.JMS_TRCS_ENABLED()) {
            String processType;
            try {
                processType = BoFactory
                              .getMacroProcessType(mvnoNotificaDonOut.getIdRichiestaDbc());
            } catch (NonExistantProcessException ex) {
                log
                .write(
                       "9999",
                       "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O DONOR VIRTUALE, ID_RICHIESTA : "
                       + mvnoNotificaDonOut
                       .getIdRichiestaDbc());
                throw ex;
            }
            inserisciInCodaTrcs(mvnoNotificaDonOut, processType,
                                tracciato);
        } else {
            log.write("9999", "TRACCIATO INVIATO VIA INFOBUS: " + tracciato);
            ibHandler.notificaMvno(tracciato, mvnoNotificaDonOut
                                   .getIdRichiestaDbc(), mvnoNotificaDonOut
                                   .getEventoDbc().intValue());
        }
    }

    /**
     * Unlike retryIBSend, this resets the record to pending and re-enqueues it, so
     * processHandleMessage runs the whole path again, precedence check included.
     */
    public void retryQueueSend(Long uniqueId, int notificationType)
    throws Exception {
        MnpMvnoNotificaDonOut mvnoNotificaDonOut = (MnpMvnoNotificaDonOut) dao
                .findById(uniqueId);
        String processType = null;
        if (mvnoNotificaDonOut == null)
            throw new Exception(
                                "ERRORE DURANTE retryQueueSend, LA NOTIFICA DONOR UNIQUE_ID :"
                                + uniqueId + " NON ESISTE SUL DB");

        // impostare il daScodare ad uno
        mvnoNotificaDonOut.setDaScodare(new Long(1));
        dao.merge(mvnoNotificaDonOut);

        try {
            processType = BoFactory
                          .getMacroProcessType(mvnoNotificaDonOut.getIdRichiestaDbc());
        } catch (NonExistantProcessException ex) {
            log
            .write(
                   "9999",
                   "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O DONOR VIRTUALE, ID_RICHIESTA : "
                   + mvnoNotificaDonOut
                   .getIdRichiestaDbc());
            throw ex;
        }

        // inserire l'elemento in coda
        inserisciInCoda(mvnoNotificaDonOut, processType);
        log.write("0046", "MessageQueueMvnoOut");
    }

    /**
     * Builds a message with the record's unique id, the fixed arguments 3 and 11 and the process
     * type, then enqueues it with the donorOut selector.
     */
    private void inserisciInCoda(MnpMvnoNotificaDonOut notificaDonOut,
                                 String processType) throws Exception {
        NotificationMessage message = null;

        message = creaUniqueIdNotificationMessage(notificaDonOut.getUniqueId(),
                                                  3,
                                                  11, processType);
        inserisciNotificaInCoda(message, MESSAGE_SELECTOR);

    }

    /**
     * The message also carries the formatted tracciato, is built with the fixed arguments 4 and 94
     * and is enqueued through the overload without a selector.
     */
    private void inserisciInCodaTrcs(MnpMvnoNotificaDonOut notificaDonOut,
                                     String processType, String tracciato)
    throws Exception {
        NotificationMessage message = null;

        message = creaUniqueIdNotificationMessage(notificaDonOut.getUniqueId(),
                                                  4,
                                                  94, processType);
        message.setTracciato(tracciato);
        inserisciNotificaInCoda(message);
    }

}
