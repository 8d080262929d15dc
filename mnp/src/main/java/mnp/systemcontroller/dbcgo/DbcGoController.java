/*
 * Exchanges request-state notifications with DBCGO through one shared controller instance.
 * Outbound, each notificaVariazioneStato* method stores a notification row built from the request
 * with da_scodare set to 1, then enqueues a typed NotificationMessage. handleMessage dequeues it
 * and dispatches by type to an inviaVariazioneStato* method, which rechecks da_scodare, builds the
 * handler DTO, clears the flag, stamps the send date and calls DbcGoHandler. recuperoQueue
 * re-enqueues rows still flagged 1. Inbound, acqRequest stores and enqueues a validated priority
 * change that updatePriority applies, and the movimentazione methods validate recipient capacity
 * changes and compute the date they take effect.
 */
package mnp.systemcontroller.dbcgo;

import it.zentera.dbcgo.sync.dto.DonorReqDTO;
import it.zentera.dbcgo.sync.dto.DonorTCReqDTO;
import it.zentera.dbcgo.sync.dto.DonorVirtReqDTO;
import it.zentera.dbcgo.sync.dto.DonorVirtTCReqDTO;
import it.zentera.dbcgo.sync.dto.PortingReqDTO;
import it.zentera.dbcgo.sync.dto.RecipientReqDTO;
import it.zentera.dbcgo.sync.dto.RecipientTCReqDTO;
import it.zentera.dbcgo.sync.dto.RecipientVirtM2MReqDto;
import it.zentera.dbcgo.sync.dto.RecipientVirtM2MTcReqDTO;
import it.zentera.dbcgo.sync.dto.RecipientVirtReqDTO;
import it.zentera.dbcgo.sync.dto.RecipientVirtTCReqDTO;
import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.database.AnagOperatori;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.DbcGoDAO;
import mnp.database.dao.EvasioneDAO;
import mnp.database.dao.OloDAO;
import mnp.database.dao.RichiestaPortingDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.hb.dao.MnpDbcgoNotDonVirtOutDAO;
import mnp.database.hb.dao.MnpDbcgoNotDonVirtTcOutDAO;
import mnp.database.hb.dao.MnpDbcgoNotRecVirtOutDAO;
import mnp.database.hb.dao.MnpDbcgoNotRecVirtTcOutDAO;
import mnp.database.hb.dao.MnpDbcgoNotificaDonTcOutDAO;
import mnp.database.hb.dao.MnpDbcgoNotificaRecTcOutDAO;
import mnp.database.hb.dao.MnpGestRichDonorVirtDAO;
import mnp.database.hb.dao.MnpGestRichRecVirtDAO;
import mnp.database.hb.dao.MnpGestioneRichiestaDAO;
import mnp.database.hb.dto.MnpDbcgoNotDonVirtOut;
import mnp.database.hb.dto.MnpDbcgoNotDonVirtTcOut;
import mnp.database.hb.dto.MnpDbcgoNotRecVirtOut;
import mnp.database.hb.dto.MnpDbcgoNotRecVirtTcOut;
import mnp.database.hb.dto.MnpDbcgoNotificaDonTcOut;
import mnp.database.hb.dto.MnpDbcgoNotificaRecTcOut;
import mnp.database.hb.dto.MnpGestRichDonTc;
import mnp.database.hb.dto.MnpGestRichDonVirtTc;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecTc;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestRichRecVirtTc;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.dto.MnpGestioneRichiestaExt;
import mnp.exception.SystemDisabledException;
import mnp.exception.dbcgo.DbcGoFormatDTOException;
import mnp.manager.donor.RichiestaDonorManager;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.EvasioneRec;
import mnp.objects.dao.RichiestaPorting;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.dao.RichiestaRecipientExt;
import mnp.objects.dao.dbcgo.NotificaDbcGoDonorOut;
import mnp.objects.dao.dbcgo.NotificaDbcGoOut;
import mnp.objects.dao.dbcgo.NotificaDbcGoPortingOut;
import mnp.objects.dao.dbcgo.NotificaDbcGoPriorityIn;
import mnp.objects.dao.dbcgo.NotificaDbcGoRecipientOut;
import mnp.objects.dbcgo.DbcGoData;
import mnp.objects.dbcgo.DbcGoMap;
import mnp.objects.dbcgo.DbcGoUpdateDco;
import mnp.objects.dbcgo.MovimentazioneRecipient;
import mnp.objects.dbcgo.PriorityRequest;
import mnp.systemcontroller.SystemController;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;

import org.hibernate.criterion.Restrictions;

/**
 * Holds one DAO per notification or request table plus the configuration object. All of these are
 * per-instance, but since the constructor is private and getInstance hands out a single object,
 * every caller shares the same DAOs and configuration.
 */
public class DbcGoController extends SystemController implements DbcGoControllerIF {

    /**
     * Passed to logInit in the constructor, so it selects the log channel used by every log.write
     * call in this class.
     */
    private static final String codiceLog = "DB";
    /**
     * Only written to the log at the start of each handleMessage call, so the running build can be
     * identified from the dispatch log.
     */
    private static final String versione = "2.0.6";

    /**
     * Created by the first getInstance call that succeeds and returned unchanged afterwards;
     * nothing in this class resets it, so a failed construction leaves it null and a later call
     * tries again.
     */
    private static DbcGoController onlyInstance = null;
    /**
     * Set once in the constructor and replaced wholesale by updateConfiguration; handleMessage
     * reads its enable flag before dispatching every message.
     */
    private InternalSystemControllerConfigIF configIF = null;

    /**
     * Handles the donor, recipient, porting and priority-in rows through String unique ids: it
     * inserts them, reads their da_scodare flag, clears it, stamps the send date and loads the
     * rows still to be sent for recuperoQueue.
     */
    private DbcGoDAO dbcgoDao = null;
    /**
     * Used only for getLastEsitoGisp, whose two-element result fills the CAS outcome and its
     * description in the donor and virtual recipient notifications.
     */
    private MnpGestioneRichiestaDAO gestRichDAO = null;
    /**
     * Read by id to build virtual donor and virtual recipient notifications; the recipient one is
     * also read at send time to choose between the two virtual recipient DTO types.
     */
    private MnpGestRichDonorVirtDAO donorVirtDAO = null;
    private MnpGestRichRecVirtDAO recipientVirtDAO = null;
    /**
     * These four DAOs work on Long unique ids: save assigns the id, findById rereads the row at
     * send time, merge plus flush writes the cleared flag, and findByCriteria lists rows still
     * flagged for recovery.
     */
    private MnpDbcgoNotDonVirtOutDAO dbcgoNotDonVirtOutDAO = null;
    private MnpDbcgoNotRecVirtOutDAO dbcgoNotRecVirtOutDAO = null;
    private MnpDbcgoNotDonVirtTcOutDAO dbcgoNotDonVirtTcOutDAO = null;
    private MnpDbcgoNotRecVirtTcOutDAO dbcgoNotRecVirtTcOutDAO = null;
    /**
     * Source of recipient request data as strings, also used by updatePriority to check that a
     * recipient request exists and to write its new priority.
     */
    private RichiestaRecipientDAO richiestaRecipientDAO = null;
    private RichiestaPortingDAO richiestaPortingDAO = null;
    private EvasioneDAO evasioneDAO = null;
    private OloDAO oloDAO = null;
    /**
     * TC notification tables keyed by a String unique id; save assigns it, findById reads the flag
     * at send time and findByProperty lists rows to recover.
     */
    private MnpDbcgoNotificaDonTcOutDAO dbcgoNotificaDonTcOutDAO = null;
    private MnpDbcgoNotificaRecTcOutDAO dbcgoNotificaRecTcOutDAO = null;

    /**
     * Bounds enforced by updateMovimentazioneRecipient; in both checks the value -1 is also
     * accepted and means leave that field unchanged.
     */
    private static final int RECIPIENT_PERCBU_MIN = 0;
    private static final int RECIPIENT_PERCBU_MAX = 100;
    private static final int RECIPIENT_CAPTOT_MIN = 0;
    /**
     * Computed once, when the class is loaded, by getCapTotRiferimentoRec, so later changes to the
     * configured capacity or to the number of operators do not move this bound until the class is
     * loaded again; if the computation fails the bound is 7500.
     */
    private static final int RECIPIENT_CAPTOT_MAX = DbcGoController.getCapTotRiferimentoRec();

