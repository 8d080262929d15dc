/*
 * Singleton controller that carries portability requests and their status notifications between
 * the BIT interface, the database tables behind the Mnp* and Hz* DAOs and the internal message
 * queue. Inbound traces are validated and saved with daScodare=1, as MnpBitInRec or MnpBitScartiIn
 * rows or, for home-zone XML, as HzBitIn or HzBitScartiIn rows. They are then announced by a
 * UniqueIdNotificationMessage that carries only the row's unique id. handleMessage later receives
 * that message, reloads the row and, inside the dequeue window, advances the request and sets
 * daScodare to 0. Outbound status changes take the same save-then-enqueue path and end in a
 * fixed-width or XML trace, sent through InfobusHandler or written by DbcInfobusDAO. Rows handled
 * outside the window are parked at daScodare=3, and the manageQueue methods and recuperoQueue
 * re-enqueue rows still at 1 or 3 after a timer tick or a restart.
 */
package mnp.systemcontroller.bit;

import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.crontab.utility.SecurityLogger;
import mnp.database.AnagOperatori;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.BitDAO;
import mnp.database.dao.RichiestaHZDAO;
import mnp.database.dao.bitrecipient.DbcInfobusDAO;
import mnp.database.hb.dao.MnpBitInRecDAO;
import mnp.database.hb.dao.MnpBitNotificaDonorOutDAO;
import mnp.database.hb.dao.MnpBitOutRecDAO;
import mnp.database.hb.dao.MnpBitScartiInDAO;
import mnp.database.hb.dao.homezone.HzBitInDAO;
import mnp.database.hb.dao.homezone.HzBitOutDAO;
import mnp.database.hb.dao.homezone.HzBitScartiInDAO;
import mnp.database.hb.dto.MnpBitInRec;
import mnp.database.hb.dto.MnpBitNotificaDonorOut;
import mnp.database.hb.dto.MnpBitOutRec;
import mnp.database.hb.dto.MnpBitScartiIn;
import mnp.database.hb.dto.homezone.HzBitIn;
import mnp.database.hb.dto.homezone.HzBitOut;
import mnp.database.hb.dto.homezone.HzBitScartiIn;
import mnp.database.hb.types.CausaleDesc;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.exception.SystemDisabledException;
import mnp.exception.controller.RuleException;
import mnp.exception.infobus.IBSendException;
import mnp.jms.MessageHandler;
import mnp.manager.homezone.RequestManagerHZ;
import mnp.objects.InfobusNotificationMessage;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.RichiestaHZ;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.proxy.ToWTC.InfobusHandlerException;
import mnp.recovery.RecoveryIF;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.bit.format.BitNotifyOutFormatController;
import mnp.systemcontroller.bit.handler.BitEventDispatcherFactory;
import mnp.systemcontroller.eventhandler.EventHandlerIF;
import mnp.systemcontroller.formatcontroller.BitFormatController;
import mnp.systemcontroller.formatcontroller.HZBitInFormatController;
import mnp.systemcontroller.formatcontroller.HZBitOutFormatController;
import mnp.systemcontroller.homezone.HomeZoneServiceIF;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.HZMap;
import mnp.utility.Resources;

import org.hibernate.criterion.Restrictions;

import tim.infobus.data.TID;

/** Controller di sistema dei messaggi BIT.
 */

public class BITController extends SystemController implements HomeZoneServiceIF, RecoveryIF {

    /**
     * Il codiceLog generale della classe
     */
    private static final String codiceLog = "GE";
    /**
     * Prefixed, with no separator, to the TIPO_NOTIFICA log line that handleMessage writes for
     * every incoming message.
     */
    private static final String versione = "2.0.9.1";
    /**
     * Per implementare il singleton
     */
    private static BITController onlyInstance;
    /**
     * Oggetto contente la configurazione del sistema
     */
    private InternalSystemControllerConfigIF configIF;
    /**
     * Factory che istanzia il servizio corretto per gli eventi
     */
    protected BitEventDispatcherFactory handlerFactory = null;
    /**
     * Carattere che fa da separatore per il tracciato nel campo della causale Rifiuto composita
     */
    public final static String BIT_CAUSALE_NOT_REC_OUT_SEPARATOR = "|";
    /**
     * lunghezza del tipo di spedizione
     */
    private final static int TIPO_SPEDIZIONE = 2;
    /**
     * lunghezza dell'identificativo della richiesta BIT
     */
    private final static int ID_RICHIESTA = 18;
    /**
     * lunghezza dello stato della richiesta BIT
     */
    private final static int STATO_RICHIESTA = 30;
    /**
     * lunghezza della causale rifiuto della richiesta BIT
     */
    private final static int CAUSALE_RIFIUTO = 1000;
    /**
     * lunghezza della data ed ora effettiva della validazione
     */
    private final static int DATA_ORA_EFFETTIVA_VALIDAZIONE = 19;
    /**
     * lunghezza della data Cut Over
     */
    private final static int DATA_CUT_OVER = 10;
    /**
     * lunghezza del nome del file di trasferimento parziale
     */
    private final static int NOME_FILE_TP = 28;
    /**
     * lunghezza credito trasferito
     */
    private final static int CREDITO = 8;
    /**
     * lunghezza della data notifica del credito trasferito
     */
    private final static int DATA_NOTIFICA_CREDITO = 8;
    /**
     * lunghezza dell'ora notifica del credito trasferito
     */
    private final static int ORA_NOTIFICA_CREDITO = 5;

    /**Il DAO per la lettura della tabella BIT
     */
    private BitDAO bitDAO;
    /**Il DAO per accedere alla tabella HZ_BIT_IN
     */
    private HzBitInDAO hzBitInDAO;
    /**
     * Il DAO per accedere alla tabella HzBitOut
     */
    private HzBitOutDAO hzBitOutDAO;
    /**Il DAO per accedere alla tabella HzBitScartiIn
     */
    private HzBitScartiInDAO hzBitScartiInDAO;
    /**
     * Oggetto Hibernate per la lettura dela tabella MnpBitNotificaDonorOut
     */
    private MnpBitNotificaDonorOutDAO mnpBitNotificaDonorOutDAO;
    /**
     * Oggetto Hibernate per la lettura della tabella MNP_BIT_IN_REC
     */
    private MnpBitInRecDAO mnpBitInRecDAO;
    /**
     * Oggetto Hibernate per la lettura della tabella MnpBitScartiIn
     */
    private MnpBitScartiInDAO mnpBitScartiInDAO;
    /**
     * Oggetto Hibernate per la lettura della tabella MnpBitOutRec
     */
    private MnpBitOutRecDAO mnpBitOutRecDAO;
    /**
     * Il DAO per l'adapter di DBC
     */
    private DbcInfobusDAO dbcInfobusDAO;
    /**
     * Oggetto per creare oggetti di tipo HZBitOut
     */
    private final static HZBitOutFormatController outFormatter = new HZBitOutFormatController();
    /**
     * Oggetto per creare oggetti di tipo HZBitIn
     */
    private final static HZBitInFormatController inFormatter = new HZBitInFormatController();

    /**
     * restituisce l'istanza del controller
     */
    public static BITController getInstance() throws Exception {
        // Passes a null configuration, so it works only after the singleton was built with a real
        // one. On a first call the constructor throws InstantiationException and onlyInstance
        // stays null.
        return getInstance(null);
    }

    /**
     * restituisce l'istanza del controller, creandola con la configIF fornita
     */
    public static BITController getInstance(InternalSystemControllerConfigIF configIF) throws Exception {
        // A configuration passed after the singleton exists is ignored. Use updateConfiguration to
        // replace it.
        if (onlyInstance == null)
            onlyInstance = new BITController(configIF);
        return onlyInstance;
    }