    /**
     * Used with formatFloat to store credit amounts with exactly two decimals and no grouping, for
     * example 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private static final String IMPORTO_CREDITO_FORMAT = "####0.00";

    /**
     * Builds every DAO first, then initialises logging, and only then rejects a null configuration
     * with InstantiationException. Because the no-argument getInstance passes null, the first call
     * in the process must supply a configuration; the catch block only rethrows.
     */
    private DbcGoController(InternalSystemControllerConfigIF configIF) throws Exception {
        try {
            dbcgoDao = new DbcGoDAO();
            donorVirtDAO = new MnpGestRichDonorVirtDAO();
            recipientVirtDAO = new MnpGestRichRecVirtDAO();
            gestRichDAO = new MnpGestioneRichiestaDAO();
            dbcgoNotDonVirtOutDAO = new MnpDbcgoNotDonVirtOutDAO();
            dbcgoNotRecVirtOutDAO = new MnpDbcgoNotRecVirtOutDAO();
            dbcgoNotDonVirtTcOutDAO = new MnpDbcgoNotDonVirtTcOutDAO();
            dbcgoNotRecVirtTcOutDAO = new MnpDbcgoNotRecVirtTcOutDAO();
            richiestaRecipientDAO = new RichiestaRecipientDAO();
            richiestaPortingDAO = new RichiestaPortingDAO();
            evasioneDAO = new EvasioneDAO();
            oloDAO = new OloDAO();
            dbcgoNotificaDonTcOutDAO = new MnpDbcgoNotificaDonTcOutDAO();
            dbcgoNotificaRecTcOutDAO = new MnpDbcgoNotificaRecTcOutDAO();
            logInit(codiceLog);
            // A null configuration aborts construction, so onlyInstance stays null and the DAOs
            // created above are dropped with the half-built object.
            if (configIF == null) {
                throw new InstantiationException("Errore nell'inizializzazione della configurazione del controller "
                        + this.getClass().getName());
            }
            this.configIF = configIF;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * logga l'azione eseguita dall'utente e l'esito dell'operazione.
     * (Security Log)
     *
     * @param codiceAzione
     *            ((int)Azione fra quelle dichiarate in mnp.crontab.command.ActionLogMapping)
     * @param params
     *            (Parametri relativi all'azione)
     * @param msg
     *            (messaggio aggiuntivo)
     * @param isOK
     *            (true= operazione eseguita con successo)
     */
    private void logSecurityAction(int codiceAzione, Map params, String msg, boolean isOK) {
        // The numeric result 0 or -1 and the text OK or KO are both derived from isOK, so a single
        // flag decides how the action is reported.
        Azione action = new Azione(codiceAzione, params, (isOK ? 0 : -1), msg, (isOK ? "OK" : "KO"));
        SessionInfo sessionInfo = null;
        try {
            // Host address and name come from Resources; if the host lookup throws
            // UnknownHostException the exception is swallowed and sessionInfo stays null.
            sessionInfo = new SessionInfo(Resources.getHostAddress(), Resources.getHostName(), null, null, null, null,
                    null, "BEA", null);
        } catch (UnknownHostException e) {
        }
        // Without session information the action is not lost: its buffer is written to standard
        // error instead of going through Tracer.
        if (sessionInfo == null)
            System.err.println("Errore nella scrittura di security log; Azione : " + action.getBuffer());
        else
            Tracer.log(sessionInfo, action);
    }

    /**
     * Works only after an instance has been created with a configuration; called first, it passes
     * null and the constructor throws InstantiationException.
     */
    public static DbcGoController getInstance() throws Exception {
        return getInstance(null);
    }

    /**
     * The configuration argument is used only when the instance is first created; later calls
     * ignore it, and updateConfiguration is the way to replace it.
     */
    public static DbcGoController getInstance(InternalSystemControllerConfigIF configIF) throws Exception {
        if (onlyInstance == null) {
            onlyInstance = new DbcGoController(configIF);
        }
        return onlyInstance;
    }

    /**
     * Order matters: parse the type, check the enable flag, divert recovered redeliveries, drop
     * messages whose JMS id is already recorded, dispatch, then record the id and delete any
     * recovered copy. Any Throwable from dispatch or bookkeeping triggers the recovery attempt and
     * is rethrown as a plain Exception carrying only its text.
     */
    @Override
    public void handleMessage(NotificationMessage messaggio) throws SystemDisabledException, Exception {

        // Parsed before the enable check, so a message without a numeric type fails with
        // NumberFormatException even when the controller is disabled.
        int notificationtype = Integer.parseInt(messaggio.getNotificationType());

        log.write("0001", " Smistamento messaggio versione " + versione);
        log.write("9999", " TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
        // Enable flag 9 is the same value getSystemControllerProvider returns; when it is off the
        // message is rejected with SystemDisabledException before any database work.
        if (!(configIF.getAbilitazione(9))) {
            throw new SystemDisabledException();
        }

        // All three conditions are needed: recovery mode on, a redelivered message and
        // checkRecoveredMessage agreeing; only then is the message handed to scodaPerRecovery and
        // not dispatched here.
        if (Resources.isRecoveryOn() && messaggio.isRedelivered() && checkRecoveredMessage(messaggio)) {

            DbcGoHandler.getInstance().scodaPerRecovery(messaggio);
            return;
        }
        // A message whose id checkJMSMessageID matches is only logged; together with
        // insertJMSMessageID after a successful dispatch this keeps a redelivered message from
        // being sent twice.
        if (checkJMSMessageID(messaggio.getMessageID())) {
            log.write("0077", Func.getFieldDescription(messaggio));
            return;
        }

        try {
            // The type numbers match the builders in this class: 1, 2 and 3 from
            // creaNotificationMessageOut, 5 from creaNotificationMessageIn, 6 and 7 from the TC
            // builders, 8 to 11 from creaUniqueIdNotificationMessageOut. There is no case 4; an
            // unknown type is logged and then treated as handled, so its id is still recorded.
            switch (notificationtype) {
            case 1:
                inviaVariazioneStatoDonor(messaggio);
                break;
            case 2:
                inviaVariazioneStatoRecipient(messaggio);
                break;
            case 3:
                inviaVariazioneStatoPorting(messaggio);
                break;
            case 5:
                updatePriority(messaggio);
                break;
            case 6:
                inviaVariazioneStatoDonorTC(messaggio);
                break;
            case 7:
                inviaVariazioneStatoRecipientTC(messaggio);
                break;
            case 8:
                inviaVariazioneStatoDonorVirtuale(messaggio);
                break;
            case 9:
                inviaVariazioneStatoRecipientVirtuale(messaggio);
                break;
            case 10:
                inviaVariazioneStatoDonorVirtualeTC(messaggio);
                break;
            case 11:
                inviaVariazioneStatoRecipientVirtualeTC(messaggio);
                break;
            default:
                log.write("9999", Func.getFieldDescription(messaggio));
            }
            log.write("0002", " Smistamento messaggio");
            // Recorded only after dispatch returns normally, so a failed send leaves the id
            // unrecorded and a redelivery is processed again.
            insertJMSMessageID(messaggio.getMessageID());
            // Runs after the id is recorded, removing the stored recovered copy of a redelivered
            // message now that it has been handled.
            checkRecovery(messaggio);
        } catch (Throwable th) {
            th.printStackTrace();
            log.write("0003", " Smistamento messaggio");
            if (Resources.isRecoveryOn()) {
                log.write("9999", "Tentativo di recupero del messaggio:" + messaggio.getMessageID());
                checkMessageRecovering(messaggio, th.toString());
            }
            // Wrapping in Exception makes the failure visible to the caller after the optional
            // recovery attempt has been logged.
            throw new Exception(th.toString());
        }
    }

    /**
     * Does nothing for first deliveries or when recovery is off; otherwise asks
     * deleteRecoveredMessage to drop any recovered copy of this message.
     */
    private void checkRecovery(NotificationMessage messaggio) throws Exception {
        if (Resources.isRecoveryOn() && messaggio.isRedelivered()) {
            // elimino l'eventuale messaggio recuperato ora processato
            log.write("9999",
                    "Tentativo di eliminazione dell'eventuale messaggio recuperato:"
                            + Func.getFieldDescription(messaggio));
            deleteRecoveredMessage(messaggio);
        }

    }

    /**
     * Sends a donor notification only if its row is still flagged. da_scodare 0 means it was
     * already sent and is only logged, 1 means send, and any other value from the DAO is treated
     * as a missing row and thrown. The DTO is built before the flag is cleared, so a mapping
     * failure leaves the row flagged for recuperoQueue.
     */
    private void inviaVariazioneStatoDonor(NotificationMessage messaggio) throws Exception {

        NotificaDbcGoDonorOut notifica = null;
        DonorReqDTO dto = null;
        String uniqueID = null;
        // The cast relies on creaNotificationMessageOut having put a NotificaDbcGoDonorOut into a
        // type 1 message; any other payload throws ClassCastException here.
        notifica = (NotificaDbcGoDonorOut) messaggio.getTracciato();
        log.write("9999",
                "TRACCIATO :[" + Func.getFieldDescription(messaggio.getTracciato()) + "], unique_id = "
                        + notifica.getUnique_id());
        uniqueID = notifica.getUnique_id();
        // The flag is reread from the database instead of trusting the payload, because the
        // payload was captured when the message was enqueued and may be stale.
        int da_scodare = dbcgoDao.loadDaScodareNotificaDonorOutByUniqueId(uniqueID);
        switch (da_scodare) {
        case 0: {
            log.write("0078", notifica.getIdRichiesta());
            break;
        }
        case 1: {
            try {
                dto = getDonorReqDTO(notifica);
                // Clearing da_scodare before calling the handler means a second delivery of the
                // same message reaches case 0 and is skipped.
                dbcgoDao.updateDbcGoNotificaDonorOut_DaScodare(0, notifica.getUnique_id());
                dbcgoDao.updateDbcGoNotificaDonorOut_DataInvio(notifica.getUnique_id());
                // Notifico a DBCGO
                DbcGoHandler.getInstance().notifyDonorReq(dto);
                log.write("1703", notifica.getIdRichiesta());

            } catch (Exception ex) {
                log.write("1704", notifica.getIdRichiesta());
                throw ex;
            }
            break;
        }
        default:
            throw new Exception("Richiesta da notificare a DBCGO Donor" + notifica.getIdRichiesta()
                    + " non esistente sul DB");
        }
    }

    /**
     * Same three-way flag check as the donor send, but the message carries only a numeric unique
     * id, so the whole row is reread with findById and the DTO is built from the current database
     * values.
     */
    private void inviaVariazioneStatoDonorVirtuale(NotificationMessage messaggio) throws Exception {

        // The unique id travels as a string in the message and is parsed to Long here; a
        // non-numeric id throws NumberFormatException before any database access.
        Long uniqueId = new Long(((UniqueIdNotificationMessage) messaggio).getUnique_id());

        DonorVirtReqDTO donorVirtReqDTO = null;

        // The row found here is the managed entity whose flag and send date are changed and merged
        // below.
        MnpDbcgoNotDonVirtOut hibDto = dbcgoNotDonVirtOutDAO.findById(uniqueId);
        int da_scodare = hibDto.getDaScodare().intValue();
        switch (da_scodare) {
        case 0: {
            log.write("0078", hibDto.getIdRichiesta());
            break;
        }
        case 1: {
            try {
                log.write("9999", "INVIO NOTIFICA UNIQUE ID : " + uniqueId);
                donorVirtReqDTO = getDonorVirtReqDTO(hibDto);
                // aggiorno il da_scodare a 0
                hibDto.setDaScodare(Long.valueOf(0L));
                hibDto.setDataInvio(new Date());
                // Merge followed by flush pushes the cleared flag and send date to the database
                // before the handler is called.
                dbcgoNotDonVirtOutDAO.merge(hibDto);
                dbcgoNotDonVirtOutDAO.flush();
                // Notifico a DBCGO
                DbcGoHandler.getInstance().notifyDonorVirtReq(donorVirtReqDTO);
                log.write("1703", hibDto.getIdRichiesta());

            } catch (Exception ex) {
                log.write("1704", "UNIQUE_ID : " + uniqueId);
                throw ex;
            }
            break;
        }
        default:
            throw new Exception("Richiesta da notificare a DBCGO Donor Virtuale UNIQUE_ID" + uniqueId
                    + " non esistente sul DB");
        }
    }

    /**
     * Virtual donor TC variant: reread by unique id, send only when da_scodare is 1, and clear the
     * flag with merge and flush before notifying the handler.
     */
    private void inviaVariazioneStatoDonorVirtualeTC(NotificationMessage messaggio) throws Exception {

        DonorVirtTCReqDTO donorVirtTCReqDTO = null;
        Long uniqueId = new Long(((UniqueIdNotificationMessage) messaggio).getUnique_id());
        MnpDbcgoNotDonVirtTcOut hbDto = dbcgoNotDonVirtTcOutDAO.findById(uniqueId);
        int da_scodare = hbDto.getDaScodare().intValue();
        switch (da_scodare) {
        case 0: {
            log.write("0078", hbDto.getIdRichiesta());
            break;
        }
        case 1: {
            try {
                log.write("9999", "INVIO NOTIFICA UNIQUE ID : " + uniqueId);
                donorVirtTCReqDTO = getDonorVirtTCReqDTO(hbDto);
                // The flag is set on the reread row only after getDonorVirtTCReqDTO succeeds, so a
                // mapping failure leaves the row flagged for recovery.
                hbDto.setDaScodare(Long.valueOf(0L));
                hbDto.setDataInvio(new Date());
                dbcgoNotDonVirtTcOutDAO.merge(hbDto);
                dbcgoNotDonVirtTcOutDAO.flush();
                // Notifico a DBCGO
                DbcGoHandler.getInstance().notifyDonorVirtTCReq(donorVirtTCReqDTO);
                log.write("1703", hbDto.getIdRichiesta());

            } catch (Exception ex) {
                log.write("1704", "UNIQUE_ID : " + uniqueId);
                throw ex;
            }
            break;
        }
        default:
            throw new Exception("Richiesta da notificare a DBCGO Donor Virt TC UNIQUE_ID : " + uniqueId
                    + " non esistente sul DB");
        }
    }

    /**
     * Recipient counterpart of inviaVariazioneStatoDonor: it reads the flag by the payload's
     * unique id, builds the DTO from the payload, clears the flag and send date, then notifies the
     * handler.
     */
    private void inviaVariazioneStatoRecipient(NotificationMessage messaggio) throws Exception {
        log.write("9999", "Start inviaVariazioneStatoRecipient");
        NotificaDbcGoRecipientOut notifica = null;
        RecipientReqDTO dto = null;
        String uniqueID = null;
        notifica = (NotificaDbcGoRecipientOut) messaggio.getTracciato();
        log.write("9999",
                "TRACCIATO :[" + Func.getFieldDescription(messaggio.getTracciato()) + "], unique_id = "
                        + notifica.getUnique_id());

        uniqueID = notifica.getUnique_id();
        // A value other than 0 or 1 falls to the default branch and is reported as a request
        // missing from the database.
        int da_scodare = dbcgoDao.loadDaScodareNotificaRecipientOutByUniqueId(uniqueID);

        switch (da_scodare) {
        case 0: {
            log.write("0078", notifica.getIdRichiesta());
            break;
        }
        case 1: {
            try {
                dto = getRecipientReqDTO(notifica);
                log.write("9999", "Ottenuto RecipientReqDTO");
                dbcgoDao.updateDbcGoNotificaRecipientOut_DaScodare(0,
                        notifica.getUnique_id());
                // The send date is written as a separate update after the flag, both before the
                // handler call.
                dbcgoDao.updateDbcGoNotificaRecipientOut_DataInvio(notifica.getUnique_id());// Aggiorna
                                                                                            // data
                                                                                            // invio
                                                                                            // notifica
                                                                                            // a
                                                                                            // DBCGO
                // Notifico a DBCGO
                DbcGoHandler.getInstance().notifyRecipientReq(dto);
                log.write("1703", notifica.getIdRichiesta());

            } catch (Exception ex) {
                log.write("1704", notifica.getIdRichiesta());
                throw ex;
            }
            break;
        }
        default:
            throw new Exception("Richiesta da notificare a DBCGO Recipient" + notifica.getIdRichiesta()
                    + " non esistente sul DB");
        }
    }

    /**
     * Virtual recipient send: rereads the row by unique id and, when it is flagged, reads the
     * virtual recipient request to decide which of two DTO types and handler methods to use.
     */
    private void inviaVariazioneStatoRecipientVirtuale(NotificationMessage messaggio) throws Exception {

        Long uniqueId = new Long(((UniqueIdNotificationMessage) messaggio).getUnique_id());
        MnpDbcgoNotRecVirtOut hibDto = dbcgoNotRecVirtOutDAO.findById(uniqueId);
        int da_scodare = hibDto.getDaScodare().intValue();
        RecipientVirtM2MReqDto recVirtM2MReqDto = null;
        RecipientVirtReqDTO recVirtReqDTO = null;
        switch (da_scodare) {
        case 0: {
            log.write("0078", "UNIQUE ID : " + uniqueId);
            break;
        }
        case 1: {
            try {
                log.write("9999", "INVIO NOTIFICA UNIQUE ID : " + uniqueId);
                // The request is read by the row's request id only to feed the operator check
                // below; none of its fields go into the DTO.
                MnpGestRichRecVirt richRecVirt = recipientVirtDAO.findById(hibDto.getIdRichiesta());
                // When AnagOperatori.isRVMvno2Mvno is true the row is sent as
                // RecipientVirtM2MReqDto through notifyRecipientVirtMvno2MvnoReq, otherwise as
                // RecipientVirtReqDTO; both branches clear the flag and stamp the send date the
                // same way.
                if (AnagOperatori.isRVMvno2Mvno(richRecVirt)) {
                    log.write("9999", "isRVMvno2Mvno");
                    recVirtM2MReqDto = getRecipientVirtMvno2MvnoReqDTO(hibDto);
                    hibDto.setDaScodare(Long.valueOf(0L));
                    hibDto.setDataInvio(new Date());
                    dbcgoNotRecVirtOutDAO.merge(hibDto);
                    dbcgoNotRecVirtOutDAO.flush();

                    // Notifico a DBCGO
                    DbcGoHandler.getInstance().notifyRecipientVirtMvno2MvnoReq(recVirtM2MReqDto);
                } else { // RECIPIENT VIRTUALE REQ
                    log.write("9999", "isRecipientVirtReq");
                    recVirtReqDTO = getRecipientVirtReqDTO(hibDto);
                    hibDto.setDaScodare(Long.valueOf(0L));
                    hibDto.setDataInvio(new Date());
                    dbcgoNotRecVirtOutDAO.merge(hibDto);
                    dbcgoNotRecVirtOutDAO.flush();

                    // Notifico a DBCGO
                    DbcGoHandler.getInstance().notifyRecipientVirtReq(recVirtReqDTO);
                }
                log.write("1703", hibDto.getIdRichiesta());

            } catch (Exception ex) {
                log.write("1704", "UNIQUE ID : " + uniqueId);
                throw ex;
            }
            break;
        }

        default:
            throw new Exception("Richiesta da notificare a DBCGO Recipient Virtuale UNIQUE ID : " + uniqueId
                    + " non esistente sul DB");
        }
    }

    /**
     * Porting send with the same flag protocol: read da_scodare by unique id, skip at 0, send at
     * 1, throw on any other value.
     */
    private void inviaVariazioneStatoPorting(NotificationMessage messaggio) throws Exception {

        NotificaDbcGoPortingOut notifica = null;
        PortingReqDTO dto = null;
        String uniqueID = null;
        notifica = (NotificaDbcGoPortingOut) messaggio.getTracciato();
        log.write("9999",
                "TRACCIATO :[" + Func.getFieldDescription(messaggio.getTracciato()) + "], unique_id = "
                        + notifica.getUnique_id());

        uniqueID = notifica.getUnique_id();
        int da_scodare = dbcgoDao.loadDaScodareNotificaPortingOutByUniqueId(uniqueID);

        switch (da_scodare) {
        case 0: {
            log.write("0078", notifica.getIdRichiesta());
            break;
        }
        case 1: {
            try {
                dto = getPortingReqDTO(notifica);
                dbcgoDao.updateDbcGoNotificaPortingOut_DaScodare(0,
                        notifica.getUnique_id());
                dbcgoDao.updateDbcGoNotificaPortingOut_DataInvio(notifica.getUnique_id());// Aggiorna
                                                                                          // data
                                                                                          // invio
                                                                                          // notifica
                                                                                          // a
                                                                                          // DBCGO
                // Notifico a DBCGO
                DbcGoHandler.getInstance().notifyPortingReq(dto);
                log.write("1703", notifica.getIdRichiesta());

            } catch (Exception ex) {
                log.write("1704", notifica.getIdRichiesta());
                throw ex;
            }
            break;
        }
        default:
            throw new Exception("Richiesta da notificare a DBCGO Recipient" + notifica.getIdRichiesta()
                    + " non esistente sul DB");
        }
    }

    /**
     * The flag is read from a fresh findById, but the DTO and the merge use the payload carried in
     * the message. The values sent are therefore those captured when the notification was
     * enqueued, and merge copies the payload back onto the stored row.
     */
    private void inviaVariazioneStatoDonorTC(NotificationMessage messaggio) throws Exception {
        MnpDbcgoNotificaDonTcOut notifica = null;
        DonorTCReqDTO donorTCReqDTO = null;
        String uniqueID = null;
        notifica = (MnpDbcgoNotificaDonTcOut) messaggio.getTracciato();
        uniqueID = notifica.getUniqueId();
        log.write("9999",
                "TRACCIATO :[" + Func.getFieldDescription(messaggio.getTracciato()) + "], unique_id = " + uniqueID);

        // If findById returns no row, getDaScodare is called on null and a NullPointerException
        // propagates to handleMessage.
        int da_scodare = dbcgoNotificaDonTcOutDAO.findById(uniqueID).getDaScodare().intValue();
        switch (da_scodare) {
        case 0: {
            log.write("0078", notifica.getIdRichiesta());
            break;
        }
        case 1: {
            try {
                donorTCReqDTO = getDonorTCReqDTO(notifica);

                // The payload object is changed and then merged, so its other fields overwrite the
                // stored row along with the cleared flag.
                notifica.setDaScodare(Long.valueOf(0L));
                notifica.setDataInvio(new Date());
                // Unlike the virtual variants, no flush follows the merge here, so the write
                // happens whenever the session is next flushed.
                dbcgoNotificaDonTcOutDAO.merge(notifica);

                // Notifico a DBCGO
                DbcGoHandler.getInstance().notifyDonorTCReq(donorTCReqDTO);
                log.write("1703", notifica.getIdRichiesta());

            } catch (Exception ex) {
                log.write("1704", notifica.getIdRichiesta());
                throw ex;
            }
            break;
        }
        default:
            throw new Exception("Richiesta da notificare a DBCGO Donor TC" + notifica.getIdRichiesta()
                    + " non esistente sul DB");
        }
    }

    /**
     * Recipient TC counterpart of inviaVariazioneStatoDonorTC: flag from the database, DTO and
     * merged state from the message payload.
     */
    private void inviaVariazioneStatoRecipientTC(NotificationMessage messaggio) throws Exception {
        MnpDbcgoNotificaRecTcOut notifica = null;
        RecipientTCReqDTO recipientTCReqDTO = null;
        String uniqueID = null;
        notifica = (MnpDbcgoNotificaRecTcOut) messaggio.getTracciato();
        uniqueID = notifica.getUniqueId();
        log.write("9999",
                "TRACCIATO :[" + Func.getFieldDescription(messaggio.getTracciato()) + "], unique_id = " + uniqueID);

        // As in the donor TC case, a missing row surfaces as a NullPointerException here and not
        // through the default branch.
        int da_scodare = dbcgoNotificaRecTcOutDAO.findById(uniqueID).getDaScodare().intValue();
        switch (da_scodare) {
        case 0: {
            log.write("0078", notifica.getIdRichiesta());
            break;
        }
        case 1: {
            try {
                recipientTCReqDTO = getRecipientTCReqDTO(notifica);

                notifica.setDaScodare(Long.valueOf(0L));
                notifica.setDataInvio(new Date());
                dbcgoNotificaRecTcOutDAO.merge(notifica);

                // Notifico a DBCGO
                DbcGoHandler.getInstance().notifyRecipientTCReq(recipientTCReqDTO);
                log.write("1703", notifica.getIdRichiesta());

            } catch (Exception ex) {
                log.write("1704", notifica.getIdRichiesta());
                throw ex;
            }
            break;
        }
        default:
            throw new Exception("Richiesta da notificare a DBCGO Recipient TC" + notifica.getIdRichiesta()
                    + " non esistente sul DB");
        }
    }

    /**
     * Virtual recipient TC send: same operator check as the non-TC virtual recipient, choosing
     * between the Mvno2Mvno TC DTO and the plain virtual TC DTO, each followed by merge and flush
     * before the handler call.
     */
    private void inviaVariazioneStatoRecipientVirtualeTC(NotificationMessage messaggio) throws Exception {

        Long uniqueId = new Long(((UniqueIdNotificationMessage) messaggio).getUnique_id());
        MnpDbcgoNotRecVirtTcOut hibDto = dbcgoNotRecVirtTcOutDAO.findById(uniqueId);
        int da_scodare = hibDto.getDaScodare().intValue();
        RecipientVirtM2MTcReqDTO recVirtM2MTcReqDto = null;
        RecipientVirtTCReqDTO recVirtTCReqDTO = null;
        switch (da_scodare) {
        case 0: {
            log.write("0078", "UNIQUE ID : " + uniqueId);
            break;
        }
        case 1: {
            try {
                log.write("9999", "INVIO NOTIFICA UNIQUE ID : " + uniqueId);

                // Reads the virtual recipient request, not a TC request, because isRVMvno2Mvno
                // takes a MnpGestRichRecVirt.
                MnpGestRichRecVirt richRecVirt = recipientVirtDAO.findById(hibDto.getIdRichiesta());
                if (AnagOperatori.isRVMvno2Mvno(richRecVirt)) {
                    recVirtM2MTcReqDto = getRecipientVirtMvno2MvnoTcReqDTO(hibDto);
                    hibDto.setDaScodare(Long.valueOf(0L));
                    hibDto.setDataInvio(new Date());
                    dbcgoNotRecVirtTcOutDAO.merge(hibDto);
                    dbcgoNotRecVirtTcOutDAO.flush();

                    // Notifico a DBCGO
                    DbcGoHandler.getInstance().notifyRecipientVirtMvno2MvnoTcReq(recVirtM2MTcReqDto);
                } else { // RECIPIENT VIRTUALE TC
                    recVirtTCReqDTO = getRecipientVirtTCReqDTO(hibDto);
                    hibDto.setDaScodare(Long.valueOf(0L));
                    hibDto.setDataInvio(new Date());
                    dbcgoNotRecVirtTcOutDAO.merge(hibDto);
                    dbcgoNotRecVirtTcOutDAO.flush();

                    // Notifico a DBCGO
                    DbcGoHandler.getInstance().notifyRecipientVirtTCReq(recVirtTCReqDTO);
                }
                log.write("1703", hibDto.getIdRichiesta());
            } catch (Exception ex) {
                log.write("1704", "UNQUE ID : " + uniqueId);
                throw ex;
            }
            break;
        }

        default:
            throw new Exception("Richiesta da notificare a DBCGO Recipient Virtuale UNIQUE ID " + uniqueId
                    + " non esistente sul DB");
        }
    }

    /**
     * Copies the donor notification field by field into the handler's public-field DTO; it does no
     * database access and no validation.
     */
    private final DonorReqDTO getDonorReqDTO(NotificaDbcGoDonorOut notifica) {

        DonorReqDTO dto = new DonorReqDTO();

        // The DTO timestamp is the notification's creation date, so data_creazione must be set;
        // creaNotificaDonor always sets it.
        dto.timestamp = new Timestamp(notifica.getData_creazione().getTime());
        dto.idRichiesta = notifica.getIdRichiesta();
        dto.stato = notifica.getStato();
        dto.dataCutOverCalc = notifica.getData_cut_over_calc();
        dto.dataValidazioneMax = notifica.getData_validazione_max();
        dto.dataRicezioneRichiesta = notifica.getDataricezionerichiesta();
        dto.dataCutOver = notifica.getData_cut_over();
        dto.dataTransizioneStato = notifica.getData_transizione();
        dto.tipoCliente = notifica.getTipo_cliente();
        dto.codiceOperatoreDonating = notifica.getCodice_operatore_donating();
        dto.codiceOperatoreRecipient = notifica.getCodice_operatore_recipient();
        dto.msisdn = notifica.getMsisdn();
        dto.codiceFiscalePartitaIva = notifica.getCodice_fiscale_partita_iva();
        dto.codicePrePostPagato = notifica.getCodice_pre_post_pagato();
        dto.nomeCliente = notifica.getNome_cliente();
        dto.cognomeCliente = notifica.getCognome_cliente();
        dto.ragioneSociale = notifica.getRagione_sociale();
        // The integer flags become strings by concatenation, for example 1 becomes "1"; an unboxed
        // null would show as "null" only if the getter returned an object.
        dto.richiestaAdHocAom = notifica.getRichiestaadhocaom() + "";
        dto.richiestaAdHoc = notifica.getRichiestaadhoc() + "";
        dto.marcaggio = notifica.getMarcaggio();
        dto.sottoMarcaggio = notifica.getSottomarcaggio();
        dto.codiceGruppo = notifica.getCodice_gruppo();
        dto.iccdSerialNumber = notifica.getIccd_serial_number();
        dto.imsi = notifica.getImsi();
        // The donor side fills nomeOtLeg from nome_ot and always sends nomeOtGeo empty, matching
        // what getRecipientVirtReqDTO does for virtual recipients.
        dto.nomeOtGeo = "";// per il DONOR viene passato vuoto
        dto.nomeOtLeg = notifica.getNome_ot(); // Nel NOT_DONOR questo campo e'
                                               // definito nomeOtLeg
        dto.numeroDocumento = notifica.getNumero_documento();
        dto.tipoDocumento = notifica.getTipo_documento();
        dto.codiceRifiutoValidazione = notifica.getCodiceRifiutoValidazione();
        dto.ipotesiRifiuto = notifica.getIpotesi_rifiuto();
        dto.statoLineaGisp = notifica.getStatoLinea();
        dto.flagTrasferimentoCredito = notifica.getFlagTC();
        dto.dataPresaInCarico = notifica.getDataPresaInCarico();
        dto.codiceOperatoreDonEffettivo = notifica.getCodiceOperatoreDonEff();
        dto.codiceOperatoreRecEffettivo = notifica.getCodiceOperatoreRecEff();
        dto.prevalidazione = notifica.getPrevalidazione();
        dto.flagFurto = notifica.getFlag_furto();
        dto.flagPrevalidazione = notifica.getFlag_prevalidazione();
        dto.abbonatoPrepagato = notifica.getAbbonato_prepagato();
        dto.esitoCas = notifica.getEsitoCas();
        dto.descrizioneEsitoGisp = notifica.getDescrizioneEsitoGisp();
        dto.data_cut_over_eff = notifica.getData_cut_over_eff();
        dto.data_validazione_eff = notifica.getData_validazione_eff();
        dto.flagEsp = notifica.getFlagEsp();
        dto.businessId = notifica.getBusinessId();
        dto.codiceIstat = notifica.getCodiceIstat();

        return dto;
    }

    /**
     * Builds the virtual donor DTO from the stored row. Rejection and prevalidation cause objects
     * are flattened to semicolon-separated strings, for example codes A and B become "A;B"; when
     * either is null the DTO field is left unset.
     */
    private final DonorVirtReqDTO getDonorVirtReqDTO(MnpDbcgoNotDonVirtOut dbcgoNotDonVirt) {
        DonorVirtReqDTO donVirtReqDto = new DonorVirtReqDTO();
        donVirtReqDto.setBusinessId(dbcgoNotDonVirt.getBusinessId());
        donVirtReqDto.setCodiceDealer(dbcgoNotDonVirt.getCodiceDealer());
        donVirtReqDto.setCodiceFiscalePartitaIva(dbcgoNotDonVirt.getCodiceFiscalePartitaIva());
        donVirtReqDto.setCodiceOperatoreDonating(dbcgoNotDonVirt.getCodiceOperatoreDonating());
        donVirtReqDto.setCodiceOperatoreRecipient(dbcgoNotDonVirt.getCodiceOperatoreRecipient());
        donVirtReqDto.setCodicePrePostPagato(dbcgoNotDonVirt.getCodicePrePostPagato());
        // se non e' null allora ci sono dei rifiuti da inviare
        if (dbcgoNotDonVirt.getCodicirifiutovalidazione() != null)
            donVirtReqDto.setCodicirifiutovalidazione(Func.getStringFromArrayList(dbcgoNotDonVirt
                    .getCodicirifiutovalidazione().getCausaliCodList(), ";"));
        donVirtReqDto.setCognomeCliente(dbcgoNotDonVirt.getCognomeCliente());
        donVirtReqDto.setDataCutOver(dbcgoNotDonVirt.getDataCutOver());
        donVirtReqDto.setDataCutOverCalc(dbcgoNotDonVirt.getDataCutOverCalc());
        donVirtReqDto.setDataOraModifica(dbcgoNotDonVirt.getDataOraModifica());
        donVirtReqDto.setDataRicezioneRichiesta(dbcgoNotDonVirt.getDataRicezioneRichiesta());
        donVirtReqDto.setDataTransizione(dbcgoNotDonVirt.getDataTransizione());
        donVirtReqDto.setDataValidazioneEff(dbcgoNotDonVirt.getDataValidazioneEff());
        donVirtReqDto.setDataValidazioneMax(dbcgoNotDonVirt.getDataValidazioneMax());
        donVirtReqDto.setFlagEsp(dbcgoNotDonVirt.getFlagEsp());
        donVirtReqDto.setFlagFurto(dbcgoNotDonVirt.getFlagFurto());
        donVirtReqDto.setFlagPrevalidazione(dbcgoNotDonVirt.getFlagPrevalidazione());
        donVirtReqDto.setFlagTc(dbcgoNotDonVirt.getFlagTc());
        donVirtReqDto.setIccidSerialNumber(dbcgoNotDonVirt.getIccidSerialNumber());
        donVirtReqDto.setIdRichiesta(dbcgoNotDonVirt.getIdRichiesta());
        donVirtReqDto.setMsisdn(dbcgoNotDonVirt.getMsisdn());
        donVirtReqDto.setNomeCliente(dbcgoNotDonVirt.getNomeCliente());
        donVirtReqDto.setNomeOt(dbcgoNotDonVirt.getNomeOt());
        donVirtReqDto.setNumeroDocumento(dbcgoNotDonVirt.getNumeroDocumento());
        // se non e' null allora ci sono prevalidazioni da inviare
        if (dbcgoNotDonVirt.getPrevalidazione() != null)
            donVirtReqDto.setPrevalidazione(Func.getStringFromArrayList(dbcgoNotDonVirt.getPrevalidazione()
                    .getCausaliCodList(), ";"));
        donVirtReqDto.setRagioneSociale(dbcgoNotDonVirt.getRagioneSociale());
        donVirtReqDto.setSistemaMittente(dbcgoNotDonVirt.getSistemaMittente());
        // stato is unboxed to int, so a row with a null state throws NullPointerException here,
        // before the flag is cleared.
        donVirtReqDto.setStato(dbcgoNotDonVirt.getStato().intValue());
        donVirtReqDto.setTipoCliente(dbcgoNotDonVirt.getTipoCliente());
        donVirtReqDto.setTipoDocumento(dbcgoNotDonVirt.getTipoDocumento());
        donVirtReqDto.setCodProfiloTariffario(dbcgoNotDonVirt.getCodProfiloTariffario());
        donVirtReqDto.setDescProfiloTariffario(dbcgoNotDonVirt.getDescProfiloTariffario());
        donVirtReqDto.setDataAcquisizione(dbcgoNotDonVirt.getDataAcquisizione());
        donVirtReqDto.setDataPresaInCarico(dbcgoNotDonVirt.getDataPresaInCarico());
        donVirtReqDto.setRichiestaadhoc(dbcgoNotDonVirt.getRichiestaadhoc());
        donVirtReqDto.setDataCutOverEff(dbcgoNotDonVirt.getDataCutOverEff());
        donVirtReqDto.setMsisdnParliSubito(dbcgoNotDonVirt.getMsisdnParliSubito());
        donVirtReqDto.setCodiceIstat(dbcgoNotDonVirt.getCodiceIstat());
        donVirtReqDto.setCodicePdv(dbcgoNotDonVirt.getCodicePdv());
        donVirtReqDto.setCanale(dbcgoNotDonVirt.getCanale());
        donVirtReqDto.setSottoCanale(dbcgoNotDonVirt.getSottoCanale());
        donVirtReqDto.setTipoAccountCim(dbcgoNotDonVirt.getTipoAccountCim());

        return donVirtReqDto;
    }

    /**
     * Field-by-field copy of the recipient notification into RecipientReqDTO; the rejection codes
     * arrive already joined because creaNotificaRecipient flattened them when the row was built.
     */
    private final RecipientReqDTO getRecipientReqDTO(NotificaDbcGoRecipientOut notifica) {
        RecipientReqDTO dto = new RecipientReqDTO();

        dto.idRichiesta = notifica.getIdRichiesta();
        dto.stato = notifica.getStato();
        // Same rule as the donor DTO: the timestamp is the notification creation time, set by
        // creaNotificaRecipient.
        dto.timestamp = new Timestamp(notifica.getData_creazione().getTime());
        dto.dataTransizioneStato = notifica.getData_transizione();
        dto.dataCutOverCalc = notifica.getData_cut_over_calc();
        dto.msisdn = notifica.getMsisdn();
        dto.tipoCliente = notifica.getTipo_cliente();
        dto.dataValidazioneMax = notifica.getData_validazione_max();
        dto.dataRicezioneRichiesta = notifica.getDataricezionerichiesta();
        dto.codiceFiscalePartitaIva = notifica.getCodice_fiscale_partita_iva();
        dto.codicePrePostPagato = notifica.getCodice_pre_post_pagato();
        dto.dataCutOver = notifica.getData_cut_over();
        dto.nomeCliente = notifica.getNome_cliente();
        dto.cognomeCliente = notifica.getCognome_cliente();
        dto.ragioneSociale = notifica.getRagione_sociale();
        dto.tipoDocumento = notifica.getTipo_documento();
        dto.numeroDocumento = notifica.getNumero_documento();
        dto.iccdSerialNumber = notifica.getIccd_serial_number();
        dto.imsi = notifica.getImsi();
        dto.nomeOt = notifica.getNome_ot();
        dto.richiestaAdHoc = notifica.getRichiestaadhoc();
        dto.richiestaAdHocAom = notifica.getRichiestaadhocaom();
        dto.codiceOperatoreDonating = notifica.getCodice_operatore_donating();
        dto.codiceOperatoreRecipient = notifica.getCodice_operatore_recipient();
        dto.numeroInvii = notifica.getNumero_invii();
        dto.causaleAccodamento = notifica.getCausale_accodamento();
        dto.idPrioritaMnp = notifica.getPriority();
        dto.codiceGruppo = notifica.getCodice_gruppo();
        dto.codiceDealer = notifica.getCodice_dealer();
        dto.sistemaMittente = notifica.getSistema_mittente();
        dto.codProfiloTariffario = notifica.getCod_profilo_tariffario();
        dto.descrProfiloTariffario = notifica.getDesc_profilo_tariffario();
        dto.descOfferta = notifica.getDesc_offerta();
        dto.codOfferta = notifica.getCod_offerta();
        dto.codAccordo = notifica.getCod_accordo();
        dto.descAccordo = notifica.getDesc_accordo();
        dto.descanaleVendita = notifica.getDescanale_vendita();
        dto.tipoOperazione = notifica.getTipo_operazione();
        dto.codiceOrdine = notifica.getCodice_ordine();
        dto.flagTrasferimentoCredito = notifica.getFlagTC();
        dto.dataPresaInCarico = notifica.getDataPresaInCarico();
        dto.codiceOperatoreDonEffettivo = notifica.getCodiceOperatoreDonEff();
        dto.codiceOperatoreRecEffettivo = notifica.getCodiceOperatoreRecEff();
        dto.flagFurto = notifica.getFlag_furto();
        dto.flagPrevalidazione = notifica.getFlag_prevalidazione();
        dto.codiceRifiutoValidazione = notifica.getCodice_rifiuto_validazione();
        dto.dataAcquisizione = notifica.getDataAcquisizione();
        dto.data_cut_over_eff = notifica.getData_cut_over_eff();
        dto.data_validazione_eff = notifica.getData_validazione_eff();
        dto.flagEsp = notifica.getFlagEsp();
        dto.businessId = notifica.getBusinessId();
        dto.msisdnParliSubito = notifica.getMsisdnParliSubito();
        dto.codiceIstat = notifica.getCodiceIstat();
        dto.codicePdv = notifica.getCodicePdv();
        dto.canale = notifica.getCanale();
        dto.sottoCanale = notifica.getSottoCanale();
        dto.tipoAccountCim = notifica.getTipoAccountCim();

        return dto;
    }

    /**
     * Builds the plain virtual recipient DTO; the cause lists are joined with ";" here because the
     * stored row keeps them as objects.
     */
    private final RecipientVirtReqDTO getRecipientVirtReqDTO(MnpDbcgoNotRecVirtOut dbcgoNotRecVirt) {
        RecipientVirtReqDTO recVirtReqDTO = new RecipientVirtReqDTO();
        recVirtReqDTO.setBusinessIdDon(dbcgoNotRecVirt.getBusinessIdDon());
        recVirtReqDTO.setBusinessIdRec(dbcgoNotRecVirt.getBusinessIdRec());
        recVirtReqDTO.setCodiceFiscalePartitaIva(dbcgoNotRecVirt.getCodiceFiscalePartitaIva());
        recVirtReqDTO.setCodiceOperatoreDonating(dbcgoNotRecVirt.getCodiceOperatoreDonating());
        recVirtReqDTO.setCodiceOperatoreRecipient(dbcgoNotRecVirt.getCodiceOperatoreRecipient());
        recVirtReqDTO.setCodicePrePostPagato(dbcgoNotRecVirt.getCodicePrePostPagato());
        // se non e' null allora ci sono dei rifiuti da inviare
        if (dbcgoNotRecVirt.getCodicirifiutovalidazione() != null)
            recVirtReqDTO
                    .setCodicirifiutovalidazione(Func.getStringFromArrayList(dbcgoNotRecVirt.getCodicirifiutovalidazione()
                            .getCausaliCodList(), ";"));
        recVirtReqDTO.setCognomeCliente(dbcgoNotRecVirt.getCognomeCliente());
        recVirtReqDTO.setDataCutOver(dbcgoNotRecVirt.getDataCutOver());
        recVirtReqDTO.setDataCutOverCalc(dbcgoNotRecVirt.getDataCutOverCalc());
        recVirtReqDTO.setDataOraModifica(dbcgoNotRecVirt.getDataOraModifica());
        recVirtReqDTO.setDataRicezioneRichiesta(dbcgoNotRecVirt.getDataRicezioneRichiesta());
        recVirtReqDTO.setDataTransizione(dbcgoNotRecVirt.getDataTransizione());
        recVirtReqDTO.setDataValidazioneEff(dbcgoNotRecVirt.getDataValidazioneEff());
        recVirtReqDTO.setDataValidazioneMax(dbcgoNotRecVirt.getDataValidazioneMax());
        recVirtReqDTO.setFlagEsp(dbcgoNotRecVirt.getFlagEsp());
        recVirtReqDTO.setFlagTc(dbcgoNotRecVirt.getFlagTc());
        recVirtReqDTO.setIccidSerialNumber(dbcgoNotRecVirt.getIccidSerialNumber());
        recVirtReqDTO.setIdRichiesta(dbcgoNotRecVirt.getIdRichiesta());
        recVirtReqDTO.setMarcaggio(dbcgoNotRecVirt.getMarcaggio());
        recVirtReqDTO.setMsisdn(dbcgoNotRecVirt.getMsisdn());
        recVirtReqDTO.setNomeCliente(dbcgoNotRecVirt.getNomeCliente());
        // nome_ot is sent as nomeOtLeg with an empty nomeOtGeo, the same convention as the donor
        // DTO.
        recVirtReqDTO.setNomeOtLeg(dbcgoNotRecVirt.getNomeOt());
        recVirtReqDTO.setNomeOtGeo("");
        recVirtReqDTO.setNumeroDocumento(dbcgoNotRecVirt.getNumeroDocumento());
        // se non e' null allora ci sono prevalidazioni da inviare
        if (dbcgoNotRecVirt.getPrevalidazione() != null)
            recVirtReqDTO.setPrevalidazione(Func.getStringFromArrayList(dbcgoNotRecVirt.getPrevalidazione()
                    .getCausaliCodList(), ";"));
        recVirtReqDTO.setRagioneSociale(dbcgoNotRecVirt.getRagioneSociale());
        recVirtReqDTO.setSottomarcaggio(dbcgoNotRecVirt.getSottomarcaggio());
        recVirtReqDTO.setStato(dbcgoNotRecVirt.getStato().intValue());
        recVirtReqDTO.setTipoCliente(dbcgoNotRecVirt.getTipoCliente());
        recVirtReqDTO.setTipoDocumento(dbcgoNotRecVirt.getTipoDocumento());
        recVirtReqDTO.setFlagFurto(dbcgoNotRecVirt.getFlagFurto());
        recVirtReqDTO.setFlagPrevalidazione(dbcgoNotRecVirt.getFlagPrevalidazione());
        recVirtReqDTO.setAbbonatoPrepagato(dbcgoNotRecVirt.getAbbonatoPrepagato());
        recVirtReqDTO.setEsitoCas(dbcgoNotRecVirt.getEsitoCas());
        recVirtReqDTO.setDescrizioneEsitoGisp(dbcgoNotRecVirt.getDescrizioneEsitoGisp());
        recVirtReqDTO.setDataAcquisizione(dbcgoNotRecVirt.getDataAcquisizione());
        recVirtReqDTO.setDataPresaInCarico(dbcgoNotRecVirt.getDataPresaInCarico());
        recVirtReqDTO.setRichiestaadhoc(dbcgoNotRecVirt.getRichiestaadhoc());
        recVirtReqDTO.setDataCutOverEff(dbcgoNotRecVirt.getDataCutOverEff());
        recVirtReqDTO.setCodiceIstat(dbcgoNotRecVirt.getCodiceIstat());

        return recVirtReqDTO;
    }

    /**
     * Builds the Mvno2Mvno virtual recipient DTO from the same row type as getRecipientVirtReqDTO
     * but with a different field set; stato is passed without converting to int.
     */
    private final RecipientVirtM2MReqDto getRecipientVirtMvno2MvnoReqDTO(MnpDbcgoNotRecVirtOut dbcgoNotRecVirt) {
        RecipientVirtM2MReqDto recVirtM2MReqDto = new RecipientVirtM2MReqDto();
        recVirtM2MReqDto.setBusinessIdDon(dbcgoNotRecVirt.getBusinessIdDon());
        recVirtM2MReqDto.setBusinessIdRec(dbcgoNotRecVirt.getBusinessIdRec());
        recVirtM2MReqDto.setCodiceFiscalePartitaIva(dbcgoNotRecVirt.getCodiceFiscalePartitaIva());
        recVirtM2MReqDto.setCodiceOperatoreDonating(dbcgoNotRecVirt.getCodiceOperatoreDonating());
        recVirtM2MReqDto.setCodiceOperatoreRecipient(dbcgoNotRecVirt.getCodiceOperatoreRecipient());
        recVirtM2MReqDto.setCodicePrePostPagato(dbcgoNotRecVirt.getCodicePrePostPagato());
        // se non e' null allora ci sono dei rifiuti da inviare
        if (dbcgoNotRecVirt.getCodicirifiutovalidazione() != null)
            recVirtM2MReqDto.setCodiceRifiutoValidazione(Func.getStringFromArrayList(dbcgoNotRecVirt
                    .getCodicirifiutovalidazione().getCausaliCodList(), ";"));
        recVirtM2MReqDto.setCognomeCliente(dbcgoNotRecVirt.getCognomeCliente());
        recVirtM2MReqDto.setDataCutOver(dbcgoNotRecVirt.getDataCutOver());
        recVirtM2MReqDto.setDataCutOverCalc(dbcgoNotRecVirt.getDataCutOverCalc());
        recVirtM2MReqDto.setDataOraModifca(dbcgoNotRecVirt.getDataOraModifica());
        // Unlike the other builders, the state transition date is the moment the DTO is built, not
        // the row's stored transition date.
        recVirtM2MReqDto.setDataTransizioneStato(new Date());
        recVirtM2MReqDto.setDataValidazioneEff(dbcgoNotRecVirt.getDataValidazioneEff());
        recVirtM2MReqDto.setDataValidazioneMax(dbcgoNotRecVirt.getDataValidazioneMax());
        recVirtM2MReqDto.setFlagTc(dbcgoNotRecVirt.getFlagTc());
        recVirtM2MReqDto.setIccdSerialNumbre(dbcgoNotRecVirt.getIccidSerialNumber());
        recVirtM2MReqDto.setIdRichiesta(dbcgoNotRecVirt.getIdRichiesta());
        recVirtM2MReqDto.setMsisdn(dbcgoNotRecVirt.getMsisdn());
        recVirtM2MReqDto.setNomeCliente(dbcgoNotRecVirt.getNomeCliente());
        recVirtM2MReqDto.setNumeroDocumento(dbcgoNotRecVirt.getNumeroDocumento());
        // se non e' null allora ci sono prevalidazioni da inviare
        if (dbcgoNotRecVirt.getPrevalidazione() != null)
            recVirtM2MReqDto.setPrevalidazione(Func.getStringFromArrayList(dbcgoNotRecVirt.getPrevalidazione()
                    .getCausaliCodList(), ";"));
        recVirtM2MReqDto.setRagioneSociale(dbcgoNotRecVirt.getRagioneSociale());
        recVirtM2MReqDto.setStato(dbcgoNotRecVirt.getStato());
        recVirtM2MReqDto.setTipoCliente(dbcgoNotRecVirt.getTipoCliente());
        recVirtM2MReqDto.setTipoDocumento(dbcgoNotRecVirt.getTipoDocumento());
        recVirtM2MReqDto.setDataRicezioneRichiesta(dbcgoNotRecVirt.getDataRicezioneRichiesta());
        recVirtM2MReqDto.setFlagFurto(dbcgoNotRecVirt.getFlagFurto());
        recVirtM2MReqDto.setFlagPrevalidazione(dbcgoNotRecVirt.getFlagPrevalidazione());
        recVirtM2MReqDto.setDataAcquisizione(dbcgoNotRecVirt.getDataAcquisizione());
        recVirtM2MReqDto.setDataPresaInCarico(dbcgoNotRecVirt.getDataPresaInCarico());
        recVirtM2MReqDto.setNomeOt(dbcgoNotRecVirt.getNomeOt());
        recVirtM2MReqDto.setFlagEsp(dbcgoNotRecVirt.getFlagEsp());
        recVirtM2MReqDto.setAbbonatoPrepagato(dbcgoNotRecVirt.getAbbonatoPrepagato());
        recVirtM2MReqDto.setMarcaggio(dbcgoNotRecVirt.getMarcaggio());
        recVirtM2MReqDto.setSottomarcaggio(dbcgoNotRecVirt.getSottomarcaggio());
        recVirtM2MReqDto.setRichiestaadhoc(dbcgoNotRecVirt.getRichiestaadhoc());
        recVirtM2MReqDto.setDataCutOverEff(dbcgoNotRecVirt.getDataCutOverEff());

        return recVirtM2MReqDto;
    }

    /**
     * Copies only the request id, state, dates and the four operator codes; the three log lines
     * record the fields most relevant for tracing the porting send.
     */
    private final PortingReqDTO getPortingReqDTO(NotificaDbcGoPortingOut notifica) {
        PortingReqDTO dto = new PortingReqDTO();
        dto.idRichiesta = notifica.getIdRichiesta();
        dto.stato = notifica.getStato();
        dto.timestamp = new Timestamp(notifica.getData_creazione().getTime());
        dto.dataTransizioneStato = notifica.getData_transizione();
        dto.msisdn = notifica.getMsisdn();
        dto.dataRicezioneRichiesta = notifica.getDataricezionerichiesta();
        dto.dataCutOver = notifica.getData_cut_over();
        dto.codiceOperatoreDonating = notifica.getCodice_operatore_donating();
        dto.codiceOperatoreRecipient = notifica.getCodice_operatore_recipient();
        dto.codiceOperatoreDonEffettivo = notifica.getCodiceOperatoreDonEff();
        dto.codiceOperatoreRecEffettivo = notifica.getCodiceOperatoreRecEff();

        // Despite the notifyPortingReq label, these lines run while the DTO is built, before the
        // handler is called.
        log.write("9999", "*** notifyPortingReq() dto.idRichiesta =" + dto.idRichiesta);
        log.write("9999", "*** notifyPortingReq() dto.codiceOperatoreDonEffettivo ="
                + dto.codiceOperatoreDonEffettivo);
        log.write("9999", "*** notifyPortingReq() dto.codiceOperatoreRecEffettivo ="
                + dto.codiceOperatoreRecEffettivo);

        return dto;
    }

    /**
     * Builds the donor TC DTO. The credit is stored as a string formatted by formatFloat and
     * parsed back to Float here, so "12.50" becomes 12.5; a non-numeric string throws
     * NumberFormatException.
     */
    private final DonorTCReqDTO getDonorTCReqDTO(MnpDbcgoNotificaDonTcOut notifica) {
        DonorTCReqDTO aDonorTCReqDTO = new DonorTCReqDTO();
        aDonorTCReqDTO.setIdRichiesta(notifica.getIdRichiesta());
        aDonorTCReqDTO.setDataNotificaCredito(notifica.getDataNotificaCredito());
        // The same credit notification date supplies both the date field and the hour field, for
        // example 14:05.
        aDonorTCReqDTO.setOraNotificaCredito(DateUtils.toString(notifica.getDataNotificaCredito(), "HH:mm")); // Ora
                                                                                                               // della
                                                                                                               // notifica
                                                                                                               // di
                                                                                                               // credito
                                                                                                               // nel
                                                                                                               // formato
                                                                                                               // ore:minuti
        aDonorTCReqDTO.setImporto(new Float(notifica.getCredito()));
        // Carries the XML file name that notificaVariazioneStatoDonorTC copied from the TC request
        // extension when the row was created.
        aDonorTCReqDTO.setNomeFileAOM(notifica.getNomeFileXmlTc()); // Nome
                                                                    // file
                                                                    // XML con i
                                                                    // dati
                                                                    // completi
                                                                    // provenienti
                                                                    // dall'AOM
        aDonorTCReqDTO.setStato(new Integer(notifica.getStato().intValue()));
        aDonorTCReqDTO.setDataTransizioneStato(notifica.getDataTransizione());
        // The last-modified time sent is the notification's creation date, which
        // creaNotificaDonorTC sets to the moment the row was built.
        aDonorTCReqDTO.setDataOraModifica(new Timestamp(notifica.getDataCreazione().getTime())); // Data
                                                                                                 // ed
                                                                                                 // ora
                                                                                                 // modifica
                                                                                                 // ultima
                                                                                                 // della
                                                                                                 // notifica
                                                                                                 // di
                                                                                                 // credito
        aDonorTCReqDTO.setFlagVerificaCreditoAnomalo(notifica.getFlagVerificaCreditoAnomalo());
        return aDonorTCReqDTO;
    }

    /**
     * Virtual donor TC DTO: credit parsed from the stored two-decimal string, hour formatted as
     * HH:mm, and last-modified time taken from the row's own DataOraModifica; unlike the other TC
     * builders it sends no file name and no anomalous-credit flag.
     */
    private final DonorVirtTCReqDTO getDonorVirtTCReqDTO(MnpDbcgoNotDonVirtTcOut notifica) {
        DonorVirtTCReqDTO donorVirtTCReqDTO = new DonorVirtTCReqDTO();
        donorVirtTCReqDTO.setIdRichiesta(notifica.getIdRichiesta());
        donorVirtTCReqDTO.setDataNotificaCredito(notifica.getDataNotificaCredito());
        donorVirtTCReqDTO.setOraNotificaCredito(DateUtils.toString(notifica.getDataNotificaCredito(), "HH:mm"));
        donorVirtTCReqDTO.setImporto(new Float(notifica.getCredito()));
        donorVirtTCReqDTO.setStato(notifica.getStato().intValue());
        donorVirtTCReqDTO.setDataTransizioneStato(notifica.getDataTransizione());
        // DataOraModifica is set by creaNotificaDonorVirtTC to the time the row was built.
        donorVirtTCReqDTO.setDataOraModifica(notifica.getDataOraModifica());
        return donorVirtTCReqDTO;
    }

    /**
     * Recipient TC counterpart of getDonorTCReqDTO with the same field mapping, including the
     * credit string parsed back to Float.
     */
    private final RecipientTCReqDTO getRecipientTCReqDTO(MnpDbcgoNotificaRecTcOut notifica) {
        RecipientTCReqDTO aRecipientTCReqDTO = new RecipientTCReqDTO();
        aRecipientTCReqDTO.setIdRichiesta(notifica.getIdRichiesta());
        aRecipientTCReqDTO.setDataNotificaCredito(notifica.getDataNotificaCredito());
        aRecipientTCReqDTO.setOraNotificaCredito(DateUtils.toString(notifica.getDataNotificaCredito(), "HH:mm")); // Ora
                                                                                                                   // della
                                                                                                                   // notifica
                                                                                                                   // di
                                                                                                                   // credito
                                                                                                                   // nel
                                                                                                                   // formato
                                                                                                                   // ore:minuti
        aRecipientTCReqDTO.setImporto(new Float(notifica.getCredito()));
        aRecipientTCReqDTO.setNomeFileAOM(notifica.getNomeFileXmlTc()); // Nome
                                                                        // file
                                                                        // XML
                                                                        // con i
                                                                        // dati
                                                                        // completi
                                                                        // provenienti
                                                                        // dall'AOM
        aRecipientTCReqDTO.setStato(new Integer(notifica.getStato().intValue()));
        aRecipientTCReqDTO.setDataTransizioneStato(notifica.getDataTransizione());
        aRecipientTCReqDTO.setDataOraModifica(new Timestamp(notifica.getDataCreazione().getTime())); // Data
                                                                                                     // ed
                                                                                                     // ora
                                                                                                     // modifica
                                                                                                     // ultima
                                                                                                     // della
                                                                                                     // notifica
                                                                                                     // di
                                                                                                     // credito
        aRecipientTCReqDTO.setFlagVerificaCreditoAnomalo(notifica.getFlagVerificaCreditoAnomalo());
        return aRecipientTCReqDTO;
    }

    /**
     * Virtual recipient TC DTO: like the virtual donor TC builder but also carrying the
     * anomalous-credit flag; no file name is sent.
     */
    private final RecipientVirtTCReqDTO getRecipientVirtTCReqDTO(MnpDbcgoNotRecVirtTcOut notifica) {
        RecipientVirtTCReqDTO recVirtTCReqDTO = new RecipientVirtTCReqDTO();
        recVirtTCReqDTO.setIdRichiesta(notifica.getIdRichiesta());
        recVirtTCReqDTO.setDataNotificaCredito(notifica.getDataNotificaCredito());
        recVirtTCReqDTO.setOraNotificaCredito(DateUtils.toString(notifica.getDataNotificaCredito(), "HH:mm"));
        recVirtTCReqDTO.setImporto(new Float(notifica.getCredito()));
        recVirtTCReqDTO.setStato(notifica.getStato().intValue());
        recVirtTCReqDTO.setDataTransizioneStato(notifica.getDataTransizione());
        recVirtTCReqDTO.setDataOraModifica(notifica.getDataOraModifica());
        recVirtTCReqDTO.setFlagVerificaCreditoAnomalo(notifica.getFlagVerificaCreditoAnomalo());
        return recVirtTCReqDTO;
    }

    /**
     * Mvno2Mvno variant built from the same virtual TC row, with the same fields as
     * getRecipientVirtTCReqDTO.
     */
    private final RecipientVirtM2MTcReqDTO getRecipientVirtMvno2MvnoTcReqDTO(
            MnpDbcgoNotRecVirtTcOut dbcgoNotRecVirtTcOut) {
        RecipientVirtM2MTcReqDTO recVirtM2MTCReqDTO = new RecipientVirtM2MTcReqDTO();
        recVirtM2MTCReqDTO.setIdRichiesta(dbcgoNotRecVirtTcOut.getIdRichiesta());
        recVirtM2MTCReqDTO.setDataNotificaCredito(dbcgoNotRecVirtTcOut.getDataNotificaCredito());
        recVirtM2MTCReqDTO.setOraNotificaCredito(DateUtils.toString(
                dbcgoNotRecVirtTcOut.getDataNotificaCredito(), "HH:mm"));
        recVirtM2MTCReqDTO.setImporto(new Float(dbcgoNotRecVirtTcOut.getCredito()));
        recVirtM2MTCReqDTO.setStato(dbcgoNotRecVirtTcOut.getStato().intValue());
        recVirtM2MTCReqDTO.setDataTransizioneStato(dbcgoNotRecVirtTcOut.getDataTransizione());
        recVirtM2MTCReqDTO.setDataOraModifica(dbcgoNotRecVirtTcOut.getDataOraModifica());
        recVirtM2MTCReqDTO.setFlagVerificaCreditoAnomalo(dbcgoNotRecVirtTcOut.getFlagVerificaCreditoAnomalo());
        return recVirtM2MTCReqDTO;

    }

    /**
     * Entry point for a priority change sent by DBCGO. The row is built and validated before
     * anything is written, so invalid input leaves no trace in the database. A format failure is
     * rethrown as is, and any other failure is wrapped in RemoteException.
     */
    @Override
    public void acqRequest(DbcGoData dbcgoData) throws DbcGoFormatDTOException, RemoteException {
        NotificaDbcGoPriorityIn dbcGoPriorityIn = null;
        NotificationMessage messaggio = null;
        log.write("1705", "TRACCIATO :[" + Func.getFieldDescription(dbcgoData) + "]");
        try {
            // Gets a fresh unique id and processo R; the payload must be a PriorityRequest, or the
            // cast fails and the call ends in RemoteException.
            dbcGoPriorityIn = creaNotificaDbcGoPriorityIn(dbcgoData);
            // Only service 2 with priority 0 or 1 passes.
            boolean valido = verificaFormato(dbcGoPriorityIn);

            if (!valido) {
                throw new DbcGoFormatDTOException("Oggetto DbcGoData non valido");
            }

            // The message is built before the insert so it carries the same unique id and payload
            // as the stored row that updatePriority will look up.
            messaggio = creaNotificationMessageIn(dbcGoPriorityIn);
            // The row is stored with its default da_scodare before enqueuing; updatePriority
            // accepts it only if the DAO reports 1, and recuperoQueue reloads rows with that
            // value.
            dbcgoDao.insertDBCGO_PRIORITY_IN(dbcGoPriorityIn);

            inserisciNotificaInCoda(messaggio);

            log.write("1706", "TRACCIATO :[" + Func.getFieldDescription(dbcGoPriorityIn) + "]");
        } catch (DbcGoFormatDTOException ex) {
            // Format errors are logged with the original input and propagated unchanged so the
            // caller can tell invalid data from system failures.
            log.write("1707", "TRACCIATO :[" + Func.getFieldDescription(dbcgoData) + "]");
            throw ex;
        } catch (Exception ex) {
            log.write("1708", "TRACCIATO :[" + Func.getFieldDescription(dbcgoData) + "]");
            ex.printStackTrace();
            throw new RemoteException("Exception in acqRequest", ex);
        }
    }

    /**
     * Replaces the configuration used by handleMessage's enable check; the argument must implement
     * InternalSystemControllerConfigIF or the cast throws ClassCastException.
     */
    @Override
    public void updateConfiguration(Object obj) throws Exception {
        log.write("9999", "UPDATE CONFIGUTATION");
        this.configIF = (InternalSystemControllerConfigIF) obj;
    }

    /**
     * Outbound donor step: build the row from the current request, insert it flagged, then enqueue
     * a type 1 message. Because the row is inserted before enqueuing, a failed enqueue leaves a
     * flagged row that recuperoQueue can resend.
     */
    public void notificaVariazioneStatoDonor(String idRichiesta) throws Exception {
        NotificaDbcGoDonorOut notifica = null;
        NotificationMessage notMes = null;
        log.write("1700", "idRichiesta:" + idRichiesta);

        try {
            // Reads the donor request through RichiestaDonorBO and copies its state into a new row
            // with a fresh unique id and da_scodare 1.
            notifica = creaNotificaDonor(idRichiesta);
            dbcgoDao.insertNotificaDonorOut(notifica);
            notMes = creaNotificationMessageOut(notifica, "D");
            // The enqueued message carries the notification itself, and its unique id is what
            // inviaVariazioneStatoDonor uses to recheck the flag.
            inserisciNotificaInCoda(notMes);
            log.write("1701", "idRichiesta:" + idRichiesta);
        } catch (Exception ex) {
            log.write("1702", "idRichiesta:" + idRichiesta);
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Virtual donor step: save the row, then enqueue a type 8 message with process V that carries
     * only the id.
     */
    public void notificaVariazioneStatoDonorVirt(String idRichiesta) throws Exception {
        log.write("9999", "Start notificaVariazioneStatoDonorVirt");
        MnpDbcgoNotDonVirtOut dbcgoDonVirtOut = null;
        NotificationMessage notificationMessage = null;
        log.write("1700", "idRichiesta: " + idRichiesta);
        try {
            dbcgoDonVirtOut = creaNotificaDonorVirt(idRichiesta);
            dbcgoNotDonVirtOutDAO.save(dbcgoDonVirtOut);
            log.write("9999", "Salvato su DB dbcgoDonVirtOut " + dbcgoDonVirtOut.toString());
            // The id is read after save because creaNotificaDonorVirt never sets it; the consumer
            // rereads the row by this id.
            notificationMessage = creaUniqueIdNotificationMessageOut(dbcgoDonVirtOut.getUniqueId(),
                    "V", 8);
            inserisciNotificaInCoda(notificationMessage);
            log.write("1701", "idRichiesta:" + idRichiesta);
        } catch (Exception ex) {
            log.write("1702", "idRichiesta:" + idRichiesta);
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Recipient step: same order as the donor one, insert before enqueue, with process R and type
     * 2.
     */
    public void notificaVariazioneStatoRecipient(String idRich) throws Exception {
        log.write("9999", "Start notificaVariazioneStatoRecipient");
        NotificaDbcGoRecipientOut notifica = null;
        NotificationMessage notMes = null;
        log.write("1700", "idRichiesta:" + idRich);

        try {
            notifica = creaNotificaRecipient(idRich);
            log.write("9999", "Ottengo notifica: " + notifica.toString());
            dbcgoDao.insertNotificaRecipientOut(notifica);
            log.write("9999", "Richiesta salvata a DB");
            notMes = creaNotificationMessageOut(notifica, "R");
            inserisciNotificaInCoda(notMes);
            log.write("9999", "Inserita notifica in coda");
            log.write("1701", "idRichiesta:" + idRich);
        } catch (Exception ex) {
            log.write("1702", "idRichiesta:" + idRich);
            ex.printStackTrace();
            throw ex;
        }

    }

    /**
     * Virtual recipient step: save the row, then enqueue a type 9 message with process W that
     * carries only the unique id assigned by save.
     */
    public void notificaVariazioneStatoRecipientVirt(String idRichiesta) throws Exception {
        MnpDbcgoNotRecVirtOut dbcgoRecVirtOut = null;
        NotificationMessage notificationMessage = null;
        log.write("1700", "idRichiesta: " + idRichiesta);

        try {
            dbcgoRecVirtOut = creaNotificaRecipientVirt(idRichiesta);
            dbcgoNotRecVirtOutDAO.save(dbcgoRecVirtOut);
            notificationMessage = creaUniqueIdNotificationMessageOut(dbcgoRecVirtOut.getUniqueId(),
                    "W",
                    9);
            inserisciNotificaInCoda(notificationMessage);
            log.write("1701", "idRichiesta: " + idRichiesta);
        } catch (Exception ex) {
            log.write("1702", "idRichiesta: " + idRichiesta);
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Porting step: insert the row, then enqueue a type 3 message with process P carrying the
     * notification.
     */
    public void notificaVariazioneStatoPorting(String idRich) throws Exception {
        NotificaDbcGoPortingOut notifica = null;
        NotificationMessage notMes = null;
        log.write("1700", "idRichiesta:" + idRich);

        try {
            notifica = creaNotificaPorting(idRich);
            dbcgoDao.insertNotificaPortingOut(notifica);
            notMes = creaNotificationMessageOut(notifica, "P");
            inserisciNotificaInCoda(notMes);
            log.write("1701", "idRichiesta:" + idRich);
        } catch (Exception ex) {
            log.write("1702", "idRichiesta:" + idRich);
            ex.printStackTrace();
            throw ex;
        }

    }

    /**
     * Donor TC step: reads the TC request from the donor BO, builds the row with the file name
     * from the TC extension, saves it and enqueues a type 6 message whose process type comes from
     * BoFactory for this request.
     */
    public void notificaVariazioneStatoDonorTC(String idRichiesta) throws Exception {
        MnpDbcgoNotificaDonTcOut notifica = null;
        NotificationMessage notificaMessaggio = null;
        log.write("1700", "idRichiesta:" + idRichiesta);
        try {
            RichiestaDonorBO richiestaDonorBO = new RichiestaDonorBO(idRichiesta);
            // getTcRequest must return a RichiestaDonorTcBO; any other BO type throws
            // ClassCastException and the call fails before saving.
            RichiestaDonorTcBO theRichiestaDonorTcBo = (RichiestaDonorTcBO) richiestaDonorBO.getTcRequest();
            MnpGestRichDonTc theMnpGestRichDonTc = theRichiestaDonorTcBo.getDTO();
            // The file name is taken from the extension DTO; a missing extension makes getDTOExt
            // return something getNomeFileXmlTc is called on, so the extension must be present.
            notifica = creaNotificaDonorTC(theMnpGestRichDonTc, theRichiestaDonorTcBo.getDTOExt().getNomeFileXmlTc());
            dbcgoNotificaDonTcOutDAO.save(notifica);
            // recuperoQueue rebuilds these messages with the fixed process type D, while here it
            // comes from BoFactory.getMacroProcessType.
            notificaMessaggio = creaNotificationMessageDonorTCOut(notifica, BoFactory
                    .getMacroProcessType(idRichiesta));

            inserisciNotificaInCoda(notificaMessaggio);
            log.write("1701", "idRichiesta:" + idRichiesta);
        } catch (Exception ex) {
            log.write("1702", "idRichiesta:" + idRichiesta);
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Virtual donor TC step: save the row built from the TC request, then enqueue a type 10
     * message with process V carrying the unique id assigned by save.
     */
    public void notificaVariazioneStatoDonorVirtTC(String idRichiesta) throws Exception {

        MnpDbcgoNotDonVirtTcOut notifica = null;
        NotificationMessage notificaMessaggio = null;
        log.write("1700", "idRichiesta:" + idRichiesta);
        try {
            RichiestaDonorVirtualeBO richDonVirtBO = new RichiestaDonorVirtualeBO(idRichiesta);
            RichiestaDonorVirtualeTcBO richDonorTcBo = (RichiestaDonorVirtualeTcBO) richDonVirtBO.getTcRequest();
            MnpGestRichDonVirtTc mnpGestRichDonVirtTc = richDonorTcBo.getDTO();
            notifica = creaNotificaDonorVirtTC(mnpGestRichDonVirtTc);

            dbcgoNotDonVirtTcOutDAO.save(notifica);
            notificaMessaggio = creaUniqueIdNotificationMessageOut(notifica.getUniqueId(), "V",
                    10);

            inserisciNotificaInCoda(notificaMessaggio);
            log.write("1701", "idRichiesta: " + idRichiesta);
        } catch (Exception ex) {
            log.write("1702", "idRichiesta: " + idRichiesta);
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Recipient TC step: same as the donor TC one, with the type 7 message and process type from
     * BoFactory.
     */
    public void notificaVariazioneStatoRecipientTC(String idRichiesta) throws Exception {
        MnpDbcgoNotificaRecTcOut notifica = null;
        NotificationMessage notificaMessaggio = null;
        log.write("1700", "idRichiesta:" + idRichiesta);
        try {
            RichiestaRecipientBO richiestaRecipientBO = new RichiestaRecipientBO(idRichiesta);
            RichiestaRecipientTcBO theRichiestaRecipientTcBO = (RichiestaRecipientTcBO) richiestaRecipientBO
                    .getTcRequest();

            notifica = creaNotificaRecipientTC(theRichiestaRecipientTcBO.getDTO(), theRichiestaRecipientTcBO
                    .getDTOExt().getNomeFileXmlTc());
            dbcgoNotificaRecTcOutDAO.save(notifica);
            notificaMessaggio = creaNotificationMessageRecipientTCOut(notifica, BoFactory
                    .getMacroProcessType(idRichiesta));

            inserisciNotificaInCoda(notificaMessaggio);
            log.write("1701", "idRichiesta:" + idRichiesta);
        } catch (Exception ex) {
            log.write("1702", "idRichiesta:" + idRichiesta);
            ex.printStackTrace();
            throw ex;
        }

    }

    /**
     * Virtual recipient TC step: save, then enqueue a type 11 message with process W; the payload
     * is only the id.
     */
    public void notificaVariazioneStatoRecipientVirtTC(String idRichiesta) throws Exception {
        MnpDbcgoNotRecVirtTcOut notifica = null;
        NotificationMessage notificaMessaggio = null;
        log.write("1700", "idRichiesta: " + idRichiesta);
        try {
            RichiestaRecipientVirtualeBO richRecVirtBO = new RichiestaRecipientVirtualeBO(idRichiesta);
            RichiestaRecipientVirtualeTcBO richRecVirtTcBO = (RichiestaRecipientVirtualeTcBO) richRecVirtBO
                    .getTcRequest();

            notifica = creaNotificaRecipientVirtTC(richRecVirtTcBO.getDTO());
            dbcgoNotRecVirtTcOutDAO.save(notifica);
            notificaMessaggio = creaUniqueIdNotificationMessageOut(notifica.getUniqueId(),
                    "W", 11);

            inserisciNotificaInCoda(notificaMessaggio);
            log.write("1701", "idRichiesta:" + idRichiesta);
        } catch (Exception ex) {
            log.write("1702", "idRichiesta:" + idRichiesta);
            ex.printStackTrace();
            throw ex;
        }

    }

    /**
     * Wraps a donor, recipient or porting notification in a message, choosing the type from the
     * runtime class: 1, 2 or 3. Any other NotificaDbcGoOut gets no notification type. System
     * provider 100 is set on every message this class builds.
     */
    private UniqueIdNotificationMessage creaNotificationMessageOut(NotificaDbcGoOut o, String processo) {
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
        messaggio.setTracciato(o);
        messaggio.setProcessType(processo);
        messaggio.setSystemProvider(100);
        // The order of the instanceof checks only matters if one of these classes extends another;
        // the first match wins.
        if (o instanceof NotificaDbcGoDonorOut) {
            messaggio.setNotificationType(String.valueOf(1));
        } else if (o instanceof NotificaDbcGoRecipientOut) {
            messaggio.setNotificationType(String.valueOf(2));
        } else if (o instanceof NotificaDbcGoPortingOut) {
            messaggio.setNotificationType(String.valueOf(3));
        }
        messaggio.setUnique_id(o.getUnique_id());
        return messaggio;
    }

    /**
     * Builds an id-only message without a payload, so the receiving inviaVariazioneStato* method
     * must reread the row by this id; the process letter and type number must match the pairs
     * handleMessage dispatches on.
     */
    private UniqueIdNotificationMessage creaUniqueIdNotificationMessageOut(Long uniqueId, String processo,
            int notificationType) {
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
        messaggio.setProcessType(processo);
        messaggio.setSystemProvider(100);
        messaggio.setNotificationType(String.valueOf(notificationType));
        messaggio.setUnique_id(uniqueId.toString());
        return messaggio;
    }

    /**
     * Builds the donor notification from the request and its optional extension: new unique id,
     * da_scodare 1, current transition and creation times, plus the latest GISP outcome read from
     * the database.
     */
    private NotificaDbcGoDonorOut creaNotificaDonor(String idRichiesta) throws Exception {
        MnpGestioneRichiesta richDonor = null;
        NotificaDbcGoDonorOut notifica = new NotificaDbcGoDonorOut();

        RichiestaDonorBO donorBO = new RichiestaDonorBO(idRichiesta);
        richDonor = donorBO.getDTO();

        // A new unique id is generated here, so each call produces a distinct row even for the
        // same request and state.
        notifica.setUnique_id(Func.createUniqueID());
        notifica.setDa_scodare(1);

        notifica.setIdRichiesta(richDonor.getIdRichiesta());
        notifica.setStato(richDonor.getStato().intValue());
        notifica.setData_transizione(new Date());
        // Each date is formatted by DateUtils.toStringBis and parsed back with the pattern
        // yyyy-MM-dd HH:mm:ss, so the stored value keeps at most whole seconds.
        notifica.setData_cut_over_calc(DateUtils.toDate(DateUtils.toStringBis(richDonor.getDataCutOverCalc()),
                "yyyy-MM-dd HH:mm:ss"));
        notifica.setMsisdn(richDonor.getMsisdn());
        notifica.setTipo_cliente(richDonor.getTipoCliente());
        notifica.setData_validazione_max(DateUtils.toDate(DateUtils.toStringBis(richDonor.getDataValidazioneMax()),
                "yyyy-MM-dd HH:mm:ss"));
        notifica.setDataricezionerichiesta(DateUtils.toDate(DateUtils.toStringBis(richDonor.getDataricezionerichiesta()),
                "yyyy-MM-dd HH:mm:ss"));
        notifica.setCodice_fiscale_partita_iva(richDonor.getCodiceFiscalePartitaIva());
        notifica.setCodice_pre_post_pagato(richDonor.getCodicePrePostPagato());
        notifica.setData_cut_over(DateUtils.toDate(DateUtils.toStringBis(richDonor.getDataCutOver()), "yyyy-MM-dd HH:mm:ss"));
        notifica.setNome_cliente(richDonor.getNomeCliente());
        notifica.setCognome_cliente(richDonor.getCognomeCliente());
        notifica.setRagione_sociale(richDonor.getRagioneSociale());
        notifica.setTipo_documento(richDonor.getTipoDocumento());
        notifica.setNumero_documento(richDonor.getNumeroDocumento());
        notifica.setImsi(richDonor.getImsi());
        notifica.setIccd_serial_number(richDonor.getIccdSerialNumber());
        notifica.setNome_ot(richDonor.getNomeOt());
        // "0" maps to 0 and every other string, including an empty one, maps to 1; a null value
        // throws NullPointerException.
        notifica.setRichiestaadhoc(richDonor.getRichiestaadhoc().equals("0") ? 0 : 1);
        notifica.setRichiestaadhocaom(richDonor.getRichiestaadhocaom().equals("0") ? 0 : 1);
        // Cause lists are flattened to semicolon-separated codes; when absent the notification
        // field is left unset.
        if (richDonor.getCodiceRifiutoValidazione() != null)
            notifica.setCodiceRifiutoValidazione(Func.getStringFromArrayList(richDonor.getCodiceRifiutoValidazione()
                    .getCausaliCodList(), ";"));
        if (richDonor.getPrevalidazione() != null)
            notifica.setPrevalidazione(Func.getStringFromArrayList(richDonor.getPrevalidazione().getCausaliCodList(),
                    ";"));
        notifica.setCodice_operatore_donating(richDonor.getCodiceOperatoreDonating());
        notifica.setCodice_operatore_recipient(richDonor.getCodiceOperatoreRecipient());
        notifica.setCodice_gruppo(richDonor.getCodiceGruppo());
        notifica.setMarcaggio(richDonor.getMarcaggio());
        notifica.setSottomarcaggio(richDonor.getSottomarcaggio());
        notifica.setIpotesi_rifiuto(richDonor.getIpotesiRifiuto().intValue());
        notifica.setData_creazione(new Date());
        // The internal operator is the effective donor operator code, the same value also stored
        // as codiceOperatoreDonEff below.
        notifica.setOperatore_interno(richDonor.getCodiceOperatoreDonEff());

        // The extension may be missing; then line state and take-over date stay unset on the
        // notification.
        MnpGestioneRichiestaExt richDonorExt = donorBO.getDTOExt();
        if (richDonorExt != null) {
            notifica.setStatoLinea(richDonorExt.getStatoLinea());
            notifica.setDataPresaInCarico(richDonorExt.getDataPresaInCarico());
        }
        notifica.setFlagTC(richDonor.getFlagTc());
        notifica.setCodiceOperatoreDonEff(richDonor.getCodiceOperatoreDonEff());
        notifica.setCodiceOperatoreRecEff(richDonor.getCodiceOperatoreRecEff());
        notifica.setFlag_furto(richDonor.getFlagFurto());
        notifica.setFlag_prevalidazione(richDonor.getFlagPrevalidazione());
        notifica.setAbbonato_prepagato(richDonor.getAbbonatoPrepagato());

        // Recupero l'esito dell'ultima notifica GISP
        String[] esitoCas = this.gestRichDAO.getLastEsitoGisp(richDonor.getIdRichiesta());
        // Index 0 of getLastEsitoGisp's result is the CAS outcome and index 1 its description; the
        // array must have at least two elements.
        notifica.setEsitoCas(esitoCas[0]);
        notifica.setDescrizioneEsitoGisp(esitoCas[1]);
        notifica.setData_cut_over_eff(richDonor.getDataCutOverEff());
        notifica.setData_validazione_eff(richDonor.getDataValidazioneEff());
        notifica.setFlagEsp(richDonor.getFlagEsp().intValue());
        notifica.setBusinessId(richDonor.getBusinessId());
        notifica.setCodiceIstat(richDonor.getCodiceIstat());

        return notifica;
    }

    /**
     * Copies the virtual donor request into a new row with da_scodare 1 and the current time as
     * both modification and transition time; no unique id is set, so it is assigned when the row
     * is saved.
     */
    private MnpDbcgoNotDonVirtOut creaNotificaDonorVirt(String idRichiesta) throws Exception {
        MnpDbcgoNotDonVirtOut dbcgoNotDonVirtOut = new MnpDbcgoNotDonVirtOut();
        MnpGestRichDonorVirt donVirtDTO = this.donorVirtDAO.findById(idRichiesta);
        dbcgoNotDonVirtOut.setBusinessId(donVirtDTO.getBusinessId());
        dbcgoNotDonVirtOut.setCodiceDealer(donVirtDTO.getCodiceDealer());
        dbcgoNotDonVirtOut.setCodiceFiscalePartitaIva(donVirtDTO.getCodiceFiscalePartitaIva());
        dbcgoNotDonVirtOut.setCodiceOperatoreDonating(donVirtDTO.getCodiceOperatoreDonating());
        dbcgoNotDonVirtOut.setCodiceOperatoreRecipient(donVirtDTO.getCodiceOperatoreRecipient());
        dbcgoNotDonVirtOut.setCodicePrePostPagato(donVirtDTO.getCodicePrePostPagato());
        // The cause objects are stored as they are; getDonorVirtReqDTO flattens them to strings at
        // send time.
        dbcgoNotDonVirtOut.setCodicirifiutovalidazione(donVirtDTO.getCodiceRifiutoValidazione());
        dbcgoNotDonVirtOut.setCognomeCliente(donVirtDTO.getCognomeCliente());
        dbcgoNotDonVirtOut.setDaScodare(Long.valueOf(1L));
        dbcgoNotDonVirtOut.setDataCutOver(donVirtDTO.getDataCutOver());
        dbcgoNotDonVirtOut.setDataCutOverCalc(donVirtDTO.getDataCutOverCalc());
        dbcgoNotDonVirtOut.setDataOraModifica(new Date());
        dbcgoNotDonVirtOut.setDataRicezioneRichiesta(donVirtDTO.getDataricezionerichiesta());
        dbcgoNotDonVirtOut.setDataTransizione(new Date());
        dbcgoNotDonVirtOut.setDataValidazioneEff(donVirtDTO.getDataValidazioneEff());
        dbcgoNotDonVirtOut.setDataValidazioneMax(donVirtDTO.getDataValidazioneMax());
        dbcgoNotDonVirtOut.setFlagEsp(donVirtDTO.getFlagEsp());
        dbcgoNotDonVirtOut.setFlagFurto(donVirtDTO.getFlagFurto());
        dbcgoNotDonVirtOut.setFlagPrevalidazione(donVirtDTO.getFlagPrevalidazione());
        dbcgoNotDonVirtOut.setFlagTc(donVirtDTO.getFlagTc());
        dbcgoNotDonVirtOut.setIccidSerialNumber(donVirtDTO.getIccidSerialNumber());
        dbcgoNotDonVirtOut.setIdRichiesta(donVirtDTO.getIdRichiesta());
        dbcgoNotDonVirtOut.setMsisdn(donVirtDTO.getMsisdn());
        dbcgoNotDonVirtOut.setNomeCliente(donVirtDTO.getNomeCliente());
        dbcgoNotDonVirtOut.setNomeOt(donVirtDTO.getNomeOt());
        dbcgoNotDonVirtOut.setNumeroDocumento(donVirtDTO.getNumeroDocumento());
        dbcgoNotDonVirtOut.setPrevalidazione(donVirtDTO.getPrevalidazione());
        dbcgoNotDonVirtOut.setRagioneSociale(donVirtDTO.getRagioneSociale());
        dbcgoNotDonVirtOut.setSistemaMittente(donVirtDTO.getSistemaMittente());
        dbcgoNotDonVirtOut.setStato(donVirtDTO.getStato());
        dbcgoNotDonVirtOut.setTipoCliente(donVirtDTO.getTipoCliente());
        dbcgoNotDonVirtOut.setTipoDocumento(donVirtDTO.getTipoDocumento());
        dbcgoNotDonVirtOut.setCodProfiloTariffario(donVirtDTO.getCodProfiloTariffario());
        dbcgoNotDonVirtOut.setDescProfiloTariffario(donVirtDTO.getDescProfiloTariffario());
        dbcgoNotDonVirtOut.setDataAcquisizione(donVirtDTO.getDataAcquisizione());
        dbcgoNotDonVirtOut.setDataPresaInCarico(donVirtDTO.getDataPresaInCarico());
        dbcgoNotDonVirtOut.setRichiestaadhoc(donVirtDTO.getRichiestaadhoc());
        dbcgoNotDonVirtOut.setDataCutOverEff(donVirtDTO.getDataCutOverEff());
        dbcgoNotDonVirtOut.setMsisdnParliSubito(donVirtDTO.getMsisdnParliSubito());
        dbcgoNotDonVirtOut.setCodiceIstat(donVirtDTO.getCodiceIstat());
        dbcgoNotDonVirtOut.setCodicePdv(donVirtDTO.getCodicePdv());
        dbcgoNotDonVirtOut.setCanale(donVirtDTO.getCanale());
        dbcgoNotDonVirtOut.setSottoCanale(donVirtDTO.getSottoCanale());
        dbcgoNotDonVirtOut.setTipoAccountCim(donVirtDTO.getTipoAccountCim());

        return dbcgoNotDonVirtOut;
    }

    /**
     * Builds the recipient notification from string-typed request data, parsing each date with an
     * explicit pattern. Extension fields are copied only when loadRecipientExtRequest finds a row.
     */
    private NotificaDbcGoRecipientOut creaNotificaRecipient(String idRichiesta) throws Exception {
        RichiestaRecipient richRecipient = null;
        NotificaDbcGoRecipientOut notifica = new NotificaDbcGoRecipientOut();

        richRecipient = this.richiestaRecipientDAO.loadRecipientRequest(idRichiesta);

        notifica.setUnique_id(Func.createUniqueID());
        notifica.setDa_scodare(1);

        notifica.setIdRichiesta(richRecipient.getId_richiesta());
        notifica.setStato(richRecipient.getStato());

        notifica.setData_transizione(new Date());

        // The request's dates are strings, parsed with yyyy-MM-dd HH:mm:ss; a value in another
        // format makes DateUtils.toDate fail or return something else, depending on that method.
        notifica.setData_cut_over_calc(DateUtils.toDate(richRecipient.getData_cut_over_calc(), "yyyy-MM-dd HH:mm:ss"));
        notifica.setMsisdn(richRecipient.getMsisdn());
        notifica.setTipo_cliente(richRecipient.getTipo_cliente());
        notifica.setData_validazione_max(DateUtils.toDate(richRecipient.getData_validazione_max(),
                "yyyy-MM-dd HH:mm:ss"));
        notifica.setDataricezionerichiesta(DateUtils.toDate(richRecipient.getDataricezionerichiesta(),
                "yyyy-MM-dd HH:mm:ss"));
        notifica.setCodice_fiscale_partita_iva(richRecipient.getCodice_fiscale_partita_iva());
        notifica.setCodice_pre_post_pagato(richRecipient.getCodice_pre_post_pagato());
        notifica.setData_cut_over(DateUtils.toDate(richRecipient.getData_cut_over(), "yyyy-MM-dd HH:mm:ss"));
        notifica.setNome_cliente(richRecipient.getNome_cliente());
        notifica.setCognome_cliente(richRecipient.getCognome_cliente());
        notifica.setRagione_sociale(richRecipient.getRagione_sociale());
        notifica.setTipo_documento(richRecipient.getTipo_documento());
        notifica.setNumero_documento(richRecipient.getNumero_documento());
        notifica.setImsi(richRecipient.getImsi());
        notifica.setIccd_serial_number(richRecipient.getIccid_serial_number());
        notifica.setNome_ot(richRecipient.getNome_ot());
        notifica.setRichiestaadhoc(richRecipient.getRichiestaadhoc());
        notifica.setRichiestaadhocaom(richRecipient.getRichiestaadhocaom());
        notifica.setPriority(richRecipient.getPriority());
        notifica.setCodice_operatore_donating(richRecipient.getCodice_operatore_donating());
        notifica.setCodice_operatore_recipient(richRecipient.getCodice_operatore_recipient());
        notifica.setNumero_invii(richRecipient.getNumero_invii());
        notifica.setCausale_accodamento(richRecipient.getCausale_accodamento());
        notifica.setData_creazione(new Date());
        notifica.setCodice_gruppo(richRecipient.getCodice_gruppo());

        // Func.isNull guards the cause list, so only present causes are flattened, for example
        // codes X and Y become "X;Y".
        if (!Func.isNull(richRecipient.getCodice_rifiuto_validazione()))
            notifica.setCodice_rifiuto_validazione(Func.getStringFromArrayList(richRecipient
                    .getCodice_rifiuto_validazione().getCausaliCodList(), ";"));

        notifica.setSistema_mittente(richRecipient.getSistema_mittente());

        // The extension is optional; when it is null, dealer, offer, agreement, channel, order and
        // take-over fields stay empty.
        RichiestaRecipientExt richRecExt = this.richiestaRecipientDAO.loadRecipientExtRequest(idRichiesta);

        if (richRecExt != null) {
            notifica.setCodice_dealer(richRecExt.getCodice_dealer());
            notifica.setCod_profilo_tariffario(richRecExt.getCod_ProfiloTariffario());
            notifica.setDesc_profilo_tariffario(richRecExt.getDesc_ProfiloTariffario());
            notifica.setCod_accordo(richRecExt.getCod_Accordo());
            notifica.setDesc_accordo(richRecExt.getDesc_Accordo());
            notifica.setCod_offerta(richRecExt.getCod_Offerta());
            notifica.setDesc_offerta(richRecExt.getDesc_Offerta());
            notifica.setDescanale_vendita(richRecExt.getDescanale_vendita());
            notifica.setTipo_operazione(richRecExt.getTipo_operazione());
            notifica.setCodice_ordine(richRecExt.getCodice_ordine());
            notifica.setDataPresaInCarico(richRecExt.getDataPresaInCarico());
            notifica.setDataAcquisizione(richRecExt.getDataAcquisizione());
        }

        notifica.setFlagTC(richRecipient.getFlagTC());
        notifica.setCodiceOperatoreDonEff(richRecipient.getCodiceOperatoreDonEff());
        notifica.setCodiceOperatoreRecEff(richRecipient.getCodiceOperatoreRecEff());
        notifica.setFlag_furto(richRecipient.getFlagFurto());
        notifica.setFlag_prevalidazione(richRecipient.getFlagPrevalidazione());
        // The effective cut-over date is parsed with a date-only pattern, unlike the other
        // recipient dates, so it carries no time of day.
        notifica.setData_cut_over_eff(DateUtils.toDate(richRecipient.getData_cut_over_eff(), "yyyy-MM-dd"));

        notifica.setData_validazione_eff(DateUtils.toDate(richRecipient.getData_validazione_eff(),
                "yyyy-MM-dd HH:mm:ss"));
        notifica.setFlagEsp(richRecipient.getFlagESP());
        notifica.setBusinessId(richRecipient.getBusinessID());

        notifica.setMsisdnParliSubito(richRecipient.getMsisdnParliSubito());
        notifica.setCodicePdv(richRecipient.getCodicePdv());
        notifica.setCodiceIstat(richRecipient.getCodiceIstat());
        notifica.setCanale(richRecipient.getCanale());
        notifica.setSottoCanale(richRecipient.getSottoCanale());
        notifica.setTipoAccountCim(richRecipient.getTipoAccountCim());

        return notifica;
    }

    /**
     * Copies the virtual recipient request into a new flagged row, stamping the current time,
     * adding the latest GISP outcome and leaving the unique id to be assigned on save.
     */
    private MnpDbcgoNotRecVirtOut creaNotificaRecipientVirt(String idRichiesta) throws Exception {
        MnpDbcgoNotRecVirtOut dbcgoNotRecVirtOut = new MnpDbcgoNotRecVirtOut();
        MnpGestRichRecVirt recVirtDTO = this.recipientVirtDAO.findById(idRichiesta);
        dbcgoNotRecVirtOut.setBusinessIdDon(recVirtDTO.getBusinessIdDonating());
        dbcgoNotRecVirtOut.setBusinessIdRec(recVirtDTO.getBusinessIdRecipient());
        dbcgoNotRecVirtOut.setCodiceFiscalePartitaIva(recVirtDTO.getCodiceFiscalePartitaIva());
        dbcgoNotRecVirtOut.setCodiceOperatoreDonating(recVirtDTO.getCodiceOperatoreDonating());
        dbcgoNotRecVirtOut.setCodiceOperatoreRecipient(recVirtDTO.getCodiceOperatoreRecipient());
        dbcgoNotRecVirtOut.setCodicePrePostPagato(recVirtDTO.getCodicePrePostPagato());
        dbcgoNotRecVirtOut.setFlagPrevalidazione(recVirtDTO.getFlagPrevalidazione());
        dbcgoNotRecVirtOut.setFlagFurto(recVirtDTO.getFlagFurto());
        dbcgoNotRecVirtOut.setCodicirifiutovalidazione(recVirtDTO.getCodiceRifiutoValidazione());
        dbcgoNotRecVirtOut.setCognomeCliente(recVirtDTO.getCognomeCliente());
        dbcgoNotRecVirtOut.setDaScodare(Long.valueOf(1L));
        dbcgoNotRecVirtOut.setDataCutOver(recVirtDTO.getDataCutOver());
        dbcgoNotRecVirtOut.setDataCutOverCalc(recVirtDTO.getDataCutOverCalc());
        dbcgoNotRecVirtOut.setDataOraModifica(new Date());
        dbcgoNotRecVirtOut.setDataRicezioneRichiesta(recVirtDTO.getDataricezionerichiesta());
        dbcgoNotRecVirtOut.setDataTransizione(new Date());
        dbcgoNotRecVirtOut.setDataValidazioneEff(recVirtDTO.getDataValidazioneEff());
        dbcgoNotRecVirtOut.setDataValidazioneMax(recVirtDTO.getDataValidazioneMax());
        dbcgoNotRecVirtOut.setFlagEsp(recVirtDTO.getFlagEsp());
        dbcgoNotRecVirtOut.setFlagTc(recVirtDTO.getFlagTc());
        dbcgoNotRecVirtOut.setIccidSerialNumber(recVirtDTO.getIccidSerialNumber());
        dbcgoNotRecVirtOut.setIdRichiesta(recVirtDTO.getIdRichiesta());
        dbcgoNotRecVirtOut.setMarcaggio(recVirtDTO.getMarcaggio());
        dbcgoNotRecVirtOut.setMsisdn(recVirtDTO.getMsisdn());
        dbcgoNotRecVirtOut.setNomeCliente(recVirtDTO.getNomeCliente());
        dbcgoNotRecVirtOut.setNomeOt(recVirtDTO.getNomeOt());
        dbcgoNotRecVirtOut.setNumeroDocumento(recVirtDTO.getNumeroDocumento());
        dbcgoNotRecVirtOut.setPrevalidazione(recVirtDTO.getPrevalidazione());
        dbcgoNotRecVirtOut.setRagioneSociale(recVirtDTO.getRagioneSociale());
        dbcgoNotRecVirtOut.setSottomarcaggio(recVirtDTO.getSottomarcaggio());
        dbcgoNotRecVirtOut.setStato(recVirtDTO.getStato());
        dbcgoNotRecVirtOut.setTipoCliente(recVirtDTO.getTipoCliente());
        dbcgoNotRecVirtOut.setTipoDocumento(recVirtDTO.getTipoDocumento());
        dbcgoNotRecVirtOut.setAbbonatoPrepagato(recVirtDTO.getAbbonatoPrepagato());

        // Recupero l'esito dell'ultima notifica GISP
        String[] esitoCas = gestRichDAO.getLastEsitoGisp(recVirtDTO.getIdRichiesta());
        // Same two-element contract as in creaNotificaDonor: outcome at index 0, description at
        // index 1.
        dbcgoNotRecVirtOut.setEsitoCas(esitoCas[0]);

        dbcgoNotRecVirtOut.setDescrizioneEsitoGisp(esitoCas[1]);
        dbcgoNotRecVirtOut.setDataAcquisizione(recVirtDTO.getDataAcquisizione());
        dbcgoNotRecVirtOut.setDataPresaInCarico(recVirtDTO.getDataPresaInCarico());
        dbcgoNotRecVirtOut.setDataCutOverEff(recVirtDTO.getDataCutOverEff());
        dbcgoNotRecVirtOut.setRichiestaadhoc(recVirtDTO.getRichiestaadhoc());
        dbcgoNotRecVirtOut.setCodiceIstat(recVirtDTO.getCodiceIstat());
        return dbcgoNotRecVirtOut;
    }

    /**
     * Builds the porting notification with a new unique id, da_scodare 1 and only identity, state,
     * date and operator fields.
     */
    private NotificaDbcGoPortingOut creaNotificaPorting(String idRichiesta) throws Exception {
        RichiestaPorting richPorting = null;
        NotificaDbcGoPortingOut notifica = new NotificaDbcGoPortingOut();

        richPorting = this.richiestaPortingDAO.getRichiestaByID(idRichiesta);

        notifica.setUnique_id(Func.createUniqueID());
        notifica.setDa_scodare(1);
        notifica.setIdRichiesta(richPorting.getId_richiesta());
        notifica.setStato(richPorting.getStato());
        notifica.setData_transizione(new Date());

        notifica.setMsisdn(richPorting.getMsisdn());

        notifica.setDataricezionerichiesta(DateUtils.toDate(richPorting.getDataricezionerichiesta(),
                "yyyy-MM-dd HH:mm:ss"));
        // The cut-over date is parsed date-only while the reception date keeps the time of day.
        notifica.setData_cut_over(DateUtils.toDate(richPorting.getData_cut_over(), "yyyy-MM-dd"));
        notifica.setCodice_operatore_donating(richPorting.getCodice_operatore_donating());
        notifica.setCodice_operatore_recipient(richPorting.getCodice_operatore_recipient());
        notifica.setData_creazione(new Date());

        notifica.setCodiceOperatoreDonEff(richPorting.getCodiceOperatoreDonEff());
        notifica.setCodiceOperatoreRecEff(richPorting.getCodiceOperatoreRecEff());

        return notifica;
    }

    /**
     * Builds the donor TC row: flagged, the internal state mapped through
     * DbcGoMap.isTrasferitoDonor, credit formatted to two decimals and the XML file name passed in
     * by the caller.
     */
    private MnpDbcgoNotificaDonTcOut creaNotificaDonorTC(MnpGestRichDonTc aMnpGestRichDonTc, String nomeFileXmlTc)
            throws Exception {
        MnpDbcgoNotificaDonTcOut notifica = new MnpDbcgoNotificaDonTcOut();
        notifica.setDaScodare(Long.valueOf(1L));
        notifica.setDataTransizione(new Date());
        notifica.setIdRichiesta(aMnpGestRichDonTc.getIdRichiesta());
        notifica.setDataNotificaCredito(aMnpGestRichDonTc.getDataNotificaRecipient());
        // The stored state is the mapped DBCGO value, not the internal TC state, and is what
        // getDonorTCReqDTO later sends.
        Long statoDbcgo = new Long(DbcGoMap.isTrasferitoDonor(aMnpGestRichDonTc.getStato().intValue()));
        notifica.setStato(statoDbcgo);
        // formatFloat with the two-decimal pattern turns, for example, 7.5 into "7.50";
        // getDonorTCReqDTO parses it back.
        notifica.setCredito(formatFloat(aMnpGestRichDonTc.getCredito(), IMPORTO_CREDITO_FORMAT));
        notifica.setNomeFileXmlTc(nomeFileXmlTc);
        notifica.setDataTransizione(new Date());
        notifica.setDataCreazione(new Date());
        notifica.setFlagVerificaCreditoAnomalo(aMnpGestRichDonTc.getFlagVerificaCreditoAnomalo());
        return notifica;
    }

    /**
     * Virtual donor TC row: flagged, credit formatted to two decimals, state mapped through
     * DbcGoMap.isTrasferitoDonorVirtuale and current time as modification and transition time; no
     * file name or anomalous-credit flag is stored.
     */
    private MnpDbcgoNotDonVirtTcOut creaNotificaDonorVirtTC(MnpGestRichDonVirtTc richDonVirtTc) throws Exception {
        MnpDbcgoNotDonVirtTcOut donVirtTcOut = new MnpDbcgoNotDonVirtTcOut();

        donVirtTcOut.setCredito(formatFloat(richDonVirtTc.getCredito(), IMPORTO_CREDITO_FORMAT));
        donVirtTcOut.setDaScodare(Long.valueOf(1L));
        donVirtTcOut.setDataNotificaCredito(richDonVirtTc.getDataNotificaRecipient());
        donVirtTcOut.setDataTransizione(new Date());
        donVirtTcOut.setDataOraModifica(new Date());
        donVirtTcOut.setIdRichiesta(richDonVirtTc.getIdRichiesta());
        donVirtTcOut.setStato(new Long(DbcGoMap.isTrasferitoDonorVirtuale(richDonVirtTc.getStato().intValue())));
        return donVirtTcOut;
    }

    /**
     * Recipient TC row built like the donor TC one, with the state mapped through
     * DbcGoMap.isTrasferitoRecipient.
     */
    private MnpDbcgoNotificaRecTcOut creaNotificaRecipientTC(MnpGestRichRecTc aMnpGestRichRecTc, String nomeFileXmlTc)
            throws Exception {
        MnpDbcgoNotificaRecTcOut notifica = new MnpDbcgoNotificaRecTcOut();
        notifica.setDaScodare(Long.valueOf(1L));
        notifica.setIdRichiesta(aMnpGestRichRecTc.getIdRichiesta());
        notifica.setDataNotificaCredito(aMnpGestRichRecTc.getDataNotificaRecipient());
        Long statoDbcgo = new Long(DbcGoMap.isTrasferitoRecipient(aMnpGestRichRecTc.getStato().intValue()));
        notifica.setStato(statoDbcgo);
        notifica.setCredito(formatFloat(aMnpGestRichRecTc.getCredito(), IMPORTO_CREDITO_FORMAT));
        notifica.setNomeFileXmlTc(nomeFileXmlTc);
        notifica.setDataTransizione(new Date());
        notifica.setDataCreazione(new Date());
        notifica.setFlagVerificaCreditoAnomalo(aMnpGestRichRecTc.getFlagVerificaCreditoAnomalo());
        return notifica;
    }

    /**
     * Virtual recipient TC row: mapped state, two-decimal credit, current modification and
     * transition times and the anomalous-credit flag, which getRecipientVirtTCReqDTO forwards.
     */
    private MnpDbcgoNotRecVirtTcOut creaNotificaRecipientVirtTC(MnpGestRichRecVirtTc richRecVirtTc) throws Exception {
        MnpDbcgoNotRecVirtTcOut notifica = new MnpDbcgoNotRecVirtTcOut();
        notifica.setDaScodare(Long.valueOf(1L));
        notifica.setIdRichiesta(richRecVirtTc.getIdRichiesta());
        notifica.setDataNotificaCredito(richRecVirtTc.getDataNotificaRecipient());
        Long statoDbcgo = new Long(DbcGoMap.isTrasferitoRecipientVirtuale(richRecVirtTc.getStato().intValue()));
        notifica.setStato(statoDbcgo);
        notifica.setDataOraModifica(new Date());
        notifica.setCredito(formatFloat(richRecVirtTc.getCredito(), IMPORTO_CREDITO_FORMAT));
        notifica.setDataTransizione(new Date());
        notifica.setFlagVerificaCreditoAnomalo(richRecVirtTc.getFlagVerificaCreditoAnomalo());
        return notifica;
    }

    /**
     * Rebuilds the queue from the database: empties it, then walks ten notification tables and
     * re-enqueues every row whose da_scodare is 1. Each row gets its own user transaction, so one
     * failure rolls back only that row and the loop continues. Nothing here changes the flag; it
     * is cleared only when the message is handled.
     */
    @Override
    public void recuperoQueue(String arg) throws Exception {
        UniqueIdNotificationMessage messaggio = null;
        UserTransaction uTX = null;
        // Emptying the queue first for system provider 100, the provider set on every message
        // built here, keeps rows from being queued twice.
        this.svuotaCoda(100);

        // The legacy DAO returns null when nothing is flagged, hence the null check instead of a
        // length check.
        NotificaDbcGoDonorOut[] notificheDonor = dbcgoDao
                .loadNotificheDonorOutByDa_Scodare(1);
        if (notificheDonor == null)
            System.out.println("Non ci sono record da recuperare in mnp_dbcgo_notifica_donor_out");
        else {
            System.out.println("num. record da recuperare in mnp_dbcgo_notifica_donor_out: "
                    + notificheDonor.length);
            for (int i = 0; i < notificheDonor.length; i++) {
                try {
                    // Only the enqueue happens inside the transaction; building the message reads
                    // no database data because the row is already loaded.
                    uTX = UserTransactionUtility.beginUserTransaction();
                    System.out.println("Processo UNIQUE_ID :[" + notificheDonor[i].getUnique_id() + "]");
                    messaggio = creaNotificationMessageOut(notificheDonor[i], "D");
                    this.inserisciNotificaInCoda(messaggio);
                    UserTransactionUtility.endUserTransaction(uTX, true);
                    System.out.println("Fine processamento UNIQUE_ID :[" + notificheDonor[i].getUnique_id() + "]");
                } catch (Throwable ex) {
                    System.out.println("Errore nel trattamento del record con id_prog :"
                            + notificheDonor[i].getId_prog());
                    ex.printStackTrace();
                    // Rolls back the enqueue for this row only; the row stays flagged and is
                    // picked up by the next recovery.
                    UserTransactionUtility.endUserTransaction(uTX, false);
                }
            }
            System.out.println("Fine record da recuperare in mnp_dbcgo_notifica_donor_out");
        }

        NotificaDbcGoRecipientOut[] notificheRecipient = dbcgoDao
                .loadNotificheRecipientOutByDa_Scodare(1);
        if (notificheRecipient == null)
            System.out.println("Non ci sono record da recuperare in mnp_dbcgo_notifica_recipient_out");
        else {
            System.out.println("num. record da recuperare in mnp_dbcgo_notifica_recipient_out: "
                    + notificheRecipient.length);
            for (int i = 0; i < notificheRecipient.length; i++) {
                try {
                    uTX = UserTransactionUtility.beginUserTransaction();
                    System.out.println("Processo UNIQUE_ID :[" + notificheRecipient[i].getUnique_id() + "]");
                    messaggio = creaNotificationMessageOut(notificheRecipient[i], "R");
                    this.inserisciNotificaInCoda(messaggio);
                    UserTransactionUtility.endUserTransaction(uTX, true);
                    System.out.println("Fine processamento UNIQUE_ID :[" + notificheRecipient[i].getUnique_id() + "]");
                } catch (Throwable ex) {
                    System.out.println("Errore nel trattamento del record con id_prog :"
                            + notificheRecipient[i].getId_prog());
                    ex.printStackTrace();
                    UserTransactionUtility.endUserTransaction(uTX, false);
                }
            }
            System.out.println("Fine record da recuperare in mnp_dbcgo_notifica_recipient_out");
        }

        NotificaDbcGoPortingOut[] notifichePorting = dbcgoDao
                .loadNotifichePortingOutByDa_Scodare(1);
        if (notifichePorting == null)
            System.out.println("Non ci sono record da recuperare in mnp_dbcgo_notifica_porting_out");
        else {
            System.out.println("num. record da recuperare in mnp_dbcgo_notifica_porting_out: "
                    + notifichePorting.length);
            for (int i = 0; i < notifichePorting.length; i++) {
                try {
                    uTX = UserTransactionUtility.beginUserTransaction();
                    System.out.println("Processo UNIQUE_ID :[" + notifichePorting[i].getUnique_id() + "]");
                    messaggio = creaNotificationMessageOut(notifichePorting[i], "P");
                    this.inserisciNotificaInCoda(messaggio);
                    UserTransactionUtility.endUserTransaction(uTX, true);
                    System.out.println("Fine processamento UNIQUE_ID :[" + notifichePorting[i].getUnique_id() + "]");
                } catch (Throwable ex) {
                    System.out.println("Errore nel trattamento del record con id_prog :"
                            + notifichePorting[i].getId_prog());
                    ex.printStackTrace();
                    UserTransactionUtility.endUserTransaction(uTX, false);
                }
            }
            System.out.println("Fine record da recuperare in mnp_dbcgo_notifica_porting_out");
        }
        NotificaDbcGoPriorityIn[] notifichePriorityIn = dbcgoDao
                .loadNotifichePriorityInByDa_Scodare(1);
        if (notifichePriorityIn == null)
            System.out.println("Non ci sono record da recuperare in mnp_dbcgo_priority_in");
        else {
            System.out.println("num. record da recuperare in mnp_dbcgo_priority_in: "
                    + notifichePriorityIn.length);
            for (int i = 0; i < notifichePriorityIn.length; i++) {
                try {
                    uTX = UserTransactionUtility.beginUserTransaction();
                    System.out.println("Processo UNIQUE_ID :[" + notifichePriorityIn[i].getUnique_id() + "]");
                    messaggio = creaNotificationMessageIn(notifichePriorityIn[i]);
                    this.inserisciNotificaInCoda(messaggio);
                    UserTransactionUtility.endUserTransaction(uTX, true);
                    System.out.println("Fine processamento UNIQUE_ID :["
                            + notifichePriorityIn[i].getUnique_id() + "]");
                } catch (Throwable ex) {
                    System.out.println("Errore nel trattamento del record con id_prog :"
                            + notifichePriorityIn[i].getId_prog());
                    ex.printStackTrace();
                    UserTransactionUtility.endUserTransaction(uTX, false);
                }
            }
            System.out.println("Fine record da recuperare in mnp_dbcgo_priority_in");
        }

        // findByProperty returns a List; this branch checks only its size, while the recipient TC
        // branch also checks for null.
        List notificheDonorTC = this.dbcgoNotificaDonTcOutDAO.findByProperty("daScodare", Long
                .valueOf(1L));
        if (notificheDonorTC.size() == 0)
            System.out.println("Non ci sono record da recuperare in mnp_dbcgo_notifica_donor_tc_out");
        else {
            System.out.println("num. record da recuperare in mnp_dbcgo_notifica_donor_tc_out: "
                    + notificheDonorTC.size());
            for (int i = 0; i < notificheDonorTC.size(); i++) {
                try {
                    uTX = UserTransactionUtility.beginUserTransaction();
                    System.out.println("Processo UNIQUE_ID :["
                            + ((MnpDbcgoNotificaDonTcOut) notificheDonorTC.get(i)).getUniqueId() + "]");
                    // The process type is fixed to D here, whereas notificaVariazioneStatoDonorTC
                    // uses BoFactory's macro process type.
                    messaggio = creaNotificationMessageDonorTCOut((MnpDbcgoNotificaDonTcOut) notificheDonorTC.get(i),
                            "D");
                    this.inserisciNotificaInCoda(messaggio);
                    UserTransactionUtility.endUserTransaction(uTX, true);
                    System.out.println("Fine processamento UNIQUE_ID :["
                            + ((MnpDbcgoNotificaDonTcOut) notificheDonorTC.get(i)).getUniqueId() + "]");
                } catch (Throwable ex) {
                    System.out.println("Errore nel trattamento del record con id_prog :"
                            + ((MnpDbcgoNotificaDonTcOut) notificheDonorTC.get(i)).getIdRichiesta());
                    ex.printStackTrace();
                    UserTransactionUtility.endUserTransaction(uTX, false);
                }
            }
            System.out.println("Fine record da recuperare in mnp_dbcgo_notifica_donor_tc_out");
        }

        List notificheRecipientTC = this.dbcgoNotificaRecTcOutDAO.findByProperty("daScodare", Long
                .valueOf(1L));
        // An empty or null list both count as nothing to recover.
        if (notificheRecipientTC == null || notificheRecipientTC.size() == 0)
            System.out.println("Non ci sono record da recuperare in mnp_dbcgo_notifica_recipient_tc_out");
        else {
            System.out.println("num. record da recuperare in mnp_dbcgo_notifica_recipient_tc_out: "
                    + notificheRecipientTC.size());
            for (int i = 0; i < notificheRecipientTC.size(); i++) {
                try {
                    uTX = UserTransactionUtility.beginUserTransaction();
                    System.out.println("Processo UNIQUE_ID :["
                            + ((MnpDbcgoNotificaRecTcOut) notificheRecipientTC.get(i)).getUniqueId() + "]");
                    messaggio = creaNotificationMessageRecipientTCOut((MnpDbcgoNotificaRecTcOut) notificheRecipientTC
                            .get(i), "R");
                    this.inserisciNotificaInCoda(messaggio);
                    UserTransactionUtility.endUserTransaction(uTX, true);
                    System.out.println("Fine processamento UNIQUE_ID :["
                            + ((MnpDbcgoNotificaRecTcOut) notificheRecipientTC.get(i)).getUniqueId() + "]");
                } catch (Throwable ex) {
                    System.out.println("Errore nel trattamento del record con id_prog :"
                            + ((MnpDbcgoNotificaRecTcOut) notificheRecipientTC.get(i)).getIdRichiesta());
                    ex.printStackTrace();
                    UserTransactionUtility.endUserTransaction(uTX, false);
                }
            }
            System.out.println("Fine record da recuperare in mnp_dbcgo_notifica_recipient_tc_out");
        }

        // One criterion, da_scodare equal to 1, is reused for all four virtual DAO queries below.
        List criterion = new ArrayList();
        criterion.add(Restrictions.eq("daScodare", Long.valueOf(1L)));

        List notificheRecipientVirtOut = this.dbcgoNotRecVirtOutDAO.findByCriteria(criterion);
        if (notificheRecipientVirtOut.size() > 0) {
            System.out.println("num. record da recuperare in MNP_DBCGO_NOT_REC_VIRT_OUT: "
                    + notificheRecipientVirtOut.size());
            for (int i = 0; i < notificheRecipientVirtOut.size(); i++) {
                Long uniqueId = null;
                try {
                    uTX = UserTransactionUtility.beginUserTransaction();
                    uniqueId = ((MnpDbcgoNotRecVirtOut) notificheRecipientVirtOut.get(i)).getUniqueId();
                    System.out.println("Processo UNIQUE_ID :[" + uniqueId + "] di MNP_DBCGO_NOT_REC_VIRT_OUT");
                    // Recovered virtual rows are re-enqueued with the same process letter and type
                    // as when first sent: W with 9 here, W with 11, V with 8 and V with 10 below.
                    messaggio = creaUniqueIdNotificationMessageOut(uniqueId, "W",
                            9);
                    this.inserisciNotificaInCoda(messaggio);
                    UserTransactionUtility.endUserTransaction(uTX, true);
                    System.out.println("Fine processamento UNIQUE_ID :[" + uniqueId + "]");
                } catch (Throwable ex) {
                    System.out.println("Errore nel trattamento del record con  UNIQUE_ID :[" + uniqueId + "]");
                    ex.printStackTrace();
                    UserTransactionUtility.endUserTransaction(uTX, false);
                }
            }
            System.out.println("Fine record da recuperare in MNP_DBCGO_NOT_REC_VIRT_OUT");
        } else
            System.out.println("Non ci sono record da recuperare in MNP_DBCGO_NOT_REC_VIRT_OUT");

        List notificheRecipientVirtTcOut = this.dbcgoNotRecVirtTcOutDAO.findByCriteria(criterion);
        if (notificheRecipientVirtTcOut.size() > 0) {
            System.out.println("num. record da recuperare in MNP_DBCGO_NOT_REC_VIRT_TC_OUT: "
                    + notificheRecipientVirtTcOut.size());
            for (int i = 0; i < notificheRecipientVirtTcOut.size(); i++) {
                Long uniqueId = null;
                try {
                    uTX = UserTransactionUtility.beginUserTransaction();
                    uniqueId = ((MnpDbcgoNotRecVirtTcOut) notificheRecipientVirtTcOut.get(i)).getUniqueId();
                    System.out.println("Processo UNIQUE_ID :[" + uniqueId + "] di MNP_DBCGO_NOT_REC_VIRT_TC_OUT");
                    messaggio = creaUniqueIdNotificationMessageOut(uniqueId, "W",
                            11);
                    this.inserisciNotificaInCoda(messaggio);
                    UserTransactionUtility.endUserTransaction(uTX, true);
                    System.out.println("Fine processamento UNIQUE_ID :[" + uniqueId + "]");
                } catch (Throwable ex) {
                    System.out.println("Errore nel trattamento del record con  UNIQUE_ID :[" + uniqueId + "]");
                    ex.printStackTrace();
                    UserTransactionUtility.endUserTransaction(uTX, false);
                }
            }
            System.out.println("Fine record da recuperare in MNP_DBCGO_NOT_REC_VIRT_TC_OUT");
        } else
            System.out.println("Non ci sono record da recuperare in MNP_DBCGO_NOT_REC_VIRT_TC_OUT");

        List notificheDonorVirtOut = this.dbcgoNotDonVirtOutDAO.findByCriteria(criterion);
        if (notificheDonorVirtOut.size() > 0) {
            System.out.println("num. record da recuperare in MNP_DBCGO_NOT_DON_VIRT_OUT: "
                    + notificheDonorVirtOut.size());
            for (int i = 0; i < notificheDonorVirtOut.size(); i++) {
                Long uniqueId = null;
                try {
                    uTX = UserTransactionUtility.beginUserTransaction();
                    uniqueId = ((MnpDbcgoNotDonVirtOut) notificheDonorVirtOut.get(i)).getUniqueId();
                    System.out.println("Processo UNIQUE_ID :[" + uniqueId + "] di MNP_DBCGO_NOT_DON_VIRT_OUT");
                    messaggio = creaUniqueIdNotificationMessageOut(uniqueId, "V",
                            8);
                    this.inserisciNotificaInCoda(messaggio);
                    UserTransactionUtility.endUserTransaction(uTX, true);
                    System.out.println("Fine processamento UNIQUE_ID :[" + uniqueId + "]");
                } catch (Throwable ex) {
                    System.out.println("Errore nel trattamento del record con  UNIQUE_ID :[" + uniqueId + "]");
                    ex.printStackTrace();
                    UserTransactionUtility.endUserTransaction(uTX, false);
                }
            }
            System.out.println("Fine record da recuperare in MNP_DBCGO_NOT_DON_VIRT_OUT");
        } else
            System.out.println("Non ci sono record da recuperare in MNP_DBCGO_NOT_DON_VIRT_OUT");

        List notificheDonorVirtTcOut = this.dbcgoNotDonVirtTcOutDAO.findByCriteria(criterion);
        if (notificheDonorVirtTcOut.size() > 0) {
            System.out.println("num. record da recuperare in MNP_DBCGO_NOT_DON_VIRT_TC_OUT: "
                    + notificheDonorVirtTcOut.size());
            for (int i = 0; i < notificheDonorVirtTcOut.size(); i++) {
                Long uniqueId = null;
                try {
                    uTX = UserTransactionUtility.beginUserTransaction();
                    uniqueId = ((MnpDbcgoNotDonVirtTcOut) notificheDonorVirtTcOut.get(i)).getUniqueId();
                    System.out.println("Processo UNIQUE_ID :[" + uniqueId + "] di MNP_DBCGO_NOT_DON_VIRT_TC_OUT");
                    messaggio = creaUniqueIdNotificationMessageOut(uniqueId, "V",
                            10);
                    this.inserisciNotificaInCoda(messaggio);
                    UserTransactionUtility.endUserTransaction(uTX, true);
                    System.out.println("Fine processamento UNIQUE_ID :[" + uniqueId + "]");
                } catch (Throwable ex) {
                    System.out.println("Errore nel trattamento del record con  UNIQUE_ID :[" + uniqueId + "]");
                    ex.printStackTrace();
                    UserTransactionUtility.endUserTransaction(uTX, false);
                }
            }
            System.out.println("Fine record da recuperare in MNP_DBCGO_NOT_DON_VIRT_TC_OUT");
        } else
            System.out.println("Non ci sono record da recuperare in MNP_DBCGO_NOT_DON_VIRT_TC_OUT");
    }

    /**
     * Wraps an inbound priority row in a message. Only service 2 gets process R and type 5; for
     * any other service the type stays unset. acqRequest enqueues only rows that passed
     * verificaFormato, which admits only service 2.
     */
    private UniqueIdNotificationMessage creaNotificationMessageIn(NotificaDbcGoPriorityIn data) {

        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
        messaggio.setTracciato(data);
        messaggio.setSystemProvider(100);
        // Service 2 is the recipient priority service, so its message is routed to updatePriority
        // through type 5.
        if (data.getId_service() == 2) {
            messaggio.setProcessType("R");
            messaggio.setNotificationType(String.valueOf(5));
        }
        messaggio.setUnique_id(data.getUnique_id());
        return messaggio;

    }

    /**
     * Converts the inbound DbcGoData into a priority row with a new unique id; the payload must be
     * a PriorityRequest or the cast throws.
     */
    private NotificaDbcGoPriorityIn creaNotificaDbcGoPriorityIn(DbcGoData obj) throws Exception {

        // The operation date, request id and priority come from the payload, while the service id
        // comes from the envelope.
        PriorityRequest data = (PriorityRequest) obj.getTracciato();
        NotificaDbcGoPriorityIn dbcGoPriorityIn = new NotificaDbcGoPriorityIn();
        dbcGoPriorityIn.setData_operazione(data.getDataOperazione());
        dbcGoPriorityIn.setId_richiesta(data.getIdrichiesta());
        dbcGoPriorityIn.setId_service(obj.getIdService());
        dbcGoPriorityIn.setPriority(data.getPriority());
        dbcGoPriorityIn.setUnique_id(Func.createUniqueID());
        // Rows built here always carry processo R, so updatePriority's D branch is taken only for
        // a row whose processo is D.
        dbcGoPriorityIn.setProcesso("R");
        return dbcGoPriorityIn;
    }

    /**
     * Examples: service 2 with priority 1 or 0 returns true; service 2 with priority 3 is logged
     * and returns false; any other service returns false without logging.
     */
    private boolean verificaFormato(NotificaDbcGoPriorityIn notifica) {
        int id_service = notifica.getId_service();
        int priority = notifica.getPriority();

        // servizio 2 = priorita' recipient; priority ammesse: 1 (con priorita'), 0 (senza priorita')
        if (id_service == 2) {
            if (priority == 1
                    || priority == 0) {
                return true;
            } else {

                log.write("9999", "notifica priorita' recipient non valida, priority:" + priority);

            }
        }

        return false;
    }

    /**
     * Applies a stored priority change at most once. With da_scodare 1 the flag is cleared first,
     * then the donor or recipient request is updated. Every outcome writes a security log entry
     * keyed by the message's unique id, and any failure is logged again by the catch before being
     * rethrown.
     */
    private void updatePriority(NotificationMessage messaggio) throws Exception {

        NotificaDbcGoPriorityIn notifica = (NotificaDbcGoPriorityIn) messaggio.getTracciato();
        // Read from the database, not from the payload, so a message handled twice finds 0 the
        // second time and only logs it.
        int da_scodare = dbcgoDao.loadDaScodareNotificaPriorityInByUniqueId(notifica.getUnique_id());
        Map mappa = new HashMap();
        mappa.put("Id Richiesta", notifica.getId_richiesta());
        mappa.put("Processo", notifica.getProcesso());
        // The security log entry carries the unique id of the triggering message as its free-text
        // field, letting the action be traced back to it.
        String utenza = "utenza = " + notifica.getUnique_id();// Si riporta
                                                              // l'unique id del
                                                              // messaggio che
                                                              // ha causato
                                                              // l'azione

        log.write("9999",
                "updatePriority TRACCIATO :[" + Func.getFieldDescription(messaggio.getTracciato())
                        + "], unique_id = " + notifica.getUnique_id());
        try {
            int count = -1;
            switch (da_scodare) {
            case 0: {
                log.write("0078", notifica.getId_richiesta());
                break;
            }

            case 1: {

                // The flag is cleared before the request is looked at, so a missing or ineligible
                // request still consumes the notification.
                dbcgoDao.updateDbcGoNotificaPriorityIn_DaScodare(0, notifica
                        .getUnique_id());
                if (notifica.getProcesso().equals("D")) {
                    RichiestaDonorBO donorBO = new RichiestaDonorBO(notifica.getId_richiesta());
                    MnpGestioneRichiesta gestioneRichiesta = donorBO.getDTO();
                    if (gestioneRichiesta != null) {
                        // A donor priority is changed only while the request is in state 1 with
                        // take-over control -1; otherwise count stays -1 and the failure is logged
                        // below.
                        if (gestioneRichiesta.getCodControlloPresaincarico().intValue() == -1
                                && gestioneRichiesta.getStato().intValue() == 1) {

                            gestioneRichiesta.setPriority(new Long(notifica.getPriority()));
                            donorBO.syncronizeData();
                            count = 1;
                            log.write("1709", "IDRICHIESTA:" + notifica.getId_richiesta());
                            logSecurityAction(ActionLogMapping.ModificaPrioritaRichiesta, mappa, utenza, true);
                        }
                    } else {
                        // la richiesta non esiste! loggare
                        log.write("9999", "PRIORITA' RICHIESTA, RICHIESTA DONOR NON ESISTENTE IDRICHIESTA:"
                                + notifica.getId_richiesta());
                        logSecurityAction(ActionLogMapping.ModificaPrioritaRichiesta, mappa, utenza, false);
                    }
                } else if (notifica.getProcesso().equals("R")) {

                    RichiestaRecipient rd = richiestaRecipientDAO.loadRecipientRequest(notifica.getId_richiesta());

                    if (rd != null) {
                        // The DAO's count is kept; any value other than 1 counts as a failed
                        // update below.
                        count = richiestaRecipientDAO.updatePriority(notifica.getId_richiesta(), notifica
                                .getPriority());
                        log.write("1710", "IDRICHIESTA:" + notifica.getId_richiesta());
                        logSecurityAction(ActionLogMapping.ModificaPrioritaRichiesta, mappa, utenza, true);
                    } else {
                        // la richiesta non esiste! loggare
                        log.write("9999", "PRIORITA' RICHIESTA, RICHIESTA DONOR NON ESISTENTE IDRICHIESTA:"
                                + notifica.getId_richiesta());
                        logSecurityAction(ActionLogMapping.ModificaPrioritaRichiesta, mappa, utenza, false);
                    }
                }

                // For a missing request this writes a second failure entry after the one in the
                // else branch, so one call can produce two failure records.
                if (count != 1) {
                    logSecurityAction(ActionLogMapping.ModificaPrioritaRichiesta, mappa, utenza, false);
                    log.write("9999", "IMPOSSIBILE IMPOSTARE PRIORITA' RICHIESTA IDRICHIESTA:"
                            + notifica.getId_richiesta());
                }
                break;
            }

            // Any flag value other than 0 or 1 means the row is missing; the throw then reaches
            // the catch, which logs a further failure entry.
            default:
                logSecurityAction(ActionLogMapping.ModificaPrioritaRichiesta, mappa, utenza, false);
                throw new Exception("Richiesta ricevuta da DBCGO " + notifica.getId_richiesta()
                        + " non esistente sul DB");
            }
        } catch (Exception ex) {
            // Every exception from the switch ends here, gets a failure security entry and is
            // rethrown unchanged to handleMessage.
            log.write("1711", "IDRICHIESTA:" + notifica.getId_richiesta());
            logSecurityAction(ActionLogMapping.ModificaPrioritaRichiesta, mappa, utenza, false);
            throw ex;
        }

    }

    /**
     * Reference recipient capacity: configured capacity divided by the number of recipient
     * operator rows, using integer division, times the configured factor. Example: capacity 10000,
     * three operators, factor 3 gives 3333 times 3, which is 9999. Any failure, including no
     * operators (division by zero), returns 7500.
     */
    private static int getCapTotRiferimentoRec() {
        EvasioneDAO dao = new EvasioneDAO();
        try {
            // The count is the number of rows from getEvasioneRecipient, the same source
            // getMovimentazioneRecipient lists.
            int numOperatori = dao.getEvasioneRecipient().length;
            // Integer division truncates before the factor is applied, so the product can be below
            // capacity times factor divided by operators.
            int cap_min = Integer.parseInt(Resources.getCapacitaRecipient()) / numOperatori;
            int result = cap_min * Integer.parseInt(Resources.getFatt_Capacita_Recipient());
            return result;

        } catch (Exception ex) {
            ex.printStackTrace();
            // 7500 is the fixed fallback for any failure, and since RECIPIENT_CAPTOT_MAX is
            // computed here it can become the upper bound as well.
            return 7500;
        }
    }

    /**
     * Lists one entry per recipient operator with current and new BU percentage and capacity, the
     * usage date and the reference capacity. The reference is recomputed on every call, unlike the
     * static upper bound. Any failure becomes RemoteException.
     */
    @Override
    public MovimentazioneRecipient[] getMovimentazioneRecipient() throws RemoteException {
        log.write("1705", "MOVIMENTAZIONE RECIPIENT");

        MovimentazioneRecipient[] result = null;
        try {
            EvasioneRec[] infoEvasione = evasioneDAO.getEvasioneRecipient();

            // The same reference value is set on every entry in the result.
            int capTotRiferimentoRec = getCapTotRiferimentoRec();
            Vector evasioneTP = new Vector();

            for (int i = 0; i < infoEvasione.length; i++)
                evasioneTP.addElement(infoEvasione[i]);

            result = new MovimentazioneRecipient[evasioneTP.size()];
            MovimentazioneRecipient movRec = null;
            for (int i = 0; i < evasioneTP.size(); i++) {
                movRec = new MovimentazioneRecipient();
                movRec.setAOM(((EvasioneRec) evasioneTP.elementAt(i)).getID_OPERATORE());
                movRec.setCAPACITA_TOTALE_ATTUALE(((EvasioneRec) evasioneTP.elementAt(i)).getCAPACITA_TOTALE());
                movRec.setCAPACITA_TOTALE_NUOVA(((EvasioneRec) evasioneTP.elementAt(i)).getCAPACITA_TOTALE_NUOVA());
                movRec.setCAPACITA_TOTALE_RIFERIMENTO(capTotRiferimentoRec);
                movRec.setDATA_UTILIZZO(((EvasioneRec) evasioneTP.elementAt(i)).getDATA_UTILIZZO());
                movRec.setPERC_BU_ATTUALE(((EvasioneRec) evasioneTP.elementAt(i)).getPERC_BU());
                movRec.setPERC_BU_NUOVA(((EvasioneRec) evasioneTP.elementAt(i)).getPERC_BU_NUOVA());
                result[i] = movRec;
            }

            log.write("1706", "MOVIMENTAZIONE RECIPIENT");
            return result;
        } catch (Exception ex) {
            log.write("1708", "MOVIMENTAZIONE RECIPIENT");
            ex.printStackTrace();
            throw new RemoteException("Exception in getMovimentazioneRecipient", ex);
        }
    }

    /**
     * Applies the same percentage, capacity and date to every operator returned by
     * getMovimentazioneRecipient, one call each. The returned date is the one from the last
     * operator, or null when there are none. A failure stops the loop with earlier operators
     * already updated.
     */
    @Override
    public Date updateMovimentazioneRecipient(int perc_bu, int capacita_totale, Date date) throws RemoteException,
            DbcGoFormatDTOException {

        Date dataUtilizzo = null;
        MovimentazioneRecipient[] movimentazioneRecipient = null;

        movimentazioneRecipient = this.getMovimentazioneRecipient();

        // Each per-operator call validates on its own, so invalid values fail on the first
        // operator without touching any.
        for (int i = 0; i < movimentazioneRecipient.length; i++) {
            dataUtilizzo = updateMovimentazioneRecipient(movimentazioneRecipient[i].getAOM(), perc_bu,
                    capacita_totale, date);
        }
        return dataUtilizzo;
    }

    /**
     * Validates and applies a new BU percentage and total capacity for one operator, then sets the
     * usage date. -1 for either value means leave it unchanged, but both cannot be -1. Every path
     * writes a security log entry; validation failures raise DbcGoFormatDTOException, while
     * everything else becomes RemoteException.
     */
    @Override
    public Date updateMovimentazioneRecipient(String aom, int perc_bu, int capacita_totale, Date date)
            throws RemoteException, DbcGoFormatDTOException {

        log.write("1705", "PERCENTUALE BU - CAPACITA RECIPIENT: " + perc_bu + " - " + capacita_totale);
        Map map = new HashMap();
        map.put("PercentualeBU", "" + perc_bu);
        map.put("Capacit\u00ef\u00bf\u00bdTotale", "" + capacita_totale);
        try {
            // Valid percentages are 0 to 100 or -1; for example 101 fails and -1 means no change.
            boolean percBU_OK = (perc_bu >= RECIPIENT_PERCBU_MIN && perc_bu <= RECIPIENT_PERCBU_MAX)
                    || perc_bu == -1;
            boolean capTOT_OK = (capacita_totale >= RECIPIENT_CAPTOT_MIN && capacita_totale <= RECIPIENT_CAPTOT_MAX)
                    || capacita_totale == -1;

            Date data_utilizzo = null;
            // The exception message names only the value that is out of range, or both when both
            // are.
            if (!percBU_OK || !capTOT_OK) {
                logSecurityAction(ActionLogMapping.ModificaMovimentazioneRecipient, map, "AOM = " + aom, false);
                if (percBU_OK && !capTOT_OK)
                    throw new DbcGoFormatDTOException(
                            "Il valore della capacit\u00ef\u00bf\u00bd totale deve essere compreso in ("
                                    + RECIPIENT_CAPTOT_MIN + ":" + RECIPIENT_CAPTOT_MAX + ")");
                else if (!percBU_OK && capTOT_OK)
                    throw new DbcGoFormatDTOException(
                            "Il valore della percentuale BU deve essere compreso in ("
                                    + RECIPIENT_PERCBU_MIN + ":" + RECIPIENT_PERCBU_MAX + ")");
                else
                    throw new DbcGoFormatDTOException(
                            "I valori percentuale BU, capacit\u00ef\u00bf\u00bd totale devono essere compresi rispettivamente in ("
                                    + RECIPIENT_PERCBU_MIN + ":" + RECIPIENT_PERCBU_MAX + "), ("
                                    + RECIPIENT_CAPTOT_MIN + ":" + RECIPIENT_CAPTOT_MAX + ")");
            }

            // Both values at -1 would be a request with nothing to change, so it is rejected
            // before any write.
            if (perc_bu == -1 && capacita_totale == -1) {
                logSecurityAction(ActionLogMapping.ModificaMovimentazioneRecipient, map, "AOM = " + aom, false);
                throw new DbcGoFormatDTOException(
                        "I valori di capacit\u00ef\u00bf\u00bd totale e percentuale BU non possono essere entrambi nulli");
            }

            // The new values are written before the date is checked, so a past date below fails
            // after these updates.
            if (perc_bu != -1)
                evasioneDAO.aggiornaPercBUNuovaRecipient(aom, perc_bu);
            if (capacita_totale != -1)
                evasioneDAO.aggiornaCapacitaTotaleNuovaRecipient(aom, capacita_totale);

            // With no date the current time is used, so the usage date then depends only on the
            // daily limit.
            if (date == null)
                data_utilizzo = new Date();
            else
                data_utilizzo = date;

            // Adjusts data_utilizzo in place to the limit hour of today, the next day or the next
            // non-festive day, and throws for a past date; the caller's Date object is changed
            // too.
            this.getDataUtilizzoRecipient(data_utilizzo);
            evasioneDAO.aggiornaDataUtilizzoRecipient(aom, data_utilizzo);

            log.write("1706", "PERCENTUALE BU - CAPACITA RECIPIENT: " + perc_bu + " - " + capacita_totale);
            logSecurityAction(ActionLogMapping.ModificaMovimentazioneRecipient, map, "AOM = " + aom, true);
            return data_utilizzo;

        } catch (DbcGoFormatDTOException ex) {
            log.write("1707", "PERCENTUALE BU - CAPACITA RECIPIENT: " + perc_bu + " - " + capacita_totale);
            logSecurityAction(ActionLogMapping.ModificaMovimentazioneRecipient, map, "AOM = " + aom, false);
            throw ex;
        } catch (Exception ex) {
            logSecurityAction(ActionLogMapping.ModificaMovimentazioneRecipient, map, "AOM = " + aom, false);
            log.write("1708", "PERCENTUALE BU - CAPACITA RECIPIENT: " + perc_bu + " - " + capacita_totale);
            ex.printStackTrace();
            throw new RemoteException("Exception in updateMovimentazioneRecipient", ex);
        }
    }

    /**
     * Computes the donor usage date from the time of day. Example with limit 10:00:00: at 09:30
     * the date becomes today at 10:00 and 0 is returned; at 11:00 it becomes tomorrow at 10:00 and
     * 1 is returned.
     */
    private int getDataUtilizzo(Date data_utilizzo, String sDateLimit) throws Exception {

        /*
         * Se l'ora attuale precede il limite giornaliero la data di utilizzo
         * viene impostata a oggi all'ora limite (ritorna 0), altrimenti a
         * domani all'ora limite (ritorna 1)
         */
        int ret = -1;
        // The decision uses the current time, not the incoming date, which is only overwritten
        // with the result.
        Date oggi = new Date();
        Date oggi_10 = DateUtils.getTodayWithHour(sDateLimit);
        Date domani_10 = DateUtils.getTomorrowWithHour(sDateLimit);
        boolean before_10 = oggi.before(oggi_10);
        if (before_10) {
            // prima del limite: oggi
            data_utilizzo.setTime(oggi_10.getTime());
            ret = 0;
        } else {
            // dopo il limite: domani
            data_utilizzo.setTime(domani_10.getTime());
            ret = 1;

        }

        return ret;
    }

    /**
     * Classifies the requested date with DateUtils.compare. A past date throws; today behaves like
     * getDataUtilizzo and returns 0 or 1; a future date is moved past festivities, given the limit
     * time and returns 2. The input Date is changed in place.
     */
    private int getDataUtilizzoRecipient(Date data_utilizzo, String sDateLimit) throws Exception {

        int ret = -1;

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

        log.write("9999", "input date [" + sdf.format(data_utilizzo) + "]");

        // -1 means before today, 0 today and 1 a future day; any other value is reported as a date
        // error.
        int compare = DateUtils.compare(data_utilizzo);

        switch (compare) {
        // data passata
        case -1:
            log.write("9999", "passato");
            throw new Exception("Richiesta ricevuta da updateMovimentazioneRecipient con data precedente a oggi "
                    + sdf.format(data_utilizzo));

            // data di oggi
        case 0:
            // For today the requested time is ignored: the result is today at the limit if the
            // limit has not passed yet, otherwise tomorrow at the limit.
            log.write("9999", "e' oggi");

            // 1 controllo se l'utente vuole una data di oggi
            Date oggiLimit = DateUtils.getTodayWithHour(sDateLimit);
            log.write("9999", "Today limit [" + sdf.format(oggiLimit) + "]");
            // Only the current moment decides between today and tomorrow, so a request made after
            // the limit always moves to the next day.
            Date rightNow = GregorianCalendar.getInstance().getTime();
            log.write("9999", "Right Now [" + sdf.format(rightNow) + "]");
            boolean isRightNowBeforeLimit = rightNow.before(oggiLimit);
            log.write("9999", "Right Now is " + (isRightNowBeforeLimit ? "" : "NOT ")
                    + "before Today limit");

            Date oggi_10 = DateUtils.getTodayWithHour(sDateLimit);
            Date domani_10 = DateUtils.getTomorrowWithHour(sDateLimit);

            // Example with limit 10:00:00 at 08:00: the date becomes today at 10:00 and 0 is
            // returned.
            if (isRightNowBeforeLimit) {
                ret = 0;
                data_utilizzo.setTime(oggi_10.getTime());
                log.write("9999", "Data impostata [" + sdf.format(oggi_10) + "]");

            } else {
                ret = 1;
                data_utilizzo.setTime(domani_10.getTime());
                log.write("9999", "Data impostata [" + sdf.format(domani_10) + "]");

            }

            break;

        // data futura
        case 1:
            // The limit string must have three colon-separated parts, hours, minutes and seconds,
            // or the limit parsers throw.
            log.write("9999", "futuro");
            int hLimit = this.getHLimit(sDateLimit);
            int mLimit = this.getMLimit(sDateLimit);
            int sLimit = this.getSLimit(sDateLimit);

            // 1 controllo se la data e' festiva
            String data_utilizzo_s = DateUtils.dateToString(data_utilizzo, "yyyy-MM-dd");
            // The festivity check works on the yyyy-MM-dd string, so the time of day plays no
            // part.
            boolean isF = DateUtils.isFestivity(data_utilizzo_s);
            log.write("9999", "Data scelta " + data_utilizzo_s + " e\' festiva: " + isF);
            Date dataUtilizzoNonFestiva = null;
            // Each pass computes the candidate as one working day after data_utilizzo and rechecks
            // whether that candidate is festive.
            while (isF) {
                dataUtilizzoNonFestiva = DateUtils.aggiungiGiorniLavorativi(data_utilizzo, 1);
                log.write("9999", "Controllo la data [" + sdf.format(dataUtilizzoNonFestiva) + "]..");
                isF = DateUtils.isFestivity(DateUtils.dateToString(dataUtilizzoNonFestiva, "yyyy-MM-dd"));
                log.write("9999", ".. e\' festiva: " + isF);
            }

            // When the requested day is not festive, the requested day itself is kept.
            if (dataUtilizzoNonFestiva == null)
                dataUtilizzoNonFestiva = data_utilizzo;

            // setto le ore
            dataUtilizzoNonFestiva = DateUtils.setHourAndMinute(dataUtilizzoNonFestiva, hLimit, mLimit, sLimit);
            // The chosen day now has the limit time, for example a future working day at 15:20
            // becomes that day at 10:00:00 with limit 10:00:00.
            log.write("9999", "dataUtilizzoNonFestiva: " + dataUtilizzoNonFestiva);

            data_utilizzo.setTime(dataUtilizzoNonFestiva.getTime());
            log.write("9999", "Data impostata [" + sdf.format(dataUtilizzoNonFestiva) + "]");

            // 2 tells callers the date was a future day and is now pinned to its limit time.
            ret = 2;
            break;

        default:
            log.write("9999", "errore");
            throw new Exception("Richiesta ricevuta da updateMovimentazioneRecipient con errore nella data "
                    + sdf.format(data_utilizzo));
        }
        return ret;
    }

    /**
     * Reads the recipient daily limit from Resources and delegates; any failure is rethrown as
     * RemoteException carrying only its text.
     */
    private int getDataUtilizzoRecipient(Date data_utilizzo) throws Exception {

        try {
            String sDateLimit = Resources.getDayLimitUpdateMovementRecipient();

            return this.getDataUtilizzoRecipient(data_utilizzo, sDateLimit);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RemoteException(ex.toString());

        }
    }

    /**
     * The adjusted date is discarded; only the code is returned, based on the current time.
     */
    @Override
    public int getDataUtilizzoRecipient() throws RemoteException {
        // Restituisce 0 se l'ora attuale precede il limite giornaliero del recipient, 1 altrimenti
        Date data_utilizzo = new Date();
        try {
            return this.getDataUtilizzoRecipient(data_utilizzo);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RemoteException(ex.toString());

        }
    }

    /**
     * The caller's date is adjusted in place, and the return value is 0, 1 or 2 as computed by the
     * two-argument getDataUtilizzoRecipient.
     */
    @Override
    public int getNewDataUtilizzoRecipient(Date data_utilizzo) throws RemoteException {
        log.write("9999", "START getNewDataUtilizzoRecipient data_utilizzo : " + data_utilizzo);
        try {
            return this.getDataUtilizzoRecipient(data_utilizzo);
        } catch (Exception ex) {
            ex.printStackTrace();
            log.write("9999", "Exception getNewDataUtilizzoRecipient data_utilizzo : " + data_utilizzo);
            throw new RemoteException(ex.toString());
        }
    }

    /**
     * The donor variant uses the donor limit and getDataUtilizzo, so it never checks for past
     * dates or festivities and returns only 0 or 1.
     */
    @Override
    public int getDataUtilizzoDonor() throws RemoteException {
        Date data_utilizzo = new Date();
        String sDateLimit = Resources.getDayLimitUpdateMovementDonor();
        try {
            return this.getDataUtilizzo(data_utilizzo, sDateLimit);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RemoteException(ex.toString());

        }
    }

    /**
     * 9 is also the enable flag checked in handleMessage.
     */
    @Override
    protected int getSystemControllerProvider() {

        return 9;
    }

    /**
     * Formats with a dot decimal separator regardless of the default locale and without grouping,
     * for example 1234.5 with the credit pattern gives "1234.50".
     */
    protected String formatFloat(float number, String format) {
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        // The other symbols come from the default locale; only the decimal separator is forced, so
        // getDonorTCReqDTO can parse the result with Float.
        dfs.setDecimalSeparator('.');
        DecimalFormat myFormatter = new DecimalFormat(format, dfs);
        myFormatter.setGroupingUsed(false);
        return myFormatter.format(number);
    }

    /**
     * TC messages carry the notification as payload with type 6; the donor TC send rereads only
     * the flag and uses the payload for everything else.
     */
    private UniqueIdNotificationMessage creaNotificationMessageDonorTCOut(MnpDbcgoNotificaDonTcOut notifica,
            String processo) {
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
        messaggio.setTracciato(notifica);
        messaggio.setProcessType(processo);
        messaggio.setSystemProvider(100);
        messaggio.setNotificationType(String.valueOf(6));
        messaggio.setUnique_id(notifica.getUniqueId());
        return messaggio;
    }

    /**
     * Same as the donor TC builder but with type 7, dispatched to inviaVariazioneStatoRecipientTC.
     */
    private UniqueIdNotificationMessage creaNotificationMessageRecipientTCOut(MnpDbcgoNotificaRecTcOut notifica,
            String processo) {
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
        messaggio.setTracciato(notifica);
        messaggio.setProcessType(processo);
        messaggio.setSystemProvider(100);
        messaggio.setNotificationType(String.valueOf(7));
        messaggio.setUnique_id(notifica.getUniqueId());
        return messaggio;
    }

    /**
     * Moves the cut-over date of a whole donor group. Group code and date are required, or
     * DbcGoFormatDTOException is thrown. When RichiestaDonorManager allows it, every request is
     * updated, a DBCGO notification is sent for each and the session is flushed, with esito 1;
     * otherwise esito 0. Other failures become RemoteException.
     */
    @Override
    public DbcGoUpdateDco updateDataCutOverPrjHoc(DbcGoUpdateDco dbcGoUpdateDco) throws RemoteException,
            DbcGoFormatDTOException {
        if (!Func.isNull(dbcGoUpdateDco.getCodiceGruppo())
                && dbcGoUpdateDco.getDataCutOverToUpdate() != null) {
            try {
                log.write("9999", "RICEVUTA RICHIESTA DI UPDATE DCO PER CODICE GRUPPO : "
                        + dbcGoUpdateDco.getCodiceGruppo() + " CON DCO :"
                        + DateUtils.toDcoString(dbcGoUpdateDco.getDataCutOverToUpdate()));
                // The applicability check also receives the DTO and the log, so it may record
                // details on them before the decision.
                if (RichiestaDonorManager.isUpdateDataCutOverApplicabile(dbcGoUpdateDco.getCodiceGruppo(),
                        dbcGoUpdateDco.getDataCutOverToUpdate(), dbcGoUpdateDco, log)) {

                    // The no-argument BO performs the group update and returns the changed
                    // requests, each of which is then notified through its own BO.
                    RichiestaDonorBO donorBO = new RichiestaDonorBO();
                    // 1 - UPDATE DCO
                    List updatedRequests = donorBO.updateDco(dbcGoUpdateDco.getCodiceGruppo(), dbcGoUpdateDco
                            .getDataCutOverToUpdate());
                    // 2 - SEND NOTIFICHE DBCGO
                    Iterator itx = updatedRequests.iterator();
                    while (itx.hasNext()) {
                        MnpGestioneRichiesta mnpGestioneRichiesta = (MnpGestioneRichiesta) itx.next();
                        new RichiestaDonorBO(mnpGestioneRichiesta.getIdRichiesta())
                                .notificaUpdateDcoDbcgo(mnpGestioneRichiesta);
                    }
                    // A fresh DAO is created only to reach the session and flush it, so the
                    // cut-over updates and notifications are written before the reply is built.
                    MnpGestioneRichiestaDAO dao = new MnpGestioneRichiestaDAO();
                    dao.getSession().flush();

                    dbcGoUpdateDco.setNumRichiesteUpdate(updatedRequests.size());
                    dbcGoUpdateDco.setEsito(1);
                    dbcGoUpdateDco
                            .setMessaggio("La richiesta di update dco codice gruppo : "
                                    + dbcGoUpdateDco.getCodiceGruppo()
                                    + " con dco :"
                                    + DateUtils
                                            .toDcoString(dbcGoUpdateDco.getDataCutOverToUpdate())
                                    + " e\' stata eseguita con successo. La modifica sara\' visibile sul sistema DBC-GO al piu\' presto.");

                    log.write("9999", "LA RICHIESTA DI UPDATE DCO CODICE GRUPPO : "
                            + dbcGoUpdateDco.getCodiceGruppo() + " CON DCO :"
                            + DateUtils.toDcoString(dbcGoUpdateDco.getDataCutOverToUpdate())
                            + " E\' STATA ESEGUITA CON SUCCESSO");
                    log.write("9999", "NUMERO DI RICHIESTE AGGIORNATE PER IL GRUPPO "
                            + dbcGoUpdateDco.getCodiceGruppo() + " : " + updatedRequests.size());

                } else {
                    log.write("9999", "LA RICHIESTA DI UPDATE DCO CODICE GRUPPO : "
                            + dbcGoUpdateDco.getCodiceGruppo() + " NON E\' APPLICABILE");
                    // Only esito is set when the update is not applicable; count and message keep
                    // whatever the caller sent.
                    dbcGoUpdateDco.setEsito(0);
                }

                return dbcGoUpdateDco;

            } catch (Exception ex) {
                ex.printStackTrace();
                throw new RemoteException(ex.toString());
            }

        } else
            throw new DbcGoFormatDTOException("Campi obbligatori mancanti : codice gruppo , data cut over");
    }

    /**
     * These three parsers split the limit on ":" and read one part each, for example "10:30:00"
     * gives 10, 30 and 0; a missing part throws ArrayIndexOutOfBoundsException and a non-numeric
     * part NumberFormatException.
     */
    private int getHLimit(String limit) {
        String[] s = limit.split(":");
        return new Integer(s[0]).intValue();
    }

    private int getMLimit(String limit) {
        String[] s = limit.split(":");
        return new Integer(s[1]).intValue();
    }

    private int getSLimit(String limit) {
        String[] s = limit.split(":");
        return new Integer(s[2]).intValue();
    }

}