    /**
     * metodo costruttore privato
     */
    private BITController(InternalSystemControllerConfigIF configIF) throws Exception {
        // The DAOs, the dispatcher factory and logging are all set up before the configuration
        // check. When configIF is null, that work is done and then discarded, because the
        // exception stops the assignment in getInstance.
        try {
            mnpBitInRecDAO = new MnpBitInRecDAO();
            mnpBitScartiInDAO = new MnpBitScartiInDAO();
            mnpBitOutRecDAO = new MnpBitOutRecDAO();
            bitDAO = new BitDAO();
            hzBitInDAO = new HzBitInDAO();
            hzBitOutDAO = new HzBitOutDAO();
            hzBitScartiInDAO = new HzBitScartiInDAO();
            handlerFactory = new BitEventDispatcherFactory();
            mnpBitNotificaDonorOutDAO = new MnpBitNotificaDonorOutDAO();
            
            dbcInfobusDAO = new DbcInfobusDAO();
            this.logInit(codiceLog);
            if (configIF == null) {
                throw new InstantiationException("Errore nell'inizializzazione " +
                        "della configurazione del controller " +
                        this.getClass().getName());
            }
            this.configIF = configIF;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * metodo che inizializza i timer per ogni task schedulato
     * utilizzato solo per i rollback applicativi a caldo
     */
    protected void initTimer() throws Exception {
        try {
            System.out.println("##### BITController: Inizializzazione dei timers per" +
                    " i rollback applicativi");
            // The flag true is handed to the inherited initRollbackTimers. A failure is printed
            // and rethrown so that startup reports it instead of running without timers.
            initRollbackTimers(true);
        } catch (Exception e) {
            System.out.println("ERRORE initRollbackTimers(true)");
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Il metodo si occupa di instradare l'evento della richiesta sul servizio corretto
     * @param event int richiesta dell'operazione da eseguire
     * @param requestBO RequestIF oggetrto facade per la richiesta
     * @param param Object parametro in ingresso
     */
    public void notifySingleEvent(int event, RequestIF requestBO, Object param) throws Exception {
        EventHandlerIF handler = null;
        try {
            // The factory chooses the handler from the event code alone, and the handler does all
            // the work with the request facade and the parameter. Nothing is logged or changed
            // here.
            handler = handlerFactory.getEventHandlerFromEvent(event, log);
            handler.processSingleEvent(event, requestBO, param);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Metodo che processa i messaggi in arrivo dalla coda
     *
     * @param messaggio
     * @throws IBSendException
     * @throws RuleException
     * @throws Exception
     */
    public void handleMessage(NotificationMessage messaggio) throws IBSendException, RuleException, SystemDisabledException, Exception {
        // Parsed before the try, so a non-numeric type throws NumberFormatException without the
        // 5903 log and without the recovery attempt below.
        int notificationtype = Integer.parseInt(messaggio.getNotificationType());
        log.write("5900", versione + "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
           // When the inherited check reports this JMS id as already recorded, the message is
           // logged and dropped. insertJMSMessageID is called only after successful processing, so
           // a message that completed once is not processed again on redelivery.
           if (this.checkJMSMessageID(messaggio.getMessageID())) { 
               log.write("0077", Func.getFieldDescription(messaggio));
               log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
               return;
           }
        
        try {
                // Types 1, 3 and 13 are inbound activations, and 13 reads the discard table
                // instead of the accepted one. Type 4 is an outbound status notification, types 9
                // and 10 are home-zone outbound and inbound, and types 11, 12 and 14 go to
                // dispatcher handlers.
                switch (notificationtype) {
                    case 1:
                    case 3:
                    case 13:
                        //Acquisisci_Attivazione (NC001)
                        acquisisciAttivazione(
                                ((UniqueIdNotificationMessage) messaggio).getUnique_id(),
                                notificationtype,
                                messaggio.getMessageID());
                        break;
                    case 4:
                        //Notifica variazione di stato (NC002)
                        inviaNotificaBit((UniqueIdNotificationMessage) messaggio);
                        break;
                    case 9:
                        processaNotificaHZ(messaggio);
                        break;
                    case 10:
                        processaRichiestaHZ(messaggio);
                        break;
                    case 11:
                        inviaNotificaTcBit(messaggio);
                        break;
                    case 12:
                        inviaNotificaPPBUBit(messaggio);
                        break;    
                    case 14:
                        inviaNotificaDonorOutBit(messaggio);
                        break;    
                    default:
                        // An unknown type is stored as a discard before logging, so the message is
                        // consumed rather than failed back to the queue.
                        discardMessage(messaggio);
                        log.write("0032", "Tipo notifica sconosciuto" + "TRACCIATO :[" + (String) messaggio.getTracciato() + "]");
                        log.write("5911", "Tipo notifica sconosciuto" + "TRACCIATO :[" + (String) messaggio.getTracciato() + "]");
                        break;
                }
                log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
                return;
            
                
        } catch (IBSendException ibe) {
            // IBSendException and RuleException are rethrown as new exceptions of the same type.
            // The caller can therefore tell a send failure, or a failed ordering rule, from any
            // other error and put the message back on the queue.
            log.write("5903", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
            throw new IBSendException("Messaggio reinserito in coda perch\u00ef\u00bf\u00bd " + ibe.toString());
        } catch (RuleException re) {
            log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
            throw new RuleException("Messaggio reinserito in coda perch\u00ef\u00bf\u00bd le regole di precedenza non sono rispettate");
        } catch (Throwable th) {
            // Every other failure, Errors included, ends as a plain Exception. When recovery is
            // on, the inherited checkMessageRecovering first receives the message and the error
            // text.
            th.printStackTrace();
            if (Resources.isRecoveryOn()) {
                log.write("9999", "Tentativo di recupero del messaggio: " + messaggio.getMessageID());
                checkMessageRecovering(messaggio, th.toString());
            }
            log.write("5903", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
            throw new Exception(th.toString());
        }
    }

    /**
     * metodo che serve per verificare se uno stato da notificare e' impostabile
     * alla base dei precedenti che sono gia' stati notificati
     * @param msg_notificati HashSet: Set degli stati da notificare
     * @param mnpBitOutRec MnpBitOutRec: Contiene lo stato da notificare
     */
    private boolean checkInvio(HashSet msg_notificati, MnpBitOutRec mnpBitOutRec) {

        // The state about to be sent is checked against the set of states already sent for the
        // same request. For example, EVASA passes only once ATTESAEVASIONE is in the set, and
        // ACCETTATA only once VALIDATA is. A null state throws NullPointerException at the first
        // comparison.
        String stato2notify = mnpBitOutRec.getStatoRichiesta();

        // ACQUISITA and ACCODATA start a chain, so they need no predecessor.
        if (stato2notify.equalsIgnoreCase("ACQUISITA")) {
            return true;
        }
        if (stato2notify.equalsIgnoreCase("ACCODATA")) {
            return true;
        }
        if (stato2notify.equalsIgnoreCase("INVIATA")) {
            if (msg_notificati.contains("ACQUISITA") || msg_notificati.contains("ACCODATA")) {
                return true;
            }
            return false;
        }
        if (stato2notify.equalsIgnoreCase("SCARTATAPRESAINCARICO")) {
            if (msg_notificati.contains("INVIATA")) {
                return true;
            }
            return false;
        }
        // PRESAINCARICO needs INVIATA and is refused once VALIDATA or ANNULLATA has been sent,
        // even when INVIATA is present.
        if (stato2notify.equalsIgnoreCase("PRESAINCARICO")) {
            if (msg_notificati.contains("INVIATA") &&
                    !msg_notificati.contains("VALIDATA") &&
                    !msg_notificati.contains("ANNULLATA")) {
                return true;
            }
            return false;
        }
        if (stato2notify.equalsIgnoreCase("RIFIUTATA")) {
            if (msg_notificati.contains("INVIATA") ||
                    msg_notificati.contains("PRESAINCARICO")) {
                return true;
            }
            return false;
        }
        if (stato2notify.equalsIgnoreCase("SOSPESA PER PROGETTI AD HOC")) {
            if (msg_notificati.contains("INVIATA") ||
                    msg_notificati.contains("PRESAINCARICO")) {
                return true;
            }
            return false;
        }
        // A reason list that contains the forced-cancel code skips all remaining rules, including
        // the ANNULLATA queries below. This test is reached only by states not matched above.
        if (mnpBitOutRec.getCausaleRifiuto() != null && mnpBitOutRec.getCausaleRifiuto().getCausaliCodList() != null
                && mnpBitOutRec.getCausaleRifiuto().getCausaliCodList().contains("ANNULLATA FORZATAMENTE DA GUI")) {
            return true;
        }
        if (stato2notify.equalsIgnoreCase("ANNULLATA")) {
            try {
                // devo controllare che non ci sia gia un' altra richiesta
                // in attesa di spedizione per il medesimo ID_RICHIESTA E ID_RICHIESTA_DBC
                HashSet msg_not = getListaNotificheEffettuate(mnpBitOutRec.getIdRichiesta(), 
                                                              mnpBitOutRec.getIdRichiestaDbc(), 
                                                              1);
                // For ANNULLATA the set passed in is not used; the table is queried again. Any row
                // of the same request and DBC id still at daScodare=1 blocks the cancellation. The
                // row being sent was set to 0 and flushed in inviaNotificaBit, so it does not
                // count against itself.
                if (!msg_not.isEmpty()) return false;
                // devo controllare se non ci sono richieste con da_scodare=3
                // per il medesimo ID_RICHIESTA E ID_RICHIESTA_DBC
                msg_not = getListaNotificheEffettuate(mnpBitOutRec.getIdRichiesta(), 
                                                      mnpBitOutRec.getIdRichiestaDbc(), 
                                                      3);
                // A row parked at daScodare=3 also blocks it. ANNULLATA is sent only when both
                // queries return empty sets.
                if (msg_not.isEmpty()) return true;
                return false;
             } catch (Exception ex) {
                // A query failure counts as a broken rule, which processaInvioNotificaBIT turns
                // into RuleException.
                return false;
            }
        }
        if (stato2notify.equalsIgnoreCase("VALIDATA")) {
            if (msg_notificati.contains("INVIATA") ||
                    msg_notificati.contains("PRESAINCARICO") ||
                    msg_notificati.contains("SOSPESA PER PROGETTI AD HOC") ||
                    msg_notificati.contains("ATTESASCIVOLOTACS")) {
                return true;
            }
            return false;
        }
        if (stato2notify.equalsIgnoreCase("ACCETTATA")) {
            if (msg_notificati.contains("VALIDATA")) {
                return true;
            }
            return false;
        }
        if (stato2notify.equalsIgnoreCase("ATTESAEVASIONE")) {
            if (msg_notificati.contains("ACCETTATA")) {
                return true;
            }
            return false;
        }
        if (stato2notify.equalsIgnoreCase("EVASA")) {
            if (msg_notificati.contains("ATTESAEVASIONE")) {
                return true;
            }
            return false;
        }
        if (stato2notify.equalsIgnoreCase("ATTESASCIVOLOTACS")) {
            if (msg_notificati.contains("ACQUISITA") ||
                    msg_notificati.contains("ACCODATA")) {
                return true;
            }
            return false;
        }
        // Any state not named above, such as TRASFERITO or SCARTATA, is sent without an ordering
        // check.
        return true;

    }

    /**
     * funzione per processare le notifiche. Se il messaggio e' nella finestra
     * temporale di scodamento, la notifica e' scodata e processata, altrimenti
     * e messa nella tabella in attesa di notifica periodica
     * @param messaggio UniqueIdNotificationMessage
     * @throws InfobusHandlerException
     * @throws Exception
     */
    private void inviaNotificaBit(UniqueIdNotificationMessage messaggio) throws IBSendException, RuleException, Exception {

        MnpBitOutRec mnpBitOutRec = null;

        // The lookup runs outside the try. A unique id with no row fails with
        // IndexOutOfBoundsException from get(0) before the 0007 log.
        List notificheTrovate = mnpBitOutRecDAO.findByProperty("uniqueId", (Object)
                messaggio.getUnique_id());
        mnpBitOutRec = (MnpBitOutRec) notificheTrovate.get(0);
        try {

            // The inherited messaggioDaScodare decides whether processing happens now. Otherwise
            // the row is parked and manageQueueRestore re-enqueues it later.
            if (messaggioDaScodare()) {
               
                //FIXME CONDIZIONE DI RECOVERY
                if (checkDaScodareXRecovery(messaggio)) {
                    // Reached when a redelivered message is still in the recovery store. The row
                    // has just been set to 0 by checkDaScodareXRecovery, and nothing is sent. The
                    // return also skips insertJMSMessageID and cancellaMsgRecovery.
                    log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
                    return;
                }
                // Enablement flag 0 is checked before the row is touched, so a disabled system
                // leaves daScodare at 1 for a later redelivery or restore.
                if (!configIF.getAbilitazione(0)) {
                    log.write("9999", "Sistema disabilitato");
                    log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
                    throw new SystemDisabledException();
                }

                // 0 marks a row already handled, 1 a row waiting for this message and 3 a row
                // parked outside the window.
                int da_scodare = mnpBitOutRec.getDaScodare().intValue();

                // Only 1 leads to a send. 0 and 3 are only logged, and the JMS id is still
                // recorded below.
                switch (da_scodare) {
                    case 0: //Messaggio scodato gia' gestito
                    case 3: //Messaggio da non scodare
                        log.write("0078", "TRACCIATO :[" + Func.getFieldDescription(mnpBitOutRec) + "]");
                        break;

                    case 1://Messaggio da scodare
                        // da aggiungere gestione tipo di spedizione

                        mnpBitOutRec.setDaScodare(new Long(0));
                        // The send date is taken before the send itself, so it is set even if
                        // processaInvioNotificaBIT then fails.
                        mnpBitOutRec.setDataInvioEffettiva(new Date());

                        //          Merge Richiesta mnpBitOutRec
                        mnpBitOutRecDAO.merge(mnpBitOutRec);
                        // Flushing makes the new 0 state visible to the criteria queries in
                        // processaInvioNotificaBIT and checkInvio. Those queries rely on this row
                        // already counting as sent.
                        mnpBitOutRecDAO.flush();

                        //          Da vedere il problema relativo alla flush
                        processaInvioNotificaBIT(mnpBitOutRec);
                        break;

                    default:
                        // Any other daScodare value is reported as a request that does not exist
                        // on the database.
                        throw new Exception("la richiesta con unique_id:[" + mnpBitOutRec.getUniqueId() + "] non esistente sul DB");
                }
                // Recorded only after processing completes. A failure above leaves the id
                // unrecorded, so a redelivery is treated as new by the check in handleMessage.
                insertJMSMessageID(messaggio.getMessageID());
            } else {
                // Outside the window the message is consumed and the row waits at 3 until
                // manageQueueRestore sets it back to 1 and re-enqueues it.
                mnpBitOutRec.setDaScodare(new Long(3));

                //          merge Richiesta mnpBitOutRec
                mnpBitOutRecDAO.merge(mnpBitOutRec);
            }
            // Runs on both the processed and the parked path. It removes any recovery-store copy,
            // but only for redelivered messages.
            cancellaMsgRecovery(messaggio);
        } catch (Exception e) {
            log.write("0007", "MNP_BIT_OUT_REC");
            throw e;
        }
    }

    
    /**
     * funzione che serve per processare le notifiche attivazioni in ingresso da TC-Bit. 
     * @param messaggio NotificationMessage
     * @throws InfobusHandlerException
     * @throws Exception
     */
    private void inviaNotificaTcBit (NotificationMessage messaggio) throws NumberFormatException,
            UnsupportedOperationException, Exception {
        // Handles type 11. Parsing and the handler lookup are outside the try, so their failures
        // skip the 0003 log.
        int notificationType = Integer.parseInt(messaggio.getNotificationType());
        log.write("0001", " Smistamento messaggio versione 2.0.9.1");
        log.write("9999", " TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
        // The handler is chosen by notification type, unlike notifySingleEvent, which chooses by
        // event code.
        EventHandlerIF handler = handlerFactory.getEventHandlerFromNotificationType(notificationType, log);
        
        try {
            // A redelivered message still in the recovery store is finished by the handler's
            // scodaPerRecovery. The enablement check does not apply on that path.
            if (Resources.isRecoveryOn() && messaggio.isRedelivered() && checkRecoveredMessage(messaggio)) {
                    handler.scodaPerRecovery(messaggio);
            } else {
                    if (!configIF.getAbilitazione(0)) {
                        log.write("9999", "Sistema disabilitato");
                        throw new SystemDisabledException();
                    } 
                    // The second argument is true when processing falls outside the window, as it
                    // negates messaggioDaScodare. What the handler does with it is up to the
                    // handler.
                    handler.processHandleMessage(messaggio, !(messaggioDaScodare()));
            }
            // Reached on both branches, so the JMS id is recorded after a recovery completion as
            // well as after normal processing.
            insertJMSMessageID(messaggio.getMessageID());
            log.write("0002", " Smistamento messaggio");
        
        } catch (IBSendException ibe) {
            log.write("0003", " Smistamento messaggio");
            throw new IBSendException("Messaggio reinserito in coda perch\u00ef\u00bf\u00bd " + ibe.toString());
        } catch (RuleException re) {
            log.write("0003", " Smistamento messaggio");
            throw new RuleException("Messaggio reinserito in coda perch\u00ef\u00bf\u00bd le regole di precedenza non sono rispettate");
        } catch (Throwable th) {
           
        if (messaggio != null) {
            log.write("9999","ERRORE :[" + Func.getFieldDescription(messaggio.getTracciato()) + "]");
        }
        th.printStackTrace();
        log.write("0003", " Smistamento messaggio");
        throw new Exception(th.toString());
        }
   }

    /**
     * funzione che serve per processare le notifiche attivazioni in ingresso da PPBU-Bit. 
     * @param messaggio NotificationMessage
     * @throws InfobusHandlerException
     * @throws Exception
     */
    private void inviaNotificaPPBUBit (NotificationMessage messaggio) throws NumberFormatException,
            UnsupportedOperationException, Exception {
        // Same sequence as inviaNotificaTcBit, with the handler chosen for notification type 12.
        int notificationType = Integer.parseInt(messaggio.getNotificationType());
        log.write("0001", " Smistamento messaggio versione 2.0.9.1");
        log.write("9999", " TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
        EventHandlerIF handler = handlerFactory.getEventHandlerFromNotificationType(notificationType, log);
        
        try {
            if (Resources.isRecoveryOn() && messaggio.isRedelivered() && checkRecoveredMessage(messaggio)) {
                    handler.scodaPerRecovery(messaggio);
            } else {
                    if (!configIF.getAbilitazione(0)) {
                        log.write("9999", "Sistema disabilitato");
                        throw new SystemDisabledException();
                    } 
                    handler.processHandleMessage(messaggio, !(messaggioDaScodare()));
            }
            insertJMSMessageID(messaggio.getMessageID());
            log.write("0002", " Smistamento messaggio");
        
        } catch (IBSendException ibe) {
            log.write("0003", " Smistamento messaggio");
            throw new IBSendException("Messaggio reinserito in coda perch\u00ef\u00bf\u00bd " + ibe.toString());
        } catch (RuleException re) {
            log.write("0003", " Smistamento messaggio");
            throw new RuleException("Messaggio reinserito in coda perch\u00ef\u00bf\u00bd le regole di precedenza non sono rispettate");
        } catch (Throwable th) {
	           
        if (messaggio != null) {
            log.write("9999","ERRORE :[" + Func.getFieldDescription(messaggio.getTracciato()) + "]");
        }
        th.printStackTrace();
        log.write("0003", " Smistamento messaggio");
        throw new Exception(th.toString());
        }
    }
    

    /**
     * funzione che serve per processare le notifiche generate dal sistema mediante uno schedulatore. 
     * @param messaggio NotificationMessage
     * @throws InfobusHandlerException
     * @throws Exception
     */
    private void inviaNotificaDonorOutBit (NotificationMessage messaggio) throws NumberFormatException,
            UnsupportedOperationException, Exception {
        // Same sequence as inviaNotificaTcBit for type 14, the type that
        // creaUniqueIdNotificationMessage(MnpBitNotificaDonorOut) and manageQueueBitDonorOut put
        // on the queue.
        int notificationType = Integer.parseInt(messaggio.getNotificationType());
        log.write("0001", " Smistamento messaggio versione 2.0.9.1");
        log.write("9999", " TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
        EventHandlerIF handler = handlerFactory.getEventHandlerFromNotificationType(notificationType, log);
        
        try {
           
           if (Resources.isRecoveryOn() && messaggio.isRedelivered() && checkRecoveredMessage(messaggio)) {
                   handler.scodaPerRecovery(messaggio);
           } else {
                   if (!configIF.getAbilitazione(0)) {
                       log.write("9999", "Sistema disabilitato");
                       throw new SystemDisabledException();
                   } 
                   handler.processHandleMessage(messaggio, !(messaggioDaScodare()));
           }
           insertJMSMessageID(messaggio.getMessageID());
           log.write("0002", " Smistamento messaggio");
       
       } catch (IBSendException ibe) {
           log.write("0003", " Smistamento messaggio");
           throw new IBSendException("Messaggio reinserito in coda perch\u00ef\u00bf\u00bd " + ibe.toString());
       } catch (RuleException re) {
           log.write("0003", " Smistamento messaggio");
           throw new RuleException("Messaggio reinserito in coda perch\u00ef\u00bf\u00bd le regole di precedenza non sono rispettate");
       } catch (Throwable th) {
	           
       if (messaggio != null) {
           log.write("9999","ERRORE :[" + Func.getFieldDescription(messaggio.getTracciato()) + "]");
       }
       th.printStackTrace();
       log.write("0003", " Smistamento messaggio");
       throw new Exception(th.toString());
       }
   }
    
    /**
     * Rebuilds and sends the trace of an outbound row without the window, the enablement flag,
     * daScodare or checkInvio, and leaves the row unchanged.
     */
    public void inviaNotificaBitXrecupero(UniqueIdNotificationMessage messaggio) throws IBSendException, RuleException, Exception {

        String tracciato = null;
        MnpBitOutRec mnpBitOutRec = null;
        // An unknown unique id throws IndexOutOfBoundsException from get(0).
        List notificheTrovate = mnpBitOutRecDAO.findByProperty("uniqueId", (Object) messaggio.getUnique_id());
        mnpBitOutRec = (MnpBitOutRec) notificheTrovate.get(0);

        tracciato = this.creaTracciatoDaNotificare(mnpBitOutRec);
        // When DB_RICHVALIDAZ_ENABLED is set, the trace is written through DbcInfobusDAO with a
        // fresh TID instead of going out through InfobusHandler. processaInvioNotificaBIT and
        // retryIBSend use the same switch.
        if (Resources.DB_RICHVALIDAZ_ENABLED()) {
            dbcInfobusDAO.insertRichValidaz(tracciato, (new TID().toString()));
        } else {
            try {
                InfobusHandler handler = new InfobusHandler();
                handler.notificaBIT(tracciato, mnpBitOutRec.getIdRichiestaDbc());
                
            } catch (IBSendException ibse) {
                throw ibse;
            } catch (InfobusHandlerException e) {
                //Mi serve solo per far arrivare in erroreInvio l'eccezione InfobusHandlerException
                throw e;
            }
        }


    }

    /**
     * Metodo che acquisisce i dati relativi all'attivazione recuperandoli dalla tabella BitInRec
     * @param uniqueId String unique_id della riga della tabella bit da cui recuperare i dati
     */
    public void acquisisciAttivazione(String uniqueId, int notificationType, String jmsMessageId) throws Exception, SystemDisabledException {

        // Serves notification types 1, 3 and 13. jmsMessageId is recorded only when the message is
        // processed inside the window.
        boolean scarto = false;
        int da_scodare = -1;
        MnpBitInRec mnpBitInRec = null;
        MnpBitScartiIn mnpBitScartiIn = null;
        
        // Type 13 reads the discard table; types 1 and 3 read the accepted-record table. In both
        // tables an unknown unique id throws IndexOutOfBoundsException from get(0).
        if (notificationType == 13) {
            scarto = true;

            List recordTrovati = mnpBitScartiInDAO.findByProperty("uniqueId", (Object) uniqueId);
            mnpBitScartiIn = (MnpBitScartiIn) recordTrovati.get(0);
            da_scodare = mnpBitScartiIn.getDaScodare().intValue();
        } else {
            List recordTrovati = mnpBitInRecDAO.findByProperty("uniqueId", (Object) uniqueId);
            mnpBitInRec = (MnpBitInRec) recordTrovati.get(0);
            da_scodare = mnpBitInRec.getDaScodare().intValue();
        }


        // Unlike inviaNotificaBit, there is no recovery shortcut and no cancellaMsgRecovery call
        // in this method.
        if (messaggioDaScodare()) {
            if (!configIF.getAbilitazione(0)) {
                log.write("9999", "Sistema disabilitato");
                log.write("5902", "TIPO_NOTIFICA = [" + notificationType + "]");
                throw new SystemDisabledException();
            }

            // 0 and 3 are only logged. 1 is the only value that advances a request or notifies a
            // discard.
            switch (da_scodare) {
                case 0:
                case 3:
                    //Messaggio scodato gia' gestito
                    if (scarto) {
                        log.write("0078", "TRACCIATO :[" + Func.getFieldDescription(mnpBitScartiIn) + "]");
                    } else {
                        log.write("0078", "TRACCIATO :[" + Func.getFieldDescription(mnpBitInRec) + "]");
                    }
                    break;

                case 1:
                    // messaggio da scodare
                    if (!scarto) {
                        try {
                            // daScodare is changed on the entity before the business object runs.
                            // It reaches the database only through the merge below, together with
                            // the request id the business object returns.
                            mnpBitInRec.setDaScodare(new Long(0));
                            // Records whose donating operator AnagOperatori classifies as virtual
                            // go through RichiestaDonorVirtualeBO, all others through
                            // RichiestaRecipientBO. Both are asked for avanzaStatoInAcquisita and
                            // then report the request id.
                            if (AnagOperatori.isVirtualTIMG(mnpBitInRec.getDonatingCodOp())) {
                                RichiestaDonorVirtualeBO donorVirtBO = new RichiestaDonorVirtualeBO(mnpBitInRec);
                                donorVirtBO.avanzaStatoInAcquisita(this.log);
                                mnpBitInRec.setIdRichiesta(donorVirtBO.getIdRichiesta());
                            } else {
                                RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(mnpBitInRec);
                                recipientBO.avanzaStatoInAcquisita(this.log);
                                mnpBitInRec.setIdRichiesta(recipientBO.getIdRichiesta());
                            }
                            mnpBitInRecDAO.merge(mnpBitInRec);
                        } catch (StateTransitionNotPossibleException ex) {
                            // On a refused transition the merge is skipped. A discard row is built
                            // from the input record with daScodare=0, so it is stored but never
                            // notified back.
                            log.write("5901", "Errore nella transizione di stato " + "TRACCIATO :[" + Func.getFieldDescription(mnpBitInRec) + "]");
                            //gestire scarto
                            mnpBitScartiIn = BitFormatController.copyFromRecToScarto(mnpBitScartiIn, mnpBitInRec);
                            mnpBitScartiIn.setCausaleScarto("Errore nella transizione di stato");
                            mnpBitScartiIn.setDaScodare(new Long(0));
                            mnpBitScartiInDAO.save(mnpBitScartiIn);
                        } catch (RequestAnnullatedException ex) {
                            // qui ci arrivo se ho l ok B.I.T. e devo annullare questa richiesta
                            ex.printStackTrace();
                        }
                    } else {
                        // For a discard, daScodare=1 means BIT has not been told yet. The row is
                        // closed at 0, and notificaScarto saves and queues a SCARTATA outbound
                        // notification for it.
                        mnpBitScartiIn.setDaScodare(new Long(0));
                        mnpBitScartiInDAO.save(mnpBitScartiIn);
                        log.write("9999", "Notifico lo scarto a BIT " + "TRACCIATO :[" + Func.getFieldDescription(mnpBitScartiIn) + "]");
                        notificaScarto(mnpBitScartiIn);
                    }
                    break;
                default:
                    // Any other daScodare value is reported as a request absent from the database.
                    throw new Exception("la richiesta con unique_id:[" + uniqueId + "] non esistente sul DB");
            }

            // Only the in-window branch records the JMS id. For a parked message, the value 3 on
            // the row is the only trace that it arrived.
            insertJMSMessageID(jmsMessageId);
        } else {
            // messaggio da non scodare
            if (!scarto) {
                // Parked at 3 and merged. manageQueueBitInRec(1), called from manageQueueRestore,
                // later re-enqueues it as type 1.
                mnpBitInRec.setDaScodare(new Long(3));
                mnpBitInRecDAO.merge(mnpBitInRec);
                log.write("9999", "FUORI DALLA FINESTRA TEMPORALE, TRACCIATO :[" + Func.getFieldDescription(mnpBitInRec) + "]");
            } else {
                // Discards are parked the same way and come back as type 13 through
                // manageQueueBitScartiIn.
                mnpBitScartiIn.setDaScodare(new Long(3));
                mnpBitScartiInDAO.merge(mnpBitScartiIn);
                log.write("9999", "FUORI DALLA FINESTRA TEMPORALE, TRACCIATO :[" + Func.getFieldDescription(mnpBitScartiIn) + "]");
            }

        }

    }

    /**
     * Stores an inbound trace whose shipment type acquisisciDaBit does not accept. It is saved
     * with daScodare=0, so nothing is queued and nothing is notified back.
     */
    private void discardNotificationMessage(String tracciato, String idReqInfobus) throws Exception {
        MnpBitScartiIn mnpBitScartiIn = new MnpBitScartiIn();
        // Traces longer than 500 characters are shortened before saving.
        if (tracciato.length() > 500) {
            tracciato = tracciato.substring(0, 499);
        }
        mnpBitScartiIn.setRecordScartato(tracciato);
        mnpBitScartiIn.setCausaleScarto("Tipo notifica sconosciuto");
        mnpBitScartiIn.setIdRichiestaInfobus(idReqInfobus);
        mnpBitScartiIn.setUniqueId(Func.createUniqueIDNuovaGestione());
        // Unlike discardMessage, this path also sets the theft flag to "N".
        mnpBitScartiIn.setDaScodare(0L);
        mnpBitScartiIn.setFlagFurto("N");
        mnpBitScartiInDAO.save(mnpBitScartiIn);
        log.write("9999", "Tipo spedizione non valido, Id_req_infobus: " + idReqInfobus);
    }

    /**
     * Il metodo scarta il messaggio a causa della notification
     * @param messaggio NotificationMessage
     * @throws Exception
     */
    private void discardMessage(NotificationMessage messaggio) throws Exception {
        // The stored record text comes from getTracciato cast to String; a null trace throws
        // NullPointerException at the length check.
        String tracciato = "";
        MnpBitScartiIn mnpBitScartiIn = new MnpBitScartiIn();
        // An InfobusNotificationMessage supplies an Infobus request id and gets a new unique id.
        // Any other message is cast to UniqueIdNotificationMessage and keeps its own unique id.
        if (messaggio instanceof InfobusNotificationMessage) {
            InfobusNotificationMessage IBMessage = (InfobusNotificationMessage) messaggio;
            tracciato = (String) IBMessage.getTracciato();
            if (tracciato.length() > 500) {
                tracciato = tracciato.substring(0, 499);
            }
            mnpBitScartiIn.setRecordScartato(tracciato);
            mnpBitScartiIn.setCausaleScarto("Tipo notifica sconosciuto");
            mnpBitScartiIn.setIdRichiestaInfobus(IBMessage.getIdReqInfobus());
            mnpBitScartiIn.setUniqueId(Func.createUniqueIDNuovaGestione());
            mnpBitScartiIn.setDaScodare(new Long(0));
            mnpBitScartiInDAO.save(mnpBitScartiIn);
            log.write("9999", "Tipo spedizione non valido, Id_req_infobus: " + IBMessage.getIdReqInfobus());
        } else {
            UniqueIdNotificationMessage IBMessage = (UniqueIdNotificationMessage) messaggio;
            tracciato = (String) IBMessage.getTracciato();
            if (tracciato.length() > 500) {
                tracciato = tracciato.substring(0, 499);
            }
            mnpBitScartiIn.setRecordScartato(tracciato);
            mnpBitScartiIn.setCausaleScarto("Tipo notifica sconosciuto");
            mnpBitScartiIn.setUniqueId(IBMessage.getUnique_id());
            mnpBitScartiIn.setDaScodare(new Long(0));
            mnpBitScartiInDAO.save(mnpBitScartiIn);
            log.write("9999", "Tipo spedizione non valido, UniqueId: " + IBMessage.getUnique_id());
        }

    }

    /**
     * Metodo che crea un oggetto di classe UniqueIdNotificationMessage
     * NotificationMessageType = 4
     * @param mnpBitOutRec class mnpBitOutRec di cui richiedere
     * la notifica al sistema esterno
     * @return  UniqueIdNotificationMessage
     */
    public UniqueIdNotificationMessage creaUniqueIdNotificationMessage(MnpBitOutRec mnpBitOutRec) {
        // Only the unique id travels on the queue. inviaNotificaBit reloads the full row from
        // MNP_BIT_OUT_REC by that id, so the row must be saved before the message is consumed.
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();

        messaggio.setProcessType("R");
        messaggio.setSystemProvider(22);
        messaggio.setNotificationType("4");
        messaggio.setUnique_id(mnpBitOutRec.getUniqueId());

        return messaggio;

    }

    /**
     * Metodo che crea un oggetto di classe UniqueIdNotificationMessage
     * NotificationMessageType = 14
     * @param aMnpBitNotificaDonorOut la notifica donor da inviare
     * @return  UniqueIdNotificationMessage
     */
    public UniqueIdNotificationMessage creaUniqueIdNotificationMessage(MnpBitNotificaDonorOut aMnpBitNotificaDonorOut) {
        // Type 14 routes to inviaNotificaDonorOutBit in handleMessage. The numeric unique id is
        // sent as text.
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();

        messaggio.setProcessType("D");
        messaggio.setSystemProvider(22);
        messaggio.setNotificationType("14");
        messaggio.setUnique_id(aMnpBitNotificaDonorOut.getUniqueId().toString());

        return messaggio;

    }    
    
    /**
     * Metodo che crea un oggetto di classe InfobusNotificationMessage
     * con tracciato l'oggetto in ingresso e come NotificationMessageType
     * il tipo di spedizione
     * @param bitIn l'oggetto da convertire
     * @return  InfobusNotificationMessage
     */
    private InfobusNotificationMessage creaNotificationMessageIn(Object bitIn) throws Exception {
        // The whole record becomes the trace, and the record's shipment type becomes the
        // notification type. Process type V marks a donating operator that AnagOperatori
        // classifies as virtual, and R marks the rest.
        InfobusNotificationMessage messaggio = new InfobusNotificationMessage();
         messaggio.setTracciato(bitIn);
        if (bitIn instanceof MnpBitScartiIn) {
            MnpBitScartiIn mnpBitScartiIn = (MnpBitScartiIn) bitIn;

            if (AnagOperatori.isVirtualTIMG(mnpBitScartiIn.getDonatingCodOp())) {
                messaggio.setProcessType("V");
            } else {
                messaggio.setProcessType("R");
            }

            messaggio.setNotificationType(mnpBitScartiIn.getTipoSpedizione());
            messaggio.setIdReqInfobus(mnpBitScartiIn.getIdRichiestaInfobus());

        } else {
            MnpBitInRec mnpBitInRec = (MnpBitInRec) bitIn;

            if (AnagOperatori.isVirtualTIMG(mnpBitInRec.getDonatingCodOp())) {
                messaggio.setProcessType("V");
            } else {
                messaggio.setProcessType("R");
            }

            messaggio.setNotificationType(mnpBitInRec.getTipoSpedizione());
            messaggio.setIdReqInfobus(mnpBitInRec.getIdRichiestaInfobus());
        }

        messaggio.setSystemProvider(22);

        return messaggio;
    }

    /**
     * Metodo che crea un oggetto di classe UniqueIdNotificationMessage
     * NotificationMessageType = 13 per gli scarti, 1 altrimenti
     * @param bitIn l'oggetto da convertire
     * @return  UniqueIdNotificationMessage
     */
    private UniqueIdNotificationMessage creaUniqueIdNotificationMessageIn(Object bitIn) throws Exception {
        // Type 13 for discards and type 1 for accepted records match the two branches of
        // acquisisciAttivazione. Anything that is not a MnpBitScartiIn is cast to MnpBitInRec.
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();

        if (bitIn instanceof MnpBitScartiIn) {
            MnpBitScartiIn mnpBitScartiIn = (MnpBitScartiIn) bitIn;

            if (AnagOperatori.isVirtualTIMG(mnpBitScartiIn.getDonatingCodOp())) {
                messaggio.setProcessType("V");
            } else {
                messaggio.setProcessType("R");
            }

            messaggio.setNotificationType("13");
            messaggio.setUnique_id(mnpBitScartiIn.getUniqueId());

        } else {
            MnpBitInRec mnpBitInRec = (MnpBitInRec) bitIn;

            if (AnagOperatori.isVirtualTIMG(mnpBitInRec.getDonatingCodOp())) {
                messaggio.setProcessType("V");
            } else {
                messaggio.setProcessType("R");
            }

            messaggio.setNotificationType("1");
            messaggio.setUnique_id(mnpBitInRec.getUniqueId());
        }

        messaggio.setSystemProvider(22);

        return messaggio;
    }

    /**
     * metodo per gestire la ricezione delle richieste di attivazione su Infobus
     */
    public void acquisisciDaBit(String tracciato, String idReqInfobus, String tipoSpedizione) throws Exception {
        // Only shipment types "01" and "03" are treated as activations. Every other type is saved
        // as an unnotified discard, and null also falls to that branch.
        if ("01".equals(tipoSpedizione) || "03".equals(tipoSpedizione)) {
            gestisciAttivazione(tracciato, idReqInfobus);
        } else {
            discardNotificationMessage(tracciato, idReqInfobus);
        }
    }

    private void gestisciAttivazione(String tracciato, String idReqInfobus) throws Exception {

        BitFormatController bitformat = new BitFormatController();
        // A switch in Resources picks one of two validation rule sets. Both leave their result in
        // bitformat for isValido and the getters below.
        if(Resources.isNuoveValidazioniRecipientC092022()){
            bitformat.checkTracciatoAttivazioneC092022(tracciato);}
        else {
            bitformat.checkTracciatoAttivazione(tracciato);
        }
        if (bitformat.isValido()) {
            //	Tracciato valido
            MnpBitInRec mnpBitInRec = bitformat.getMnpBitInRec();
            // The Infobus id, a new unique id and daScodare=1 are set before the save. The queue
            // message built next carries that unique id.
            mnpBitInRec.setIdRichiestaInfobus(idReqInfobus);
            mnpBitInRec.setUniqueId(Func.createUniqueIDNuovaGestione());
            mnpBitInRec.setDaScodare(1L);
            // The save comes before the enqueue, so a failure between the two leaves a row at 1
            // that recuperoQueue can re-enqueue.
            mnpBitInRecDAO.save(mnpBitInRec);

            NotificationMessage notificationMessage = this.creaUniqueIdNotificationMessageIn(mnpBitInRec);
            // Type 1 with process type V or R, handled later by acquisisciAttivazione.
            this.inserisciNotificaInCoda(notificationMessage);
            // The security trace is logged as successful for valid traces and for discards alike.
            // The user field is prefix and number joined without a separator.
            logAction(idReqInfobus, "BIT", mnpBitInRec.getPrefissoTim() + mnpBitInRec.getNumeroTim(), true);

        } else {
            //tracciato errato
            MnpBitScartiIn mnpBitScartiIn = bitformat.getMnpBitScartiIn();
            // A discard also gets the Infobus id and a fresh unique id, whether or not it is later
            // notified.
            mnpBitScartiIn.setIdRichiestaInfobus(idReqInfobus);
            mnpBitScartiIn.setUniqueId(Func.createUniqueIDNuovaGestione());

            log.write("0032", mnpBitScartiIn.getCausaleScarto() + " TRACCIATO :[" + Func.getFieldDescription(mnpBitScartiIn) + "]");
            // A record with no request code is stored at 0 like a length error, because no request
            // id could be sent back. A null reason text throws NullPointerException here.
            if (mnpBitScartiIn.getCausaleScarto().equalsIgnoreCase("LUNGHEZZA RECORD ERRATA") ||
                    (mnpBitScartiIn.getCodRichiesta() == null) || mnpBitScartiIn.getCodRichiesta().equalsIgnoreCase("")) {
                //i record scartati per lunghezza non devono essere notificati a BIT
                log.write("5911", mnpBitScartiIn.getCausaleScarto() + " TRACCIATO :[" + Func.getFieldDescription(mnpBitScartiIn) + "]");
                mnpBitScartiIn.setDaScodare(new Long(0));
                mnpBitScartiInDAO.save(mnpBitScartiIn);

            } else {
                // Other discards are stored at 1 and queued as type 13, so acquisisciAttivazione
                // later calls notificaScarto for them.
                mnpBitScartiIn.setDaScodare(new Long(1));
                mnpBitScartiInDAO.save(mnpBitScartiIn);
                NotificationMessage notificationMessage = this.creaUniqueIdNotificationMessageIn(mnpBitScartiIn);
                this.inserisciNotificaInCoda(notificationMessage);
            }
            logAction(idReqInfobus, "BIT", mnpBitScartiIn.getPrefissoTim() + mnpBitScartiIn.getNumeroTim(), true);
        }
    }

    /**
     * Metodo che inserisce la notifica da inviare verso il sistema esterno all'interno del OutputQueue
     * @param messaggio NotificationMessage messaggio da inserire in coda
     * @throws Exception
     */
    public void inserisciNotificaInCoda(NotificationMessage messaggio) throws Exception {

        // Every enqueue in this class ends here, including those from inserisciCodaBit,
        // inserisciCodaInHZ and inserisciCodaOutHZ.
        MessageHandler messageH = MessageHandler.getInstance();
        messageH.insertQueue(messaggio);

    }
    
    /**
     * Passes no file name to the three-argument version.
     */
    public void notificaVariazioneStato(String idRichiesta,int tipoNotifica) throws Exception{
            this.notificaVariazioneStato(idRichiesta,null, tipoNotifica);
    }   
    
    /**
     * -1 means no notification type, and null means no file name. Both go unchanged to
     * BitNotifyOutFormatController.
     */
    public void notificaVariazioneStato(String idRichiesta) throws Exception{
            this.notificaVariazioneStato(idRichiesta,null,-1);
    }
    
    /**
    * Nuovo metodo per processare l'interfaccia verso il sistema esterno
    * @param idRichiesta String: id della richiesta per cui si deve effettuare
    *                            la notifica
    * @throws Exception
    */
    public void notificaVariazioneStato(String idRichiesta,String nomeFile, int tipoNotifica) throws Exception {
        try {
            //Crea la richiesta e poi il MnpBitOutRec
            RequestIF request = BoFactory.getBusinessRequest(idRichiesta);
            // The format controller turns the current state of the business request, loaded by
            // BoFactory, into the outbound row.
            BitNotifyOutFormatController bitNotOutFormatController = new BitNotifyOutFormatController();
            MnpBitOutRec mnpBitOutRec = bitNotOutFormatController.getMnpBitOutRec(request,tipoNotifica,nomeFile);
            // The message copies the row's unique id before the save, so the format controller
            // must already have set it.
            NotificationMessage message = this.creaUniqueIdNotificationMessage(mnpBitOutRec);


            // The row is stored at 1 before the enqueue, so inviaNotificaBit finds it when the
            // message arrives.
            mnpBitOutRec.setDaScodare(1L);
            mnpBitOutRec.setDaInviare(0L);

            // If the enqueue below fails, the saved row stays at 1 and is picked up by the
            // recovery methods that look for rows at 1.
            mnpBitOutRecDAO.save(mnpBitOutRec);
            this.inserisciNotificaInCoda(message);

        } catch (Exception e) {
            log.write("9999", e.toString());
            log.write("0040", idRichiesta);
            throw e;
        }
    }
    
    
    
    
    /**
     * Metodo che registra in MNP_BIT_OUT_REC lo stato ACCODATA della richiesta clonata
     */
    public void variazioneStatoScartatoPresaInCarico(RichiestaRecipient richiestaRecipient,RichiestaRecipient richiestaRecipientClonata) throws Exception {
        
        try {
            // Only the cloned request produces a row, and the first argument is not read. A null
            // clone does nothing.
            if (richiestaRecipientClonata != null) {
                
                MnpBitOutRec mnpBitOutRec = new MnpBitOutRec();
                mnpBitOutRec.setNomeFile("RICHIESTA CLONATA");
                mnpBitOutRec.setIdRichiestaDbc(richiestaRecipientClonata.getId_richiesta());
                mnpBitOutRec.setIdRichiesta(richiestaRecipientClonata.getCodice_richiesta_bit());
                
                CausaleDesc causaleDesc = new CausaleDesc();
                causaleDesc.addDescrizione(richiestaRecipientClonata.getCausale_accodamento());
                
                mnpBitOutRec.setCausaleRifiuto(causaleDesc);
                mnpBitOutRec.setStatoRichiesta("ACCODATA");
                mnpBitOutRec.setTipoSpedizione("07");
                
                String data_cut_over_str         = richiestaRecipientClonata.getData_cut_over();
                String data_cut_over_calc_str    = richiestaRecipientClonata.getData_cut_over_calc();
                String data_val_eff_str          = richiestaRecipientClonata.getData_validazione_eff();
                
                // The stored cut-over date is preferred. The calculated one is used when the
                // stored date is null or empty.
                if (data_cut_over_str!=null && !data_cut_over_str.equals(""))
                    mnpBitOutRec.setDataCutOver(DateUtils.toDco(data_cut_over_str));
                else
                    mnpBitOutRec.setDataCutOver(DateUtils.toDco(data_cut_over_calc_str));
                
                mnpBitOutRec.setDataOraEffettivaValidazione(DateUtils.toDate(data_val_eff_str));
                
                // Tipo file 2 for one donating operator code and 1 for every other code. A null
                // code throws NullPointerException here, whereas notificaScarto gives 0.
                if (richiestaRecipientClonata.getCodice_operatore_donating().equalsIgnoreCase("TIMT"))
                    mnpBitOutRec.setTipoFile(2L);
                else
                    mnpBitOutRec.setTipoFile(1L);
                
                
                // Saved at 0 with no queue message. The ACCODATA state of the clone is recorded
                // and counts as already sent when checkInvio builds the sent set for that request.
                mnpBitOutRec.setDaScodare(0L);
                mnpBitOutRec.setDaInviare(0L);
                
                mnpBitOutRecDAO.save(mnpBitOutRec);
            }
        
        } catch (Exception e) {
            log.write("9999", e.toString());
            throw e;
        }
    }
    
    
    /*
     * metodo che crea il tracciato a lunghezza fissa da notificare
     */
    private String creaTracciatoDaNotificare(MnpBitOutRec mnpBitOutRec) throws Exception {

        String causaleRifiuto = null;
        if (mnpBitOutRec.getCausaleRifiuto() != null) {
            // Reason codes are joined with "|". With no reason, null is passed to Func.fill.
            causaleRifiuto = Func.getStringFromArrayList(mnpBitOutRec.getCausaleRifiuto().getCausaliCodList(), BIT_CAUSALE_NOT_REC_OUT_SEPARATOR);
        }
        // Fields are concatenated in a fixed order at the widths of the constants:
        // 2+18+30+1000+19+10+28+8+8+5 = 1128 characters, provided Func.fill pads or cuts to width.
        // Changing a width or the order changes the record layout that is sent.
        String tracciato =
                Func.fill(mnpBitOutRec.getTipoSpedizione(), TIPO_SPEDIZIONE) +
                Func.fill(mnpBitOutRec.getIdRichiesta(), ID_RICHIESTA) +
                Func.fill(mnpBitOutRec.getStatoRichiesta(), STATO_RICHIESTA) +
                Func.fill(causaleRifiuto, CAUSALE_RIFIUTO) +
                Func.fill(DateUtils.toString(mnpBitOutRec.getDataOraEffettivaValidazione()), DATA_ORA_EFFETTIVA_VALIDAZIONE) +
                Func.fill(DateUtils.toString(mnpBitOutRec.getDataCutOver()), DATA_CUT_OVER) +
                Func.fill(mnpBitOutRec.getNomeFileTp(), NOME_FILE_TP) +
                Func.fill(mnpBitOutRec.getCredito(), CREDITO) +
                Func.fill(mnpBitOutRec.getDataNotificaCredito(), DATA_NOTIFICA_CREDITO) +
                Func.fill(mnpBitOutRec.getOraNotificaCredito(), ORA_NOTIFICA_CREDITO);
        return tracciato;

    }
    
    public void notificaScarto(MnpBitScartiIn mnpBitScartiIn) throws Exception {
        // Notifies BIT of a discarded inbound record through a SCARTATA outbound row. The row has
        // no dates and no reasons, and its DBC id is set to the fixed text below.
        MnpBitOutRec mnpBitOutRec = new MnpBitOutRec();
        NotificationMessage message = null;
        try {
            mnpBitOutRec.setCausaleRifiuto(null);
            mnpBitOutRec.setDataCutOver(null);
            mnpBitOutRec.setDataOraEffettivaValidazione(null);
            mnpBitOutRec.setIdRichiesta(mnpBitScartiIn.getCodRichiesta());
            mnpBitOutRec.setStatoRichiesta("SCARTATA");
            mnpBitOutRec.setIdRichiestaDbc("NON ASSEGNABILE");
            // Tipo file 0 when there is no donating operator code, otherwise the same 2-or-1 rule
            // as variazioneStatoScartatoPresaInCarico.
            if (mnpBitScartiIn.getDonatingCodOp() == null || mnpBitScartiIn.getDonatingCodOp().equalsIgnoreCase("")) {
                mnpBitOutRec.setTipoFile(0L);
            } else {
                if (mnpBitScartiIn.getDonatingCodOp().equalsIgnoreCase("TIMT"))
                    mnpBitOutRec.setTipoFile(2L);
                else
                    mnpBitOutRec.setTipoFile(1L);
            }
            // Saved at 1 and queued as type 4, so inviaNotificaBit sends it through
            // processaInvioNotificaBIT. checkInvio has no rule for SCARTATA, so the state is not
            // held back.
            mnpBitOutRec.setDaScodare(1L);
            // The outbound row gets its own new unique id, and the queued message carries that id,
            // not the discard's.
            mnpBitOutRec.setUniqueId(Func.createUniqueIDNuovaGestione());
            mnpBitOutRec.setTipoSpedizione("07");
            mnpBitOutRec.setDaInviare(0L);
            mnpBitOutRecDAO.save(mnpBitOutRec);
            message = this.creaUniqueIdNotificationMessage(mnpBitOutRec);
            this.inserisciNotificaInCoda(message);
        } catch (Exception e) {
            log.write("9999", e.toString());
            log.write("0040", mnpBitScartiIn.getCodRichiesta());
            throw e;
        }

    }

    /**
     * Aggiorna la configurazione del controller
     * @param obj la nuova configurazione
     */
    public void updateConfiguration(Object obj) throws Exception {
        // Replaces the configuration read by every getAbilitazione check. An object of another
        // type throws ClassCastException and leaves the old configuration in place.
        this.configIF = (InternalSystemControllerConfigIF) obj;
    }
    
    
    /**
     * Metodo per la cancellazione di un messaggio a seguito di recovery
     * @param messaggio
     * @throws Exception
     */
    private void cancellaMsgRecovery(NotificationMessage messaggio) throws Exception {
        // Only redelivered messages can have a copy in the recovery store, so other messages skip
        // the inherited deleteRecoveredMessage.
        if (Resources.isRecoveryOn() && messaggio.isRedelivered()) {
            log.write("9999", "Tentativo di eliminazione dell'eventuale " +
                              "messaggio recuperato: " + Func.getFieldDescription(messaggio));
            deleteRecoveredMessage(messaggio);
        }
    }
    
    
    /**
     * metodo usato per verificare se 
     * e' necessario scodare il messaggio appena compensato 
     * nel caso questo provenga dalla recovery queue
     * @param messaggio
     * @throws Exception
     */
    private boolean checkDaScodareXRecovery(UniqueIdNotificationMessage messaggio) throws Exception {
        boolean scodato = false;
        // All three conditions must hold: recovery enabled, message redelivered, and a copy found
        // by checkRecoveredMessage. The MNP_BIT_OUT_REC row with the message's unique id is then
        // set to 0, and true tells the caller to stop without sending.
        if (Resources.isRecoveryOn() && messaggio.isRedelivered()) {
            if (checkRecoveredMessage(messaggio)) {
                List notificheTrovate = mnpBitOutRecDAO.findByProperty("uniqueId", (Object) messaggio.getUnique_id());
                MnpBitOutRec mnpBitOutRec = (MnpBitOutRec) notificheTrovate.get(0);
                mnpBitOutRec.setDaScodare(new Long(0));
                mnpBitOutRecDAO.merge(mnpBitOutRec);
                log.write("9999", "Messaggio scodato per recovery");
                scodato = true;
            }
        }
        return scodato;
    }
    
    
    
    /**
     * Metodo di recupero delle tabelle in caso di arresto del sistema
     * @throws Exception
     */
    public void recuperoQueue(String arg) throws Exception {
        

        try {
            // Runs the inherited svuotaCoda first. Then, with code 2, each table's rows still at
            // daScodare=1 are re-enqueued unchanged, so the queue is rebuilt from the database
            // after a stop.
            this.svuotaCoda(22);
            this.manageQueueBitOutRec(2);
            this.manageQueueBitInRec(2);
            this.manageQueueBitScartiIn(2);
            this.manageQueueHZOut(2);
            this.manageQueueHZIn(2);

            EventHandlerIF handler = null;
            // Each dispatcher handler then recovers its own tables.
            List handlersList = handlerFactory.getEventHandlers(log); //recupero lista handlers
            Iterator iter = handlersList.listIterator(); //preparo iteratore

            // A handler without recovery throws UnsupportedOperationException, which is logged so
            // the loop continues. Any other exception ends the whole recovery.
            while (iter.hasNext()) {
                handler = (EventHandlerIF) iter.next(); //recupero handler corrente
                try {
                    handler.recuperoQueue();
                } catch (UnsupportedOperationException uex) {
                    log.write("9999", "recuperoQueue non supportato per " + handler.getClass().getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * @param tipoOperazione 2 per il recupero dei messaggi da scodare, altrimenti quelli da non scodare
     * @throws Exception
     */
    private void manageQueueHZIn(int tipoOperazione) throws Exception {

        UserTransaction uTX = null;
        HzBitIn hzBitIn = null;

        // 2 selects rows at 1, the ones lost on a restart. Any other value selects rows at 3, the
        // ones parked outside the window.
        int daScodare = ((tipoOperazione == 2) ? 1 : 3);
        HzBitInDAO dao = new HzBitInDAO();
        //Lista tutti i messaggi con lo stesso stato di scodamento
        List messaggiRecuperati = dao.findByProperty("daScodare", (long) daScodare);
        //Recupera le transazioni da effettuare
        Iterator iterMessage = messaggiRecuperati.iterator();
        // Each row gets its own user transaction. A failure rolls back only that row, and the loop
        // goes on with the next.
        while (iterMessage.hasNext()) {
            try {
                //Ricava i valori che identificano la transazione
                hzBitIn = (HzBitIn) iterMessage.next();
                uTX = UserTransactionUtility.beginUserTransaction();

                // Parked rows are set back to 1 on the loaded entity within the transaction, so
                // processaRichiestaHZ accepts them. They are then queued as type 10.
                if (daScodare == 3) {
                    hzBitIn.setDaScodare(1L);
                }
                //Notifica via Notification Message lo stato della richiesta
                inserisciCodaInHZ(hzBitIn.getUniqueId());
                log.write("0046", "MessageQueueBitIn");

                UserTransactionUtility.endUserTransaction(uTX, true);
            } catch (Throwable ex) {
                log.write("9999", "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE " + daScodare + ", UNIQUE_ID : " + hzBitIn.getUniqueId());
                ex.printStackTrace();
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
        }
    }

    /**
     * @param tipoOperazione 2 per il recupero dei messaggi da scodare, altrimenti quelli da non scodare
     * @throws Exception
     */
    private void manageQueueHZOut(int tipoOperazione) throws Exception {

        UserTransaction uTX = null;
        HzBitOut hzBitOut = null;

        // Same pattern as manageQueueHZIn for HZ_BIT_OUT. Rows are queued as type 9 for
        // processaNotificaHZ.
        int daScodare = ((tipoOperazione == 2) ? 1 : 3);
        HzBitOutDAO dao = new HzBitOutDAO();
        //Lista tutti i messaggi con lo stesso stato di scodamento
        List messaggiRecuperati = dao.findByProperty("daScodare", (long) daScodare);
        //Recupera le transazioni da effettuare
        Iterator iterMessage = messaggiRecuperati.iterator();
        while (iterMessage.hasNext()) {
            try {
                //Ricava i valori che identificano la transazione
                hzBitOut = (HzBitOut) iterMessage.next();
                uTX = UserTransactionUtility.beginUserTransaction();

                if (daScodare == 3) {
                    hzBitOut.setDaScodare(1L);
                }
                //Notifica via Notification Message lo stato della richiesta
                inserisciCodaOutHZ(hzBitOut.getUniqueId());
                log.write("0046", "MessageQueueBitIn");

                UserTransactionUtility.endUserTransaction(uTX, true);
            } catch (Throwable ex) {
                log.write("9999", "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE " + daScodare + ", UNIQUE_ID : " + hzBitOut.getUniqueId());
                ex.printStackTrace();
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
        }
    }

    /**
     * Questo metodo rimette in coda tutti i messaggi
     * che devono essere scodati.
     * @param event TimerEvent
     * @throws Exception
     */
    protected void manageQueueRestore(TimerEvent event) throws Exception {
        System.out.println("##### BITController:+[manageQueueRestore] #####");
        // Acts on a timer event only inside the dequeue window. Code 1 makes each manager
        // re-enqueue rows parked at 3 and set them back to 1.
        if (messaggioDaScodare()) {
            try {
                this.manageQueueBitOutRec(1);
                this.manageQueueBitInRec(1);
                this.manageQueueBitScartiIn(1);
                this.manageQueueHZIn(1);
                this.manageQueueHZOut(1);
                // Donor-out rows are restored here as well.
                this.manageQueueBitDonorOut (1);

                EventHandlerIF handler = null;
                List handlersList = handlerFactory.getEventHandlers(log); //recupero lista handlers
                Iterator iter = handlersList.listIterator(); //preparo iteratore

                while (iter.hasNext()) {
                    handler = (EventHandlerIF) iter.next(); //recupero handler corrente
                    try {
                        handler.manageQueueRestoreEvent();
                    } catch (UnsupportedOperationException uex) {
                        log.write("9999", "manageQueueRestore non supportato per " + handler.getClass().getName());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        }
    }


    /**
     * Questo metodo si appoggia alla tabella <i>MNP_BIT_OUT_REC</i> e viene utilizzato
     * per inserire tutti i messaggi da scodare in caso di arresto del sistema.
     * Inoltre viene utilizzato per reinserire tutti i messaggi da scodare che in
     * rieccessione non sono stati correttamente inseriti nella tabella di
     * <i>MessageQueu</i>, ma il sistema è andato in processazione.
     * @throws Exception Eccezione generica
     */
    public void manageQueueBitOutRec(int recuperoCode) throws Exception {

        List aMnpBitOutRec = null;
        MnpBitOutRec mnpBitOutRec = new MnpBitOutRec();
        // 2 reads rows at 1, and 1 or any other value reads rows at 3, in the order the DAO query
        // returns. checkInvio refuses a state whose predecessor has not been sent, so the enqueue
        // order affects which messages pass.
        if (recuperoCode == 2) {
            aMnpBitOutRec = mnpBitOutRecDAO.getMnpBitOutRecOrdered(1L);
        } else {
            aMnpBitOutRec = mnpBitOutRecDAO.getMnpBitOutRecOrdered(3L);
        }
        // Returns early with only a console message when there is nothing to recover.
        if (aMnpBitOutRec.isEmpty()) {
            System.out.println("Non ci sono record da recuperare in mnp_bit_out_rec");
            return;
        }
        System.out.println("num. record da recuperare in mnp_bit_out_rec: " + aMnpBitOutRec.size());

        UserTransaction uTX = null;
        // The enqueue and the change to 1 share one user transaction per row. A failure rolls back
        // that row and moves to the next.
        for (int i = 0; i < aMnpBitOutRec.size(); i++) {
            try {
                uTX = UserTransactionUtility.beginUserTransaction();
                mnpBitOutRec = (MnpBitOutRec) aMnpBitOutRec.get(i);
                UniqueIdNotificationMessage message = this.creaUniqueIdNotificationMessage(mnpBitOutRec);
                this.inserisciNotificaInCoda(message);
                // Only the restore path (1) changes the row, moving it from 3 back to 1 so
                // inviaNotificaBit will send it. Rows recovered with code 2 are already at 1.
                if (recuperoCode == 1) {
                    mnpBitOutRec.setDaScodare(1L);
                    mnpBitOutRecDAO.merge(mnpBitOutRec);
                }
                UserTransactionUtility.endUserTransaction(uTX, true);
            } catch (Throwable ex) {
                System.out.println("Errore nel trattamento del record con id_prog :" + mnpBitOutRec.getIdProg());
                ex.printStackTrace();
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
        }
        System.out.println("Fine record da recuperare in mnp_bit_out_rec");
    }
    
    /**
     * Questo metodo si appoggia alla tabella <i>MNP_BIT_NOTIFICA_DONOR_OUT</i> e viene utilizzato
     * per inserire tutti i messaggi da scodare in caso di arresto del sistema.
     * Inoltre viene utilizzato per reinserire tutti i messaggi da scodare che in
     * rieccessione non sono stati correttamente inseriti nella tabella di
     * <i>MessageQueu</i>, ma il sistema è andato in processazione.
     * @throws Exception Eccezione generica
     */
    public void manageQueueBitDonorOut(int recuperoCode) throws Exception {

        // Same pattern as manageQueueBitOutRec for MNP_BIT_NOTIFICA_DONOR_OUT rows, which are
        // queued as type 14 with process type D.
        List listMnpBitNotificaDonorOut = null;
        MnpBitNotificaDonorOut aMnpBitNotificaDonorOut = new MnpBitNotificaDonorOut ();
        if (recuperoCode == 2) {
            listMnpBitNotificaDonorOut = mnpBitNotificaDonorOutDAO.findByProperty("daScodare", 1L);
        } else {
            listMnpBitNotificaDonorOut = mnpBitNotificaDonorOutDAO.findByProperty("daScodare", 3L);
        }
        if (listMnpBitNotificaDonorOut.isEmpty()) {
            System.out.println("Non ci sono record da recuperare in Mnp_Bit_Notifica_Donor_Out");
            return;
        }
        System.out.println("num. record da recuperare in Mnp_Bit_Notifica_Donor_Out: " + listMnpBitNotificaDonorOut.size());

        UserTransaction uTX = null;
        for (int i = 0; i < listMnpBitNotificaDonorOut.size(); i++) {
            try {
                uTX = UserTransactionUtility.beginUserTransaction();
                aMnpBitNotificaDonorOut = (MnpBitNotificaDonorOut) listMnpBitNotificaDonorOut.get(i);
                UniqueIdNotificationMessage message = this.creaUniqueIdNotificationMessage(aMnpBitNotificaDonorOut);
                this.inserisciNotificaInCoda(message);
                if (recuperoCode == 1) {
                    aMnpBitNotificaDonorOut.setDaScodare(1L);
                    mnpBitNotificaDonorOutDAO.merge(aMnpBitNotificaDonorOut);
                }
                UserTransactionUtility.endUserTransaction(uTX, true);
            } catch (Throwable ex) {
                System.out.println("Errore nel trattamento del record con id_richiesta :" + aMnpBitNotificaDonorOut.getIdRichiestaAom());
                ex.printStackTrace();
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
        }
        System.out.println("Fine record da recuperare in Mnp_Bit_Notifica_Donor_Out");
    }
    
    

    /**
     * Same pattern for MNP_BIT_IN_REC. creaUniqueIdNotificationMessageIn always gives these rows
     * type 1, so they reach the accepted-record branch of acquisisciAttivazione even if they first
     * arrived as type 3.
     */
    public void manageQueueBitInRec(int recuperoCode) throws Exception {

        List aMnpBitInRec = null;
        MnpBitInRec mnpBitInRec = new MnpBitInRec();
        if (recuperoCode == 2) {
            aMnpBitInRec = mnpBitInRecDAO.findByProperty("daScodare", 1);
        } else {
            aMnpBitInRec = mnpBitInRecDAO.findByProperty("daScodare", 3);
        }

        if (aMnpBitInRec == null) {
            System.out.println("Non ci sono record da recuperare in MNP_BIT_IN_REC");
            return;
        }
        System.out.println("num. record da recuperare in mnp_bit_in_rec: " + aMnpBitInRec.size());
        UserTransaction uTX = null;
        for (int i = 0; i < aMnpBitInRec.size(); i++) {
            try {
                mnpBitInRec = (MnpBitInRec) aMnpBitInRec.get(i);
                uTX = UserTransactionUtility.beginUserTransaction();

                // Process type V or R follows the donating operator, as when the row was first
                // queued.
                NotificationMessage message = this.creaUniqueIdNotificationMessageIn(mnpBitInRec);
                this.inserisciNotificaInCoda(message);
                if (recuperoCode == 1) {
                    mnpBitInRec.setDaScodare(1L);
                    mnpBitInRecDAO.merge(mnpBitInRec);
                }

                UserTransactionUtility.endUserTransaction(uTX, true);
            } catch (Throwable ex) {
                System.out.println("Errore nel trattamento del record con id_prog :" + mnpBitInRec.getIdProg());
                ex.printStackTrace();
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
        }
        System.out.println("Fine record da recuperare in MNP_BIT_IN_REC");
    }

    /**
     * Same pattern for MNP_BIT_SCARTI_IN. Rows are queued as type 13, so acquisisciAttivazione
     * treats them as discards and calls notificaScarto for those at 1.
     */
    public void manageQueueBitScartiIn(int recuperoCode) throws Exception {
        MnpBitScartiIn mnpBitScartiIn = new MnpBitScartiIn();
        List aMnpBitScartiIn;
        if (recuperoCode == 2) {
            aMnpBitScartiIn = mnpBitScartiInDAO.findByProperty("daScodare", 1);
        } else {
            aMnpBitScartiIn = mnpBitScartiInDAO.findByProperty("daScodare", 3);
        }

        if (aMnpBitScartiIn == null) {
            System.out.println("Non ci sono record da recuperare in MNP_BIT_SCARTI_IN");
            return;
        }
        System.out.println("num. record da recuperare in MNP_BIT_SCARTI_IN: " + aMnpBitScartiIn.size());
        UserTransaction uTX = null;
        for (int i = 0; i < aMnpBitScartiIn.size(); i++) {
            try {
                mnpBitScartiIn = (MnpBitScartiIn) aMnpBitScartiIn.get(i);
                uTX = UserTransactionUtility.beginUserTransaction();

                // Restored rows are set to 1 below, so when their message arrives they are
                // notified back rather than only logged.
                NotificationMessage message = this.creaUniqueIdNotificationMessageIn(mnpBitScartiIn);
                this.inserisciNotificaInCoda(message);
                if (recuperoCode == 1) {
                    mnpBitScartiIn.setDaScodare(1L);
                    mnpBitScartiInDAO.merge(mnpBitScartiIn);
                }

                UserTransactionUtility.endUserTransaction(uTX, true);
            } catch (Throwable ex) {
                System.out.println("Errore nel trattamento del record con id_prog :" + mnpBitScartiIn.getIdProg());
                ex.printStackTrace();
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
        }
        System.out.println("Fine record da recuperare in MNP_BIT_SCARTI_IN");
    }

    /**
     * Questo metodo si occupa di effetuare l'invio della notifica per
     * neionfobus al sistema BIT
     * @param mnpBitOutRec
     * @throws IBSendException
     * @throws Exception
     */
    private void processaInvioNotificaBIT(MnpBitOutRec mnpBitOutRec) throws Exception {
        // The trace is built before the ordering check, so it can be logged when the check fails.
        String tracciato = this.creaTracciatoDaNotificare(mnpBitOutRec);
        // The set holds the states already sent (daScodare=0) for the same request and DBC id. The
        // current row was flushed at 0 just before, so its own state is in the set too.
        HashSet msg_notificati = getListaNotificheEffettuate(mnpBitOutRec.getIdRichiesta(), mnpBitOutRec.getIdRichiestaDbc(), 0);
        //Controlla se invocare l'invio del messaggio verso BIT
        if (checkInvio(msg_notificati, mnpBitOutRec)) {
            try {
                 // per le richieste virtuali TRASFERITO si notifica la spedizione del trasferimento credito
                 if (mnpBitOutRec.getStatoRichiesta().equals("TRASFERITO")){
                   // A TRASFERITO row whose request BoFactory reports as macro process V first
                   // triggers the credit-transfer shipment notification on the TC sub-request. The
                   // parent business object is then synchronised, and only after that is the trace
                   // sent.
                   String process = BoFactory.getMacroProcessType(mnpBitOutRec.getIdRichiestaDbc());
                   if (process.equals("V")) {
                    RichiestaDonorVirtualeBO theRichiestaDonorVirtualeBO      =    new RichiestaDonorVirtualeBO (mnpBitOutRec.getIdRichiestaDbc());
                    RichiestaDonorVirtualeTcBO theRichiestaDonorVirtualeTcBO  =    (RichiestaDonorVirtualeTcBO) theRichiestaDonorVirtualeBO.getTcRequest();
                   	theRichiestaDonorVirtualeTcBO.notificaSpedizioneTrasferimentoCreditoRecipient (log);
                   	theRichiestaDonorVirtualeBO.sinchronyzeData();
                       }
                   }
                
                // Same database-or-bus switch as inviaNotificaBitXrecupero. The 0012 log below is
                // written for either route.
                if (Resources.DB_RICHVALIDAZ_ENABLED()) {
                    dbcInfobusDAO.insertRichValidaz(tracciato, (new TID().toString()));
                } else {
                    InfobusHandler handler = new InfobusHandler();
                    handler.notificaBIT(tracciato, mnpBitOutRec.getIdRichiestaDbc());
                }
                
                log.write("0012", "BIT " + tracciato);
            } catch (IBSendException ibse) {
                log.write("0014", "BIT " + tracciato);
                throw ibse;
            } catch (InfobusHandlerException e) {
                //Mi serve solo per far arrivare in erroreInvio l'eccezione InfobusHandlerException
                log.write("0010", "BIT " + tracciato);
                throw e;
            } 
        } else {
            log.write("5908", tracciato);
            // RuleException goes back through handleMessage, which rethrows it as a RuleException
            // for the caller to put the message back on the queue.
            throw new RuleException("Le regole di precedenza non sono rispettate");
        }
    }
    
    /*
     * metodo che ricerca nella tabella MNP_BIT_OUT_REC le
     * notifiche da inviare a Bit attraverso la front end
     * al fine di validare la precedenza di invio delle notifiche
     */
    public HashSet getListaNotificheEffettuate(String idRichiesta, String idRichiestaDbc,int daScodare) {
        // Returns the distinct states of MNP_BIT_OUT_REC rows that match both ids and the given
        // daScodare. checkInvio passes 0 for sent rows and 1 and 3 for waiting or parked rows. An
        // empty set means no row matches.
        List criterion = new ArrayList();
        HashSet result = new HashSet();
        criterion.add(Restrictions.eq("idRichiesta", idRichiesta));
        criterion.add(Restrictions.eq("idRichiestaDbc", idRichiestaDbc));
        criterion.add(Restrictions.eq("daScodare", new Long(daScodare)));
        List result1 = (List) mnpBitOutRecDAO.findByCriteria(criterion);
        for (int i = 0; i < result1.size(); i++) {
            MnpBitOutRec mnpBitOutRec = (MnpBitOutRec) result1.get(i);
            result.add(mnpBitOutRec.getStatoRichiesta());
        }
        return result;

    }
    
    
    
    /**
     * Builds the Tracer session from the host address and name and logs a received-notification
     * action. Any exception is printed and swallowed, so a logging failure does not stop message
     * processing.
     */
    private void logAction(String TID, String sistema, String utenza, boolean isOk) {
        int azione = ActionLogMapping.RicezioneNotificaInfobus;
        try {
            SessionInfo sI = new SessionInfo(Resources.getHostAddress(), Resources.getHostName(), null, null, null, null, null,"BEA", null);
    
            Map params = new HashMap();
            params.put("TID", TID);
            params.put("Sistema", sistema);
            
            String oggetto = "Utenza = " + utenza;
            // isOk maps to result 0 and text OK, otherwise -1 and KO. The object field names the
            // user.
            Azione action = new Azione(azione, params, isOk ? 0 : -1, oggetto, isOk ? "OK" : "KO");
            Tracer.log(sI, action);
        } catch (Exception e) {
            System.err.println("Errore nel log di sicurezza per l'azione  : " + azione);
            e.printStackTrace();
        }
    }
    
    /**
     * @return il codice provider del controller
     */
    protected int getSystemControllerProvider() {
        return 0;
    }
    /**
     * Saves the row exactly as given, without setting daScodare or queueing a message.
     */
    public void logNotificaBit(MnpBitOutRec mnpBitOutRec) throws Exception{
        
        this.mnpBitOutRecDAO.save(mnpBitOutRec);
    }
    
    /**
     * Returns 1 when a valid XML trace was saved to HZ_BIT_IN and queued as type 10, and 2 when it
     * was saved as a discard. Any other format result, and any save or enqueue failure, throws.
     */
    public int acquisizioneRichiestaHZ(IBFlowInWrapper wrapper) throws Exception {
        int retCode = 2; //ATTENZIONE IL PROTOLLO NON PREVEDE MESSAGGIO DIVERSO PER GESTIRE SCARTI IN NOTIFICA
        int esitoFormat = -1;
        HzBitIn hzBitIn = null;
        HzBitScartiIn hzBitScartiIn = null;

        try {

            // checkAttivazione returns 1 for a valid trace and 0 for a rejected one. The formatter
            // is a shared static instance, and its getters return the object from this call.
            esitoFormat = inFormatter.checkAttivazione(wrapper.getTracciato());

            if (esitoFormat == 1) { //Record VALIDO - TRACCIATO CORRETTO
                hzBitIn = (HzBitIn) inFormatter.getFormattedFlowInput();
                // The row is stored at 1 with the system, TID and service taken from the wrapper.
                hzBitIn.setDaScodare(new Long(1L));
                hzBitIn.setIdSystem(wrapper.getIdSystem());
                hzBitIn.setIdReqInfobus(wrapper.getTid());
                hzBitIn.setTipoServizio(wrapper.getIdService());
                try { //Tento di SCRIVERE su HZ_BIT_IN
                    hzBitInDAO.save(hzBitIn);
                } catch (Exception ex) {
                    log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA HZ_BIT_IN" + ex.toString());
                    logIBAction(wrapper.getTid(), wrapper.getIdSystem(), new StringBuffer().append(hzBitIn.getPrefissoDn()).append(hzBitIn.getNumeroDn()).toString(),
                            ActionLogMapping.RicezioneNotificaInfobus, false);
                    throw ex;
                }

                try { //Tento di SCRIVERE su queue in del SystemController
                    // Reads the unique id after the save, so it must be set by then. A null id
                    // throws NullPointerException inside inserisciCodaInHZ.
                    inserisciCodaInHZ(hzBitIn.getUniqueId());
                } catch (Exception e) {
                    log.write("9999", "IMPOSSIBILE INSERIRE NELLA CODA DI INGRESSO DEL SISTEMA BIT " + e.toString());
                    logIBAction(wrapper.getTid(), wrapper.getIdSystem(), new StringBuffer().append(hzBitIn.getPrefissoDn()).append(hzBitIn.getNumeroDn()).toString(),
                            ActionLogMapping.RicezioneNotificaInfobus, false);
                    throw e;
                }
                // A successful security action is logged only after both the save and the enqueue
                // have succeeded.
                logIBAction(wrapper.getTid(), wrapper.getIdSystem(), new StringBuffer().append(hzBitIn.getPrefissoDn()).append(hzBitIn.getNumeroDn()).toString(),
                        ActionLogMapping.RicezioneNotificaInfobus, true);
                retCode = 1; //RICHIESTA OK
            } else if (esitoFormat == 0) { //Record NON VALIDO - TRACCIATO ERRATO
                // A discard is only stored and logged. It is not queued and not notified back, and
                // the caller gets 2.
                hzBitScartiIn = (HzBitScartiIn) inFormatter.getRejectedFlowInput();
                hzBitScartiIn.setSystemId(wrapper.getIdSystem());
                hzBitScartiIn.setIdReqInfobus(wrapper.getTid());
                hzBitScartiIn.setTipoServizio(wrapper.getIdService());

                try { //Tento di SCRIVERE su HZ_BIT_SCARTI_IN
                    hzBitScartiInDAO.save(hzBitScartiIn);
                } catch (Exception ex) {
                    log.write("9999", "IMPOSSIBILE SALVARE NELLA TABELLA HZ_BIT_SCARTI_IN " + ex.toString());
                    logIBAction(wrapper.getTid(), wrapper.getIdSystem(), new StringBuffer().append(hzBitScartiIn.getPrefissoDn()).append(hzBitScartiIn.getNumeroDn()).toString(),
                            ActionLogMapping.RicezioneNotificaInfobus, false);
                    throw ex;
                }
                //NON SONO PREVISTE ECCEZIONI DA LANCIARE
                log.write("9999", "HOME ZONE - TRACCIATO XML PROVENIENTE DA " + "BIT".toUpperCase() +
                        " NON VALIDO - CODICE ERRORE: " + hzBitScartiIn.getCodiceErrore());
                log.write("9999", "RECORD SCARTATO : " + Func.getFieldDescription(hzBitScartiIn));
                logIBAction(wrapper.getTid(), wrapper.getIdSystem(), new StringBuffer().append(hzBitScartiIn.getPrefissoDn()).append(hzBitScartiIn.getNumeroDn()).toString(),
                        ActionLogMapping.RicezioneNotificaInfobus, true);
            } else {
                // A format result other than 0 or 1 is logged as failed and thrown. The outer
                // catch logs a failed action again before rethrowing.
                logIBAction(wrapper.getTid(), wrapper.getIdSystem(), null,
                        ActionLogMapping.RicezioneNotificaInfobus, false);
                //Viene sollevato Errore perchè il formatController ritorna un errore
                throw new Exception(); //NELL'Impl VIENE CATTURATA E VERRA' LANCIATO IBHandlerException.systemError
            }
            return retCode;
        } catch (Exception ex) {
            System.out.println("Errore durante l'elaborazione della richiesta");
            ex.printStackTrace();
            logIBAction(wrapper.getTid(), wrapper.getIdSystem(), null,
                    ActionLogMapping.RicezioneNotificaInfobus, false);
            throw ex;
        }
    }

    public void notificaVariazioneStatoHZ(Long idRichiesta, int tipoNotifica) throws Exception {
        RichiestaHZ richiestaHZ = null;
        HzBitOut hzBitOut = null;
        Long uniqueId = null;
        try {
            RichiestaHZDAO richiestaHZDAO = new RichiestaHZDAO();
            // Loads the HZ request by id. createHZBitOut then builds an HZ_BIT_OUT row at
            // daScodare=1.
            richiestaHZ = richiestaHZDAO.loadRequestById(idRichiesta);
            hzBitOut = createHZBitOut(richiestaHZ, tipoNotifica);

            try { //Tento di SCRIVERE su HZBitOut
                // The unique id is read after the save and carried by the type 9 message to
                // processaNotificaHZ.
                hzBitOutDAO.save(hzBitOut);
                uniqueId = hzBitOut.getUniqueId();
            } catch (Exception e) {
                log.write("0006", "HZ_BIT_OUT");
                throw e;
            }

            // If this enqueue fails, the saved row stays at 1 for manageQueueHZOut to re-enqueue.
            inserisciCodaOutHZ(uniqueId);
        } catch (Exception e) {
            log.write("9999", e.toString());
            log.write("0040", idRichiesta.toString());
            throw e;
        }
    }

    /**
     * Metodo che inserisce la notifica da inviare verso il sistema esterno all'interno del OutputQueue
     * @param uniqueId identificativo della notifica da inserire in coda
     * @param notificationType tipo della notifica
     * @throws Exception
     */
    private void inserisciCodaBit(Long uniqueId, int notificationType) throws Exception {

        // Used by retryQueueSend for type 4. Unlike creaUniqueIdNotificationMessage, it sets no
        // process type.
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();

        messaggio.setUnique_id(uniqueId.toString());
        messaggio.setSystemProvider(22); //22-BITCONTROLLER
        messaggio.setNotificationType(String.valueOf(notificationType));

        try {
            // Tento di INSERIRE nella coda
            inserisciNotificaInCoda(messaggio);
            log.write("0046", " BIT_OUT CON UNIQUEID:" + uniqueId.toString());
        } catch (Exception e) {
            log.write("9999", e.toString());
            log.write("0040", uniqueId.toString());
            throw e;
        }
    }

    /**
     * Metodo che inserisce la richiesta HZ ricevuta all'interno della coda
     * @param uniqueId identificativo della richiesta da inserire in coda
     * @throws Exception
     */
    private void inserisciCodaInHZ(Long uniqueId) throws Exception {

        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();

        messaggio.setUnique_id(uniqueId.toString());
        messaggio.setSystemProvider(22);
        // Type 10 routes to processaRichiestaHZ in handleMessage.
        messaggio.setNotificationType(String.valueOf(10));

        try {
            inserisciNotificaInCoda(messaggio);
            log.write("0046", "BIT_IN CON UNIQUEID:" + uniqueId);
        } catch (Exception e) {
            e.printStackTrace();
            log.write("0041", e.toString());
            log.write("0040", messaggio.getNotificationType());
            log.write("5702", uniqueId.toString());
            throw e;
        }
    }

    /**
     * Metodo che inserisce la notifica HZ da inviare verso il sistema esterno all'interno della coda
     * @param uniqueId identificativo della notifica da inserire in coda
     * @throws Exception
     */
    private void inserisciCodaOutHZ(Long uniqueId) throws Exception {

        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();

        messaggio.setUnique_id(uniqueId.toString());
        messaggio.setSystemProvider(22);
        // Type 9 routes to processaNotificaHZ in handleMessage.
        messaggio.setNotificationType(String.valueOf(9));

        try {
            inserisciNotificaInCoda(messaggio);
            log.write("0046", "BIT_OUT CON UNIQUEID:" + uniqueId.toString());
        } catch (Exception e) {
            log.write("9999", e.toString());
            log.write("0040", uniqueId.toString());
            throw e;
        }
    }
    

    private void logIBAction(String TID, String sistema, String oggetto, int azione, boolean isOk){
        String oggettoDesc = null;
        Map params = new HashMap();
        params.put("TID", TID);
        params.put("Sistema", sistema);
        // The description is "Id Richiesta" for sends and "Utenza" for receptions. Any other
        // action, or a null oggetto, logs a null description through SecurityLogger.
        if(oggetto != null){
            if(azione == ActionLogMapping.InvioNotificaInfobus){
                oggettoDesc = "Id Richiesta = " + oggetto;
            }else if(azione == ActionLogMapping.RicezioneNotificaInfobus){
                oggettoDesc = "Utenza = " + oggetto;
            }
        }
        SecurityLogger.logM2M(params, oggettoDesc, azione, isOk);
    }

    private HzBitOut createHZBitOut(RichiestaHZ richiestaHZ, int tipoNotifica) throws Exception {
        HzBitOut hzBitOut = new HzBitOut();

        /*
         * Valorizzazione dei campi necessari alla creazione del tracciato
         */
        hzBitOut.setDirectoryNumber(richiestaHZ.getDirectoryNumber());
        hzBitOut.setDac(richiestaHZ.getDacCalc());
        hzBitOut.setIdRichiesta(richiestaHZ.getIdRichiesta());
        hzBitOut.setSubsys(richiestaHZ.getSubsys());
        // Both the event code and the outcome come from HZMap for the notification type.
        hzBitOut.setCodiceEvento(HZMap.getCodiceEventoByTipoNotifica(tipoNotifica));
        hzBitOut.setEsito((long) HZMap.getEsitoByTipoNotifica(tipoNotifica));
        hzBitOut.setCausaleRifiuto(richiestaHZ.getCausaleRifiuto());
        hzBitOut.setIdReqInfobus(richiestaHZ.getIdReqInfobus());

        // Stored at 1, so the type 9 message queued afterwards is processed rather than only
        // logged.
        hzBitOut.setDaScodare(1L);

        /*
         * Recupero idRichiestaBit per inserirlo nel tracciato
         */

        List idRichiestaBitList = hzBitInDAO.findByProperty("idReqInfobus", hzBitOut.getIdReqInfobus());
        // Exactly one HZ_BIT_IN row with the request's Infobus id is required. Zero matches throw
        // the same exception as two or more.
        if (idRichiestaBitList.size() == 1) {
            String idRichiestaBit = ((HzBitIn) idRichiestaBitList.get(0)).getIdRichiestaBit();
            hzBitOut.setIdRichiestaBit(idRichiestaBit);
        } else {
            throw new Exception("ID_REQ_INFOBUS DUPLICATO");
        }

        return hzBitOut;
    }

    private void processaRichiestaHZ(NotificationMessage notificationMessage) throws Exception {
        UniqueIdNotificationMessage messaggio = (UniqueIdNotificationMessage) notificationMessage;
        String uniqueId = messaggio.getUnique_id();
        HzBitIn hzBitIn = new HzBitIn();
        // Parsed before the try, so a non-numeric unique id throws NumberFormatException without
        // the error log below.
        Long uniqueIdLong = new Long(uniqueId);
        int da_scodare = -1;

        try {
            // The window, recovery and enablement checks follow the same order as in
            // inviaNotificaBit.
            if (messaggioDaScodare()) { //Controllo della finestra temporale
                if (checkDaScodareXRecovery(messaggio)) { //FIXME CONDIZIONE DI RECOVERY 
                    log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
                    return;
                }
                if (!configIF.getAbilitazione(0)) {
                    log.write("9999", "Sistema disabilitato");
                    log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
                    throw new SystemDisabledException();
                 }


                // The row is looked up by its numeric unique id as the primary key.
                hzBitIn = (HzBitIn) hzBitInDAO.findById(uniqueIdLong);
                da_scodare = hzBitIn.getDaScodare().intValue();

                switch (da_scodare) {
                    case 0: //da scodare=0
                    case 3: //da scodare=3
                        //Messaggio da scodare ma gia' gestito
                        log.write("0078", hzBitIn.getIdReqInfobus());
                        break;

                    case 1: //da scodare=1
                        //messaggio da scodare
                        hzBitIn.setDaScodare(0L);
                        // Saved at 0 before RequestManagerHZ advances the request. The request id
                        // returned afterwards is set on the entity only after that save.
                        hzBitInDAO.save(hzBitIn);
                        Long id = RequestManagerHZ.avanzaStatoInAcquisita(hzBitIn, log);
                        hzBitIn.setIdRichiesta(id);

                        break;
                    default: //Valore di daScodare non riconosciuto
                        throw new Exception("Richiesta da acquisire da BIT con idreq_infobus " + hzBitIn.getIdReqInfobus() + " non esistente sul DB");
                }
                // Recorded only in the in-window branch, for 0 and 3 as well as for 1.
                insertJMSMessageID(messaggio.getMessageID());
            } else {
                //Messaggio da notificare FUORI TEMPO MASSIMO
                try {
                    // Outside the window the row is parked at 3 for manageQueueHZOut(1).
                    hzBitIn = (HzBitIn) hzBitInDAO.findById(uniqueIdLong);
                    hzBitIn.setDaScodare(3L);
                    hzBitInDAO.save(hzBitIn);
                } catch (Exception e) {
                    log.write("0007", "MNP_HZ_BIT_OUT");
                    throw e;
                }
            }
            cancellaMsgRecovery(messaggio);

        } catch (Exception e) {
            log.write("9999", "IMPOSSIBILE PROCESSARE LA RICHIESTA HZ");
            throw e;
        }
    }

    private void inviaNotificaHZ(HzBitOut hzBitOut) throws Exception {
        // The XML is built outside the try, so a format error is not logged as a send failure.
        String tracciato = this.creaTracciatoHZDaNotificare(hzBitOut);

        try {
            // Each outcome writes a security action with the HZ request id. Send failures are
            // rethrown to handleMessage so the message can be put back on the queue.
            InfobusHandler handler = new InfobusHandler();
            //            FIXME Controllare il numero del servizio
            handler.notificaHZ(tracciato, "statoRichiestaHZAbb", hzBitOut.getIdReqInfobus());
            logIBAction(hzBitOut.getIdReqInfobus(), "BIT".toUpperCase(), hzBitOut.getIdRichiesta().toString(),
                    ActionLogMapping.InvioNotificaInfobus, true);
            log.write("0012", "SISTEMA DESTINATARIO: " + "BIT".toUpperCase());
        } catch (IBSendException ibse) {
            //Notifica verso il Bus fallita
            //L'Impl lancera' la SystemError e la richiesta viene riaccodata
            log.write("0014", "SISTEMA DESTINATARIO: " + "BIT".toUpperCase());
            logIBAction(hzBitOut.getIdReqInfobus(), "BIT".toUpperCase(), hzBitOut.getIdRichiesta().toString(),
                    ActionLogMapping.InvioNotificaInfobus, false);
            throw ibse;
        } catch (InfobusHandlerException e) {
            //L'Impl lancera' la SystemError e la richiesta viene riaccodata
            log.write("0010", "SISTEMA DESTINATARIO: " + "BIT".toUpperCase());
            logIBAction(hzBitOut.getIdReqInfobus(), "BIT".toUpperCase(), hzBitOut.getIdRichiesta().toString(),
                    ActionLogMapping.InvioNotificaInfobus, false);
            throw e;
        }
    }

    private String creaTracciatoHZDaNotificare(HzBitOut hzBitOut) throws Exception {
        String tracciato_xml = null;

        HZBitOutFormatController outFormatController = new HZBitOutFormatController();
        // Uses a new formatter rather than the shared outFormatter, and logs the whole XML before
        // returning it.
        tracciato_xml = outFormatController.createFlow(hzBitOut);

        log.write("9999", "CREATO TRACCIATO XML :[" + tracciato_xml + "]");
        return tracciato_xml;
    }

    private void processaNotificaHZ(NotificationMessage messaggio) throws Exception {
        String uniqueId = ((UniqueIdNotificationMessage) messaggio).getUnique_id();
        HzBitOut hzBitOut = new HzBitOut();
        // Parsed before the try, so a non-numeric id throws NumberFormatException without the
        // error log.
        Long uniqueIdLong = new Long(uniqueId);
        int da_scodare = -1;

        try {
            if (messaggioDaScodare()) { //Controllo della finestra temporale
                // The HZ variant of the recovery test, which sets the HZ_BIT_OUT row to 0 instead
                // of an MNP_BIT_OUT_REC row.
                if (scodaPerRecoveryNuovaGestione(messaggio)) {
                    log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
                    return;
                }
                if (!configIF.getAbilitazione(0)) {
                    log.write("9999", "Sistema disabilitato");
                    log.write("5902", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
                    throw new SystemDisabledException();
                }

                hzBitOut = (HzBitOut) hzBitOutDAO.findById(uniqueIdLong);
                da_scodare = hzBitOut.getDaScodare().intValue();
                switch (da_scodare) {
                    case 0:
                    case 3:
                        //Messaggio da scodare ma gia' gestito
                        log.write("0078", hzBitOut.getIdReqInfobus());
                        // For 0 and 3 the JMS id is recorded inside the switch, and
                        // cancellaMsgRecovery runs after it.
                        insertJMSMessageID(messaggio.getMessageID());
                        break;
                    case 1:
                        //messaggio da scodare
                        hzBitOut.setDaScodare(0L);
                        // The new 0 state and the send date are set on the loaded entity.
                        // inviaNotificaHZ does not save them.
                        hzBitOut.setDataInvio(new Date());
                        inviaNotificaHZ(hzBitOut);
                        // After a successful send the method returns at once, without reaching
                        // insertJMSMessageID or cancellaMsgRecovery.
                        return;
                    default:
                        throw new Exception("Richiesta da acquisire da BIT con idreq_infobus " + hzBitOut.getIdReqInfobus() + " non esistente sul DB");
                }
            } else {
                //Messaggio da notificare FUORI TEMPO MASSIMO
                try {
                    // Outside the window the row is parked at 3 and saved.
                    hzBitOut = (HzBitOut) hzBitOutDAO.findById(uniqueIdLong);
                    hzBitOut.setDaScodare(3L);
                    hzBitOutDAO.save(hzBitOut);
                } catch (Exception e) {
                    log.write("0007", "HZ_BIT_OUT");
                    throw e;
                }
            }
            cancellaMsgRecovery(messaggio);
        } catch (Exception e) {
            log.write("9999", "IMPOSSIBILE NOTIFICARE LA RICHIESTA HZ");
            throw e;
        }
    }

    /**
     * metodo usato per verificare se 
     * e' necessario scodare il messaggio appena compensato 
     * nel caso questo provenga dalla recovery queue
     * @param messaggio
     * @throws Exception
     */
    private boolean scodaPerRecoveryNuovaGestione(NotificationMessage messaggio) throws Exception {
        boolean scodato = false;
        if (Resources.isRecoveryOn() && messaggio.isRedelivered()) { 
            if (checkRecoveredMessage(messaggio)) {
                UniqueIdNotificationMessage message = (UniqueIdNotificationMessage) messaggio;
                Long uniqueId = new Long(message.getUnique_id());
                // Looks up the HZ_BIT_OUT row by the message's numeric unique id and marks it
                // handled, so the send is not repeated.
                HzBitOut bitOut = hzBitOutDAO.findById(uniqueId); 
                bitOut.setDaScodare(0L);
                hzBitOutDAO.merge(bitOut);
                
                log.write("9999", "MESSAGGIO SCODATO PER RECOVERY");
                scodato = true; //Messaggio scodato
            }
        }
        return scodato;
    }

    /**
     * Metodo utilizzato dalla gui per la rispedizione dei tracciati (IB)
     */
    public void retryIBSend(Long uniqueId, int notificationType) throws Exception {
        
        // Types 9 and 4 resend a stored row straight away, bypassing the queue, the window, the
        // enablement flag and checkInvio. Other types are passed to the handler's retryQueueSend.
        if (notificationType == 9) {
             InfobusHandler ibHandler = new InfobusHandler();
                     String tracciato = null;
             HzBitOut hzBitOut = (HzBitOut) hzBitOutDAO.findById(uniqueId);

            if (hzBitOut == null) {
                    throw new Exception ("ERRORE DURANTE retryIBSend, LA NOTIFICA BIT UNIQUE_ID :"+ uniqueId +" NON ESISTE SUL DB");
            }
           
             // Uses the shared static outFormatter, whereas creaTracciatoHZDaNotificare builds a
             // new one.
             tracciato = outFormatter.createFlow(hzBitOut);
             log.write("9999", "TRACCIATO INVIATO VIA INFOBUS: " + tracciato);
             // The send date is merged and flushed before the send, so it is recorded even if
             // notificaHZ then fails.
             hzBitOut.setDataInvio(new Date());
             hzBitOutDAO.merge(hzBitOut);
             hzBitOutDAO.flush();
            ibHandler.notificaHZ(tracciato, "statoRichiestaHZAbb", hzBitOut.getIdReqInfobus());
        } else if (notificationType == 4) {
            String tracciato = null;
                                        
            // The unique id is matched as text here, but as a Long key for HZ_BIT_OUT. An unknown
            // id throws IndexOutOfBoundsException from get(0).
            MnpBitOutRec mnpBitOutRec = (MnpBitOutRec) mnpBitOutRecDAO.findByProperty("uniqueId", String.valueOf(uniqueId)).get(0);
            if (mnpBitOutRec == null) {
                    throw new Exception ("ERRORE DURANTE retryIBSend, LA NOTIFICA BIT UNIQUE_ID :"+ uniqueId +" NON ESISTE SUL DB");
            }
            tracciato = this.creaTracciatoDaNotificare(mnpBitOutRec);
            log.write("9999", "TRACCIATO INVIATO VIA INFOBUS: " + tracciato);
            
            // As for type 9, the send date is stored before the trace goes out.
            mnpBitOutRec.setDataInvioEffettiva(new Date());
            mnpBitOutRecDAO.merge(mnpBitOutRec);
            mnpBitOutRecDAO.flush();
            // Same database-or-bus switch as processaInvioNotificaBIT.
            if (Resources.DB_RICHVALIDAZ_ENABLED()){
                dbcInfobusDAO.insertRichValidaz(tracciato, (new TID().toString()));
            } else{
                InfobusHandler ibHandler = new InfobusHandler();
                ibHandler.notificaBIT(tracciato, mnpBitOutRec.getIdRichiestaDbc());
            }
        } else {
            EventHandlerIF handler = handlerFactory.getEventHandlerFromNotificationType(notificationType, log);
            handler.retryQueueSend(uniqueId, notificationType);       
        }
                
    }
    
    /**
     * Metodo utilizzato dalla gui per la rispedizione sulla queue (IB) 
     */
    public void retryQueueSend(Long uniqueId, int notificationType) throws Exception {

        // Resets the row to daScodare=1 and flushes before enqueueing, so the normal in-window
        // path sends it again when the message arrives.
        if (notificationType == 9) {
            HzBitOut bitOut = hzBitOutDAO.findById(uniqueId);
            if (bitOut == null) {
                throw new Exception("ERRORE DURANTE retryQueueSend, LA NOTIFICA BIT HZ UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
            } else {
                bitOut.setDaScodare(1L);
            }
            hzBitOutDAO.merge(bitOut);
            hzBitOutDAO.flush();
            // The HZ row is queued as type 9 for processaNotificaHZ.
            inserisciCodaOutHZ(uniqueId);
            log.write("0046", "MessageQueueBITOut");
        } else if (notificationType == 4) {

            // An unknown id throws IndexOutOfBoundsException from get(0).
            MnpBitOutRec mnpBitOutRec = (MnpBitOutRec) mnpBitOutRecDAO.findByProperty("uniqueId", String.valueOf(uniqueId)).get(0);
            if (mnpBitOutRec == null) {
                throw new Exception("ERRORE DURANTE retryQueueSend, LA NOTIFICA BIT HZ UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
            } else {
                mnpBitOutRec.setDaScodare(1L);
            }
            mnpBitOutRecDAO.merge(mnpBitOutRec);
            mnpBitOutRecDAO.flush();
            // Queued as type 4 for inviaNotificaBit, which sends the row through checkInvio again.
            inserisciCodaBit(uniqueId, notificationType);
            log.write("0046", "MessageQueueBITOut");
        } else {
            // Other types are delegated to the handler the factory chooses for that notification
            // type.
            EventHandlerIF handler = handlerFactory.getEventHandlerFromNotificationType(notificationType, log);
            handler.retryQueueSend(uniqueId, notificationType);            
        }
    }
}
