package mnp.systemcontroller.msp;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.transaction.UserTransaction;

import mnp.Request.Request;
import mnp.Request.RequestException;
import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.crontab.command.ActionLogMapping;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.hb.dao.msp.AbstractMnpMspInRecDao;
import mnp.database.hb.dao.msp.AbstractMnpMspOutRecDao;
import mnp.database.hb.dao.msp.AbstractMnpMspScartiInDao;
import mnp.database.hb.dto.msp.AbstractMnpMspInRec;
import mnp.database.hb.dto.msp.AbstractMnpMspOutRec;
import mnp.database.hb.dto.msp.AbstractMnpMspScartiIn;
import mnp.exception.NonExistantProcessException;
import mnp.exception.NonExistantRequestException;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.exception.SystemDisabledException;
import mnp.exception.infobus.IBSendException;
import mnp.jms.MessageHandler;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.sistemiConsumer.msp.AbstractMspDTO;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.objects.map.sistemiconsumer.SistemiConsumerMap;
import mnp.proxy.ToWTC.InfobusHandlerException;
import mnp.recovery.RecoveryIF;
import mnp.systemcontroller.formatcontroller.AbstractMspFormatController;
import mnp.systemcontroller.msp.format.AbstractMspNotifyOutFormatController;
import mnp.systemcontroller.sistemiconsumer.CRMCController;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * Classe astratta da estendere per il controller di un sistema MSP. Definisce i metodi
 * comuni a tutti i sistemi MSP. I metodi da implementare sono opportunamente indicati negli
 * specifici commenti javadoc.
 */
abstract public class AbstractMSPController extends CRMCController implements RecoveryIF {

    /**
     * Configurazione del controller.
     */
    protected InternalSystemControllerConfigIF configIF;
    /**
     * DAO che gestisce la tabella dei record contenenti le richieste di ricezione da parte del
     * sistema MSP .
     */
    protected AbstractMnpMspInRecDao mspInRecDao;
    /**
     * DAO che gestisce la tabella dei record contenenti le richieste di invio al sistema MSP .
     */
    protected AbstractMnpMspOutRecDao mspOutRecDao;
    /**
     * DAO che gestisce la tabella dei record contenenti i messaggi di scarto per errori nella
     * ricezione da parte del sistema MSP .
     */
    protected AbstractMnpMspScartiInDao mspScartiInDao;

    private RichiestaRecipientDAO richiestaRecDAO;

    private Properties propMsp;

    /**
     * Costruttore della classe.
     * 
     * @param config contiene il riferimento alle risorse di configurazione.
     * @throws Exception viene generata nel caso di problemi nella configurazione o nella
     *         lettura del file di properties dei messaggi
     */
    protected AbstractMSPController(InternalSystemControllerConfigIF config) throws Exception {
        super();
        try {
            richiestaRecDAO = new RichiestaRecipientDAO();
            // getCodiceLog and, below, getMessagePropPath are subclass methods called from this
            // constructor. They run before the subclass's own fields are initialised and must not
            // depend on them. A missing or unreadable properties file fails construction.
            logInit(this.getCodiceLog());
            if (config == null) throw new InstantiationException(
                    "Errore nell'inizializzazione della configurazione del controller " + this.getClass().getName());
            this.configIF = config;
            propMsp = getMessageProperties();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Esegue l'update della configurazione del controller.
     * 
     * @param obj oggetto contenente la configurazione.
     */
    public void updateConfiguration(java.lang.Object obj) throws java.lang.Exception {
        // An object that is not an InternalSystemControllerConfigIF throws ClassCastException, and
        // the previous configuration is kept.
        this.configIF = (InternalSystemControllerConfigIF) obj;
    }

    /**
     * Inizializza i timers richiesti per l'adempimento delle funzionalità specifiche del
     * controller.
     * 
     */
    protected void initTimer() throws Exception {
        try {
            System.out.println("##### " + getSystemName()
                    + "Controller: Inizializzazione dei timers per i rollback applicativi");
            // Errors are printed and rethrown, so a failed timer setup reaches the caller.
            this.initRollbackTimers(true);
        } catch (Exception e) {
            System.out.println("ERRORE initRollbackTimers(true)");
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * @param dto flusso ricevuto da Infobus
     * @param tipoRichiesta tipo di richiesta.
     * 
     */
    public void acquisisciRichiestaRecipient(IBFlowInWrapper dto, java.lang.String tipoRichiesta)
            throws java.lang.Exception {

        AbstractMspDTO beanMsp = null;
        Hashtable hash = null;
        NotificationMessage messaggio = null;
        AbstractMspFormatController mspformat = null;
        String oggettoSecLog = null;

        try {
            //Implementazione del format controller del sistema MSP concreto.
            mspformat = this.getFormatController();

            //Costruzione di un hashtable dal tracciato di infobus rappresentato
            //da una stringa. Estraggo i campi necessari alla creazione del DTO.
            hash = crea_tracciato(dto.getTracciato(), dto.getTid(), tipoRichiesta);

            //Invocazione del metodo che costruisce il bean generico DTO per
            //la richiesta.
            beanMsp = mspformat.checkAttivazione(hash);
            beanMsp.setTipo_servizio_sistema_mitt(tipoRichiesta);

            // The unique_id links the saved row to the queue message built from it.
            String unique_id = Func.createUniqueID();
            beanMsp.setUnique_ID(unique_id);

            this.logAcquisizione(beanMsp);

        } catch (RequestException rex) {
            rex.printStackTrace();

            log.write("0033", dto.getTracciato() + "    TID    "
                    + dto.getTid());
            // A parse failure from crea_tracciato or checkAttivazione replaces the bean with a
            // discard bean carrying outcome "25". That bean then goes through the validity check
            // below like any other. Exceptions of other types propagate.
            beanMsp = mspformat.createScartiIn(dto, "25");
            dto.setEsito("25");
        }

        // controllo del formato
        AbstractMnpMspInRec mnpMspInRec = null;
        if (beanMsp.isValido()) { // tracciato valido
            //Utilizzo dei DAO per l'inserimento dei dati nel DB.
            try {
                //preparazione BEAN Abstract per inserimento nel DB
                beanMsp.setDa_scodare(1);
                // The row is saved with da_scodare 1 before any queue message exists, because
                // acquisisciAttivazione reads it back by unique_id. If enqueueing fails later, the
                // row stays at 1 and recuperoQueue can requeue it.
                mnpMspInRec = mspformat.createAbstractMnpMspInRec(beanMsp);
                mspInRecDao.save(mnpMspInRec);
            } catch (Exception sqlex) {
                log.write("8203", beanMsp.getIdReqInfobus()
                        + ", unique_id = " + beanMsp.getUnique_ID());
                // Outcome "26": the row could not be saved, so nothing is queued and the response
                // reports the failure.
                dto.setEsito("26");
                // Log subject: the AOM prefix and number when the AOM number is non-empty,
                // otherwise the TIM pair. Prefix "333" with number "1234567" gives "3331234567".
                oggettoSecLog = (beanMsp.getNumero_AOM() != null && beanMsp.getNumero_AOM().length() != 0) ? beanMsp
                        .getPrefisso_AOM() + beanMsp.getNumero_AOM()
                        : beanMsp.getPrefisso_TIM() + beanMsp.getNumero_TIM();
                this.logIBAction(dto.getTid(), this.getSystemName().toUpperCase(), oggettoSecLog,
                        ActionLogMapping.RicezioneNotificaInfobus, false);
                this.createResponse(dto, beanMsp);
                return;
            }

            //Richiesta logicamente in coda da processare.
            //Creazione della notifica per inserimento in coda.
            try {
                messaggio = this.creaNotificationMessageIn(mnpMspInRec);
                log.write("9999", "TRACCIATO :["
                        + Func.getFieldDescription(messaggio.getTracciato()) + "], unique_id = "
                        + beanMsp.getUnique_ID());
                this.inserisciNotificaInCoda(messaggio);
                log.write("0046", (this.getSystemName()).toUpperCase() + "IN " + beanMsp.getIdReqInfobus().toString());

            } catch (Exception e) { //Errore "generico" nella creazione del messaggio.
                e.printStackTrace();
                log.write("0041", e.toString());
                log.write("0040", messaggio == null ? "" : messaggio.getNotificationType());
                log.write("8205", beanMsp.getIdReqInfobus().toString()
                        + ", unique_id = " + beanMsp.getUnique_ID());
                // Outcome "52": the row is saved, but no queue message exists for it.
                dto.setEsito("52");
                oggettoSecLog = (beanMsp.getNumero_AOM() != null && beanMsp.getNumero_AOM().length() != 0) ? beanMsp
                        .getPrefisso_AOM() + beanMsp.getNumero_AOM()
                        : beanMsp.getPrefisso_TIM() + beanMsp.getNumero_TIM();
                this.logIBAction(dto.getTid(), this.getSystemName().toUpperCase(), oggettoSecLog,
                        ActionLogMapping.RicezioneNotificaInfobus, false);
                this.createResponse(dto, beanMsp);
                return;
            }
            dto.setEsito("00");
        } else {
            //Errore di formato nel tracciato di infobus ricevuto. Inserimento
            //del record di scarto.
            log
                    .write("0032", beanMsp.getEsito() + " TRACCIATO :["
                            + Func.getFieldDescription(beanMsp) + "]");
            try {
                AbstractMnpMspScartiIn mnpMspScartiIn = mspformat.createAbstractMnpMspScartiIn(beanMsp);
                mspScartiInDao.save(mnpMspScartiIn);
            } catch (Exception ex) {
                log.write("8211", beanMsp.getIdReqInfobus());
                // Outcome "26" here means the discard record itself could not be saved.
                dto.setEsito("26");
                oggettoSecLog = (beanMsp.getNumero_AOM() != null && beanMsp.getNumero_AOM().length() != 0) ? beanMsp
                        .getPrefisso_AOM() + beanMsp.getNumero_AOM()
                        : beanMsp.getPrefisso_TIM() + beanMsp.getNumero_TIM();
                this.logIBAction(dto.getTid(), this.getSystemName().toUpperCase(), oggettoSecLog,
                        ActionLogMapping.RicezioneNotificaInfobus, false);
                this.createResponse(dto, beanMsp);
                return;
            }
            // An invalid trace whose discard record was saved is answered with the bean's own
            // outcome code.
            dto.setEsito(beanMsp.getEsito());
        }
        // Reached both for a queued request and for a saved discard record. The action is logged
        // as successful in both cases.
        this.createResponse(dto, beanMsp);
        oggettoSecLog = (beanMsp.getNumero_AOM() != null && beanMsp.getNumero_AOM().length() != 0) ? beanMsp
                .getPrefisso_AOM() + beanMsp.getNumero_AOM()
                : beanMsp.getPrefisso_TIM() + beanMsp.getNumero_TIM();
        this.logIBAction(dto.getTid(), this.getSystemName().toUpperCase(), oggettoSecLog,
                ActionLogMapping.RicezioneNotificaInfobus, true);

    }

    private void createResponse(IBFlowInWrapper dto, AbstractMspDTO beanMsp) {
        String dati = null;
        String esit = null;
        try {

            // Without a bean the body is 26 ones, and a "00" outcome becomes "27".
            if (beanMsp == null) {
                if (dto.getEsito().equals("00")) {
                    esit = "27";
                }
                dati = "1111111111" + "1111111111" + "111111" + esit;
            } else {//i campi numerici nulli sono gestiti in esitoPresaInCarico
                dati = this.esitoPresaInCarico(beanMsp, dto.getEsito());
            }

            dto.setResponse(dati);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the response body for Infobus: TIM prefix and number, then AOM prefix and number,
     * each padded to a fixed width, followed by the outcome code passed in.
     */
    private String esitoPresaInCarico(AbstractMspDTO bean, String esito) {
        String result = "";
        String blank = " ";
        String arr_campi[] = new String[4];
        int len[] = { 3, 10, 3, 10 };
        int f = 0;

        arr_campi[0] = bean.getPrefisso_TIM() == null ? "" : bean
                .getPrefisso_TIM();
        arr_campi[1] = bean.getNumero_TIM() == null ? "" : bean
                .getNumero_TIM();
        arr_campi[2] = bean.getPrefisso_AOM() == null ? "" : bean
                .getPrefisso_AOM();
        arr_campi[3] = bean.getNumero_AOM() == null ? "" : bean
                .getNumero_AOM();

        // f and i advance together, so i always equals f and the test i < len[f] holds for all
        // four widths (0<3, 1<10, 2<3, 3<10); the loop visits every field. Each value is
        // right-padded with blanks to 3, 10, 3 and 10 characters, so the body is 26 characters
        // before the outcome code: "333" and "1234567" give "333" + "1234567   ". A value longer
        // than its width is appended whole, not cut.
        for (int i = 0; f < len.length && i < len[f]; f++, i++) {

            result += arr_campi[f];
            int lenEffettiva = arr_campi[f].length();

            for (int j = 0; j < len[i] - lenEffettiva; j++) {
                result += blank;
            }

        }

        // A blank body means all four numbers were null or empty. It is replaced by 26 ones, the
        // same width as the padded fields, and a success outcome "00" is turned into "27".
        if (result.trim().equals("")) { //caso errore : numero tim e numero aom vuoti
            if (esito.equals("00")) {
                esito = "27";
            }
            result = "1111111111" + "1111111111" + "111111";
        }

        result += esito;
        return result;
    }

    /**
     * Crea la notifica per il record di uscita indicato e la inserisce in coda, ai fini del
     * recupero.
     * 
     * @param notificaMsp
     * @throws java.lang.Exception
     */
    public void inserisciCodaOutXrecupero(AbstractMnpMspOutRec notificaMsp) throws java.lang.Exception {

        NotificationMessage messaggio = new NotificationMessage();
        MessageHandler.getInstance();

        try {

            messaggio = this.creaNotificationMessageOut(notificaMsp);
            this.inserisciNotificaInCoda(messaggio);

        } catch (Exception e) {
            throw e;
        }

    }

    protected Hashtable crea_tracciato(String record, String tid, String tipo_richiesta)
            throws
            RequestException,
            Exception {

        Hashtable hash = null;

        Request msp = new Request(propMsp, this.getSystemName());
        msp.setRequest(record);
        msp.run();
        // The transaction id and request type are put after run(), so they override any parsed
        // field with the same key.
        msp.getHashtable().put("transIdReq", tid);
        hash = msp.getHashtable();
        hash.put("Tipo_servizio", tipo_richiesta);

        return hash;
    }

    /**
     * Gestisce il messaggio prelevato dalla coda in base al tipo di notifica. Gestisce la
     * ricezione e l'invio di notifiche rispettando le modalita' di recovery.
     * 
     * @param messaggio Contiene la notifica da processare
     * 
     */
    public void handleMessage(NotificationMessage messaggio)
            throws mnp.exception.infobus.IBSendException,
            mnp.exception.SystemDisabledException, java.lang.Exception {
        String tipo_notifica;
        boolean scodaXFinestreTemporali = false;
        // A non-numeric notification type throws NumberFormatException here, outside the try, so
        // no recovery attempt is made.
        int notificationtype = Integer.parseInt(messaggio.getNotificationType());
        //logging del tipo di notifica
        tipo_notifica = this.getNotificationTypeDesc(notificationtype);
        log.write("8200", this.getVersione() + " TIPO_NOTIFICA = ["
                + tipo_notifica + "]");

        // Outside the time window none of the recovery, enablement or duplicate checks run. The
        // message still reaches its handler with the flag set, so the handler can park its record
        // instead of processing it.
        if (!this.messaggioDaScodare()) {
            scodaXFinestreTemporali = true;
            log.write("9999", "FUORI DALLA FINESTRA TEMPORALE, TRACCIATO :["
                    + Func.getFieldDescription(messaggio) + "]");
        } else {
            //Messaggio riconsegnato e recuperato: viene scodato senza essere processato
            if (Resources.isRecoveryOn() && messaggio.isRedelivered()
                    && this.checkRecoveredMessage(messaggio)) {
                System.out.println("DA SCODARE PER RECOVERY");
                this.scodaPerRecovery(messaggio, notificationtype);
                log.write("9999", "Messaggio scodato per recovery");
                log.write("8201", "TIPO_NOTIFICA = [" + tipo_notifica + "]");
                return;
            }

            //Controllo se il sistema e' abilitato
            if (!this.configIF.getAbilitazione(getControllerSystemProvider())) {
                log.write("9999", "Sistema disabilitato");
                log.write("8201", "TIPO_NOTIFICA = ["
                        + messaggio.getNotificationType() + "]");
                throw new mnp.exception.SystemDisabledException();
            }

            //Controllo del messaggio JMS gia' elaborato
            if (checkJMSMessageID(messaggio.getMessageID())) {
                log.write("0077", Func.getFieldDescription(messaggio));
                log.write("8201", "TIPO_NOTIFICA = ["
                        + messaggio.getNotificationType() + "]");
                return;
            }
        }

        try {
            if (notificationtype == this.getNotificationTypeAttivazione()) {
                this.acquisisciAttivazione(
                        (UniqueIdNotificationMessage) messaggio,
                        scodaXFinestreTemporali);
            } else if (notificationtype == this.getNotificationTypeNotifica()) {
                this.inviaNotifica((UniqueIdNotificationMessage) messaggio,
                        scodaXFinestreTemporali);
            } else if (notificationtype == this.getNotificationTypeAttivazioneHZ()) {
                this.processaRichiestaHZ(messaggio, scodaXFinestreTemporali);
            } else if (notificationtype == this.getNotificationTypeNotificaHZ()) {
                this.processaNotificaHZ(messaggio, scodaXFinestreTemporali);
            } else {
                log.write("9999", Func.getFieldDescription(messaggio));
            }

            //Il messaggio e' andato a buon fine e viene salvato il message id
            //per riconoscere eventuali riconsegne.
            if (!scodaXFinestreTemporali) {
                insertJMSMessageID(messaggio.getMessageID());
            }

            //Se il messaggio era stato riconsegnato, si tenta di eliminare
            //l'eventuale copia memorizzata per il recupero.
            if (Resources.isRecoveryOn() && messaggio.isRedelivered()) {
                log.write("9999",
                        "Tentativo di eliminazione dell'eventuale messaggio recuperato: "
                                + Func.getFieldDescription(messaggio));
                deleteRecoveredMessage(messaggio);
            }

            log.write("8201", "TIPO_NOTIFICA = [" + tipo_notifica + "]");
        } catch (IBSendException ibe) {
            log.write("8202", "TIPO_NOTIFICA = [" + tipo_notifica + "]");
            throw new IBSendException(
                    "Messaggio reinserito in coda perch\u00E8 " + ibe.toString());
        } catch (Throwable th) {
            th.printStackTrace();
            //Se siamo qui, è stata scatenata una throwable da parte dei metodi
            //che dovevano processare il messaggio.
            if (Resources.isRecoveryOn()) {
                log.write("9999",
                        "Tentativo di recupero del messaggio: "
                                + messaggio.getMessageID());
                this.checkMessageRecovering(messaggio, th.toString());
            }
            log.write("8202", "TIPO_NOTIFICA = [" + tipo_notifica + "]");
            throw new Exception(th.toString());
        }
    }

    /**
     * Il record della richiesta da acquisire viene letto dalla tabella di ingresso tramite
     * lo unique_id contenuto nel messaggio.
     * 
     * @param messaggio
     * @param scodaXFinestreTemporali true se il messaggio e' fuori dalla finestra temporale
     * @throws java.lang.Exception
     */
    public void acquisisciAttivazione(UniqueIdNotificationMessage messaggio, boolean scodaXFinestreTemporali)
            throws
            java.lang.Exception {
        String processType = messaggio.getProcessType();
        log.write("9999", "unique_id = " + messaggio.getUnique_id());

        AbstractMnpMspInRec mnpMspInRec = null;
        int da_scodare;

        //leggiamo il tracciato col corrispondente unique_id
        try {
            // Any failure in the lookup or in reading the flag is logged with the unique_id and
            // rethrown into handleMessage's failure path.
            mnpMspInRec = mspInRecDao.findMnpMspInRecByUniqueId(messaggio.getUnique_id());
            da_scodare = mnpMspInRec.getDaScodare().intValue();
        } catch (Exception e) {
            log.write("0006",
                    mspInRecDao.getClass().toString() + " - uniqueId"
                            + "=" + messaggio.getUnique_id() + " - " + e.toString());
            throw e;
        }
        // da_scodare states shared with the queue managers: 1 queued and waiting, 0 processed, 3
        // parked outside the time window. Records at 0 or 3 are only logged, so a repeated message
        // does not process the same record twice.
        switch (da_scodare) {
            case 0:
            case 3:
                log.write("0078", mnpMspInRec.getIdreqInfobus());
                break;
            case 1:
                // Outside the window the record is parked at 3, for manageQueueRestore to requeue
                // later.
                if (scodaXFinestreTemporali) {
                    //Messaggio fuori finestre temporali => lo scodo
                    mnpMspInRec.setDaScodare(new Long(3)); //scodato
                    mspInRecDao.merge(mnpMspInRec);
                    return;
                }
                try {
                    //Messaggio nella finestra temporale => lo processo
                    mnpMspInRec.setDaScodare(new Long(0)); //elaborato
                    mspInRecDao.merge(mnpMspInRec);

                    //altre eventuali operazioni, in base al tipo di notifica...
                    this.notificaAcquisizione(mnpMspInRec, processType, log);

                } catch (StateTransitionNotPossibleException ex) {
                    // A state transition the request cannot make is kept as a discard record with
                    // outcome "53". If saving that record fails, the save error is rethrown.
                    log.write("8206", mnpMspInRec.getIdreqInfobus());
                    try {
                        AbstractMnpMspScartiIn mnpMspScartiIn = this.getFormatController().createAbstractMnpMspScartiIn(mnpMspInRec);
                        mnpMspScartiIn.setEsito("53");
                        mspScartiInDao.save(mnpMspScartiIn);
                    } catch (Exception e) {
                        log.write("8211", mnpMspInRec.getIdreqInfobus());
                        throw e;
                    }
                } catch (RequestAnnullatedException ex) {
                    //Richiesta annullata: nessuna ulteriore operazione
                }
                // Annulled requests reach here with no discard record, and their row stays at 0.
                break;

            // Any other flag value is treated as a request missing from the database and fails the
            // message.
            default:
                throw new Exception(
                        "Richiesta da acquisire da "
                                + this.getSystemName().toUpperCase()
                                + " con idreq_infobus " + mnpMspInRec.getIdreqInfobus()
                                + " non esistente sul DB");
        }

    }

    /**
     * Il messaggio contenente l'id_richiesta della richiesta da notificare è letto da mnp_msp_out_rec
     * 
     * @param messaggio contenente l'id_richiesta della richiesta da controllare.
     */
    public abstract void inviaNotifica(UniqueIdNotificationMessage messaggio, boolean scodaXFinestreTemporali)
            throws mnp.exception.infobus.IBSendException,
            java.lang.Exception;

    protected void invio(AbstractMnpMspOutRec mspOutRec) throws java.lang.Exception {

        String tracciato = null;
        AbstractMnpMspOutRec toMerge = null; //Lo usiamo per fare l'update della
        //data_invio

        toMerge = mspOutRecDao.findMnpMspOutRecByUniqueId(mspOutRec.getUniqueId());
        // The stored row is re-read by unique_id and marked sent (0) with the send time. The trace
        // itself is built from the record passed in.
        toMerge.setDaScodare(new Long(0));
        toMerge.setDataInvio(new Date());
        mspOutRecDao.merge(toMerge); //Lo aggiorniamo

        // flush pushes the update to the database before the Infobus send, so a database error
        // stops the send.
        mspOutRecDao.flush();

        //Creazione del tracciato da notificare
        tracciato = creaTracciatoDaNotificare(mspOutRec);

        //infobus
        inviaNotificaInfobus(mspOutRec, tracciato);
    }

    /**
     * @param notifica record di uscita da notificare
     */
    public void inviaNotificaXrecupero(AbstractMnpMspOutRec notifica) throws IBSendException, java.lang.Exception {

        String tracciato = null;

        // The trace is built before sending; send errors pass through unchanged.
        tracciato = this.creaTracciatoDaNotificare(notifica);

        try {
            notificaXrecupero(tracciato, notifica);
        } catch (IBSendException ibse) {
            throw ibse;
        } catch (InfobusHandlerException e) {
            throw e;
        }
    }

    protected String creaTracciatoDaNotificare(AbstractMnpMspOutRec notificaOut) throws java.lang.Exception {

        // Sixty blanks. This must stay at least as long as the widest field (the 60-character
        // rejection causes), or substring throws for short values.
        String riempimento = "                                                            ";
        String bufferDati = "";

        String prefisso_tim = notificaOut.getPrefissoTim();
        String numero_tim = notificaOut.getNumeroTim();
        String prefisso_olo = notificaOut.getPrefissoOlo();
        String numero_olo = notificaOut.getNumeroOlo();
        String data_eff_val = DateUtils.toString(
                notificaOut
                        .getDataOraEffettivaValidazione(), "yyyyMMdd");
        String esito_val = notificaOut.getEsitoValidazione();
        String causale_rifiuto = "";
        if (notificaOut.getCausaleRifiuto() != null) {
            // Rejection cause codes are joined with ";" into one field, which is later cut to 60
            // characters.
            causale_rifiuto = Func.getStringFromArrayList(notificaOut.getCausaleRifiuto().getCausaliCodList(), ";");
        }
        String id_richiesta = notificaOut.getIdRichiesta();
        String flagtrasferimentoCredito = notificaOut
                .getFlagTc();
        String codiceDonating = notificaOut.getCodiceDonating();
        String credito = notificaOut.getCredito();
        String dataNotificaCredito = notificaOut
                .getDataNotificaCredito();
        String oraNotificaCredito = notificaOut.getOraNotificaCredito();

        //Riempiamo il bufferDati con i dati in MNP_MSP_out_REC
        //Gestione della lunghezza di tutti i campi del tracciato
        bufferDati = (prefisso_tim + riempimento).substring(0, 3);
        bufferDati += (numero_tim + riempimento).substring(0, 10);
        bufferDati += (prefisso_olo + riempimento).substring(0, 3);
        bufferDati += (numero_olo + riempimento).substring(0, 10);
        bufferDati += (data_eff_val + riempimento).substring(0, 8);
        bufferDati += (esito_val + riempimento).substring(0, 2);
        bufferDati += (Func.noNull(causale_rifiuto) + riempimento).substring(0, 60);
        bufferDati += (id_richiesta + riempimento).substring(0, 23);
        bufferDati += (Func.noNull(flagtrasferimentoCredito) + riempimento).substring(0, 1);
        bufferDati += (codiceDonating + riempimento).substring(0, 4);
        bufferDati += (Func.noNull(credito) + riempimento).substring(0, 8);
        bufferDati += (Func.noNull(dataNotificaCredito) + riempimento).substring(0, 8);
        bufferDati += (Func.noNull(oraNotificaCredito) + riempimento).substring(0, 5);

        log.write("9999", "Buffer di validazione a "
                + this.getSystemName().toUpperCase() + " : [" + bufferDati + "]");

        return bufferDati;
    }

    /**
     * Se il messaggio e' nella finestra temporale, reinserisce in coda i record di ingresso e
     * di uscita scodati in precedenza.
     */
    protected void manageQueueRestore(TimerEvent event) throws java.lang.Exception {
        System.out.println("##### " + getSystemName().toUpperCase()
                + "Controller:+[manageQueueRestore] #####");

        // Requeuing runs only inside the time window; otherwise parked rows stay at 3. The input
        // table is handled before the output table.
        if (this.messaggioDaScodare()) {
            try {
                System.out
                        .println("##### " + getSystemName().toUpperCase()
                                + "Controller : messaggioDaScodare=true");
                this.manageQueueInRec(1);
                this.manageQueueOutRec(1);
            } catch (java.lang.Exception e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * 
     * @param arg
     * @throws java.lang.Exception
     */
    public void recuperoQueue(String arg) throws java.lang.Exception {
        // Requeues rows still at 1, the output table first, then the input table.
        try {
            this.manageQueueOutRec(2);
            this.manageQueueInRec(2);
        } catch (java.lang.Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    private void manageQueueInRec(int tipo_operazione) throws java.lang.Exception {
        List mspInRec = null;
        int da_scodare = -1;
        // Operation 1 requeues rows parked at 3 and moves them back to 1. Any other value requeues
        // rows still at 1 and leaves their flag unchanged.
        if (tipo_operazione == 1) //inserimento in coda: devo recuperare i record non inseriti precedentemente (db da_scodare =3)
            da_scodare = 3;
        else
            //recupero coda: devo recuperare i record ancora da scodare (db da_scodare =1)
            da_scodare = 1;

        mspInRec = mspInRecDao.findByProperty("daScodare", new Long(da_scodare));

        if (mspInRec == null || mspInRec.size() == 0) {
            System.out.println("Non ci sono record da recuperare da "
                    + (mspInRecDao).getClass());
        } else {
            System.out.println("num. record da recuperare da "
                    + (mspInRecDao).getClass() + ": " + mspInRec.size());
            AbstractMnpMspInRec mnpMspInRec = null;
            UserTransaction uTX = null;
            for (int i = 0; i < mspInRec.size(); i++) {
                try {
                    // One transaction per row. A failure rolls back only that row and is printed,
                    // and the loop moves on to the next row.
                    uTX = UserTransactionUtility.beginUserTransaction();
                    System.out.println("Processo l'id_richiesta_infobus :["
                            + ((AbstractMnpMspInRec) mspInRec
                                    .get(i)).getIdreqInfobus() + "]");
                    //Creazione e inserimento del messaggio
                    NotificationMessage message = this.creaNotificationMessageIn(((AbstractMnpMspInRec) mspInRec
                            .get(i)));
                    this.inserisciNotificaInCoda(message);

                    if (tipo_operazione == 1) {
                        //Se l'inserimento e' andato a buon fine e sono nel processo di inserimento (tipo_operazione=1),
                        // si modifica il flag da_scodare.
                        mnpMspInRec = mspInRecDao.findMnpMspInRecByUniqueId(((AbstractMnpMspInRec) mspInRec
                                .get(i)).getUniqueId());
                        mnpMspInRec.setDaScodare(new Long(1));
                        mspInRecDao.merge(mnpMspInRec);
                    }
                    UserTransactionUtility.endUserTransaction(uTX, true);
                    System.out
                            .println("Fine processamento id_richiesta_infobus :["
                                    + ((AbstractMnpMspInRec) mspInRec
                                            .get(i)).getIdreqInfobus() + "]");
                } catch (java.lang.Throwable ex) {
                    System.out.println("Errore nel trattamento del record con id_richiesta_infobus :"
                            + ((AbstractMnpMspInRec) mspInRec
                                    .get(i)).getIdreqInfobus());
                    ex.printStackTrace();
                    UserTransactionUtility.endUserTransaction(uTX, false);
                }
            }
            System.out.println("Fine record da recuperare da "
                    + (mspInRecDao).getClass());
        }
    }

    private void manageQueueOutRec(int tipo_operazione) throws java.lang.Exception {
        List mspOutRec = null;
        int da_scodare = -1;
        // Same flag rule as manageQueueInRec: 1 requeues rows at 3 and sets them to 1, any other
        // value requeues rows still at 1.
        if (tipo_operazione == 1) //inserimento in coda: devo recuperare i record non inseriti precedentemente (db da_scodare =3)
            da_scodare = 3;
        else
            //recupero coda: devo recuperare i record ancora da scodare (db da_scodare =1)
            da_scodare = 1;
        mspOutRec = mspOutRecDao.findByProperty("daScodare", new Long(da_scodare));
        if (mspOutRec == null || mspOutRec.size() == 0) {
            System.out.println("Non ci sono record da recuperare da "
                    + (mspOutRecDao).getClass());
        } else {
            AbstractMnpMspOutRec abstractMnpMspOutRec = null;
            System.out.println("num. record da recuperare da "
                    + (mspOutRecDao).getClass() + ": " + mspOutRec.size());
            UserTransaction uTX = null;
            for (int i = 0; i < mspOutRec.size(); i++) {
                try {
                    // One transaction per row; a failing row is rolled back and printed without
                    // stopping the loop.
                    uTX = UserTransactionUtility.beginUserTransaction();
                    System.out.println("Processo id_richiesta :["
                            + ((AbstractMnpMspOutRec) mspOutRec
                                    .get(i)).getIdreqInfobus() + "]");
                    //Creazione e inserimento del messaggio
                    NotificationMessage message = this.creaNotificationMessageOut(((AbstractMnpMspOutRec) mspOutRec.get(i)));
                    this.inserisciNotificaInCoda(message);

                    if (tipo_operazione == 1) {
                        //Se l'inserimento e' andato a buon fine e sono nel processo di inserimento (tipo_operazione=1),
                        // si modifica il flag da_scodare.
                        abstractMnpMspOutRec = mspOutRecDao.findMnpMspOutRecByUniqueId(((AbstractMnpMspOutRec) mspOutRec
                                .get(i)).getUniqueId());
                        abstractMnpMspOutRec.setDaScodare(new Long(1));
                        mspOutRecDao.merge(abstractMnpMspOutRec);
                    }
                    UserTransactionUtility.endUserTransaction(uTX, true);
                    System.out.println("Fine processamento id_richiesta :["
                            + ((AbstractMnpMspOutRec) mspOutRec
                                    .get(i)).getIdreqInfobus() + "]");
                } catch (java.lang.Throwable ex) {
                    System.out.println("Errore nel trattamento del record con id_richiesta_infobus :"
                            + ((AbstractMnpMspOutRec) mspOutRec
                                    .get(i)).getIdreqInfobus());
                    ex.printStackTrace();
                    UserTransactionUtility.endUserTransaction(uTX, false);
                }
            }
            System.out
                    .println("Fine record da recuperare in mnp_msp_out_rec");
        }
    }

    /**
     * Crea e restituisce un oggetto NotificationMessage per il record di ingresso indicato,
     * da inserire in coda.
     * 
     * @param mnpMspInRec
     * @return NotificationMessage
     */
    protected abstract NotificationMessage creaNotificationMessageIn(
            AbstractMnpMspInRec mnpMspInRec) throws java.lang.Exception;

    /**
     * Costruisce un messaggio di notifica per il sistema MSP a partire dal record di
     * notifica con rispettivo id_richiesta.
     * 
     * @param notificaOut
     * @return
     */
    protected NotificationMessage creaNotificationMessageOut(
            AbstractMnpMspOutRec notificaOut) throws java.lang.Exception {

        String processType;
        UniqueIdNotificationMessage messaggio = null;
        try {
            // A NonExistantProcessException from the process lookup is logged with the
            // id_richiesta and rethrown.
            processType = BoFactory.getMacroProcessType(notificaOut.getIdRichiesta());

            messaggio = new UniqueIdNotificationMessage();
            messaggio.setUnique_id(notificaOut.getUniqueId());
            messaggio.setProcessType(processType);
            messaggio.setSystemProvider(this
                    .getNotificationSystemProvider());
            messaggio.setNotificationType(String.valueOf(this.getNotificationTypeNotifica()));
            return messaggio;
        } catch (NonExistantProcessException ex) {
            log
                    .write("9999",
                            "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT O DONOR VIRTUALE, ID_RICHIESTA "
                                    + ": " + notificaOut.getIdRichiesta());
            throw ex;
        }
    }

    public void inserisciCodaOut(String id_richiesta, int tipoNotifica) throws java.lang.Exception {
        NotificationMessage messaggio = new NotificationMessage();
        AbstractMnpMspOutRec msp_out = null;
        RequestIF request = null;

        try {
            List processList = new ArrayList();
            // The request is looked up only among process types R, V and W.
            processList.add("R");
            processList.add("V");
            processList.add("W");
            request = BoFactory.getBusinessRequest(id_richiesta, processList);
            String esito = (String) (SistemiConsumerMap.getInfoNotifica(tipoNotifica)).getEsito();

            // creazione della stringa della notifica
            AbstractMspNotifyOutFormatController formatController = this.getNotifyOutFormatController();
            msp_out = formatController.getRecipientDonorVirtNotifyDto(request, esito);

            //inserimento nella tabella mnp_msp_out_rec
            msp_out.setDaScodare(new Long(1));
            try {
                mspOutRecDao.save(msp_out);

            } catch (Exception e) {
                log.write("0006", mspOutRecDao.getClass().toString());
                throw e;
            }
            // creazione del messaggio
            messaggio = this.creaNotificationMessageOut(msp_out);
            log.write("9999", "TRACCIATO :["
                    + Func.getFieldDescription(messaggio.getTracciato()) + "], unique_id = "
                    + msp_out.getUniqueId());
            // inserimento in jms
            this.inserisciNotificaInCoda(messaggio);
            log.write("0046", "MSPOUT "
                    + id_richiesta);

        } catch (NonExistantRequestException ex) {
            log
                    .write("9999",
                            "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT O DONOR VIRTUALE, ID_RICHIESTA "
                                    + ": "
                                    + id_richiesta);
            throw ex;
        } catch (java.lang.Exception e) {
            log.write("9999", e.toString());
            log.write("0040", id_richiesta);
            throw e;
        }
    }

    /**
     * The stream is always closed; a failure while closing is only printed and does not replace
     * the result.
     */
    private Properties getMessageProperties() throws Exception {
        FileInputStream f = null;
        try {
            Properties prop = new Properties();
            f = new FileInputStream(this.getMessagePropPath());
            prop.load(f);
            return prop;
        } catch (Exception e) {
            throw e;
        } finally {
            try {
                if (f != null) f.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Segna il record di ingresso o di uscita corrispondente al messaggio con "da_scodare=0".
     * 
     * @param messaggio
     * @param notificationtype
     * @throws Exception
     */
    protected void scodaPerRecovery(NotificationMessage messaggio, int notificationtype) throws Exception
    {
        // Expects a UniqueIdNotificationMessage; any other NotificationMessage throws
        // ClassCastException. The lookup is by unique_id on the input table for activations,
        // otherwise on the output table.
        UniqueIdNotificationMessage msg = (UniqueIdNotificationMessage) messaggio;
        if (notificationtype == this.getNotificationTypeAttivazione()) {
            AbstractMnpMspInRec abstractMnpMspInRec = mspInRecDao.findMnpMspInRecByUniqueId(msg.getUnique_id());
            abstractMnpMspInRec.setDaScodare(new Long(0));
            mspInRecDao.merge(abstractMnpMspInRec);
            return;
        }
        AbstractMnpMspOutRec abstractMnpMspOutRec = mspOutRecDao.findMnpMspOutRecByUniqueId(msg.getUnique_id());
        abstractMnpMspOutRec.setDaScodare(new Long(0));
        mspOutRecDao.merge(abstractMnpMspOutRec);
    }

    /**
     * Provider del sistema gestito dal controller, usato per il controllo di abilitazione.
     * 
     * @return
     */
    protected abstract int getControllerSystemProvider();

    /**
     * Codice di log degli errori WTC e altri.
     * 
     * @return
     */
    protected abstract String getCodiceLog();

    /**
     * Versione del sistema, scritta nel log di gestione dei messaggi.
     * 
     * @return
     */
    protected abstract String getVersione();

    /**
     * Percorso verso il file di properties per il parsing del tracciato.
     * 
     * @return
     */
    protected abstract String getMessagePropPath();

    /**
     * Comando che si occupa dell'invio effettivo della notifica a Infobus.
     * 
     * @param mspOutRec
     * @param tracciato
     * @throws InfobusHandlerException
     * @throws mnp.exception.infobus.IBSendException
     */
    protected abstract void inviaNotificaInfobus(AbstractMnpMspOutRec mspOutRec, String tracciato)
            throws
            InfobusHandlerException,
            mnp.exception.infobus.IBSendException, java.lang.Exception;

    /**
     * Comando che si occupa dell'invio effettivo della notifica a Infobus, come comando di
     * recupero.
     * 
     * @param tracciato
     * @param notifica
     * @throws InfobusHandlerException
     * @throws mnp.exception.infobus.IBSendException
     */
    protected abstract void notificaXrecupero(String tracciato, AbstractMnpMspOutRec notifica) throws
            InfobusHandlerException,
            mnp.exception.infobus.IBSendException, java.lang.Exception;

    /**
     * Metodo che segnala l'avvenuta presa in carico di un recipient con successo.
     * 
     * @param mnpMspInRec
     * @param processType
     * @param log
     * @throws StateTransitionNotPossibleException
     * @throws RequestAnnullatedException
     */
    protected abstract void notificaAcquisizione(AbstractMnpMspInRec mnpMspInRec, String processType,
            ProcessLogger log) throws
            java.lang.Exception;

    /**
     * Ritorna l'implementazione del controller format per il sistema MSP specifico.
     * 
     * @return AbstractMspFormatController
     */
    protected abstract AbstractMspFormatController getFormatController();

    /**
     * Ritorna l'implementazione dell'oggetto che espone un metodo per generare il dto di notifica.
     * 
     * @return AbstractMspNotifyOutFormatController
     */
    protected abstract AbstractMspNotifyOutFormatController getNotifyOutFormatController();

    /**
     * Default for systems without HZ traffic. It is also reached for any unknown notification type
     * through getNotificationTypeDesc and handleMessage, so such systems fail on unknown types
     * rather than only logging them.
     */
    protected int getNotificationTypeAttivazioneHZ() {
        throw new UnsupportedOperationException();
    }

    protected int getNotificationTypeNotificaHZ() {
        throw new UnsupportedOperationException();
    }

    /**
     * Tipo di provisioning - Servizio di attivazione.
     * 
     * @return
     */
    protected abstract int getNotificationTypeAttivazione();

    /**
     * Tipo di provisioning - Notifica relativa al servizio di cui sopra.
     * 
     * @return
     */
    protected abstract int getNotificationTypeNotifica();

    /**
     * Provider del controller che invia la notifica.
     * 
     * @return
     */
    protected abstract int getNotificationSystemProvider();

    /**
     * Scrive nel log l'avvenuta acquisizione della richiesta.
     * 
     */
    private void logAcquisizione(AbstractMspDTO bean) {

        String tipo_richiesta = bean.getTipo_servizio_sistema_mitt();

        // Matching is case-insensitive. A type not listed writes nothing, and a null type throws
        // NullPointerException.
        if (tipo_richiesta.equalsIgnoreCase("RICDNABB")) {
            if (bean.isValido()) {
                log
                        .write("9999", "ACQUISIZIONE RICHIESTA Dual Numbering Abbonato "
                                + bean.getIdReqInfobus());
            } else {
                log.write("0032", "Dual Numbering Abbonato "
                        + bean.getIdReqInfobus() + " " + bean.getEsito());
            }
        }

        // A separate if, not else-if: after the RICDNABB branch the chain below is still tested
        // but cannot match.
        if (tipo_richiesta.equalsIgnoreCase("RICDNPRE")) {
            if (bean.isValido()) {
                log
                        .write("9999", "ACQUISIZIONE RICHIESTA Dual Numbering Prepagato "
                                + bean.getIdReqInfobus());
            } else {
                log.write("0032", "Dual Numbering Prepagato "
                        + bean.getIdReqInfobus() + " " + bean.getEsito());
            }
        } else if (tipo_richiesta.equalsIgnoreCase("RICFMNPABB")) {
            if (bean.isValido()) {
                log
                        .write("9999", "ACQUISIZIONE RICHIESTA Full Numbering Abbonato "
                                + bean.getIdReqInfobus());
            } else {
                log.write("0032", "Full Numbering Abbonato "
                        + bean.getIdReqInfobus() + " " + bean.getEsito());
            }
        } else if (tipo_richiesta.equalsIgnoreCase("RICFMNPPRE")) {
            if (bean.isValido()) {
                log
                        .write("9999", "ACQUISIZIONE RICHIESTA Full Numbering Prepagato "
                                + bean.getIdReqInfobus());
            } else {
                log.write("0032", "Full Numbering Prepagato "
                        + bean.getIdReqInfobus() + " " + bean.getEsito());
            }
        } else if (tipo_richiesta.equalsIgnoreCase("RICRTABB")) {
            if (bean.isValido()) {
                log
                        .write("9999", "ACQUISIZIONE RICHIESTA Recipient TACS Abbonato "
                                + bean.getIdReqInfobus());
            } else {
                log.write("0032", "Recipient TACS Abbonato "
                        + bean.getIdReqInfobus() + " " + bean.getEsito());
            }
        } else if (tipo_richiesta.equalsIgnoreCase("RICRTPRE")) {
            if (bean.isValido()) {
                log
                        .write("9999", "ACQUISIZIONE RICHIESTA Recipient TACS Prepagato "
                                + bean.getIdReqInfobus());
            } else {
                log.write("0032", "Recipient TACS Prepagato "
                        + bean.getIdReqInfobus() + " " + bean.getEsito());
            }
        }
    }

    /**
     * Fornisce una descrizione testuale sull'arrivo nel controller di una notifica in base al tipo.
     * 
     * @param notificationType
     * @return
     */
    protected String getNotificationTypeDesc(int notificationType) {
        // An unknown type gives an empty string. HZ notifications share the text of plain
        // notifications.
        String tipo_notifica = "";
        if (notificationType == this.getNotificationTypeAttivazione()) {
            tipo_notifica = "ACQUISIZIONE DA " + this.getSystemName().toUpperCase();
        } else if (notificationType == this.getNotificationTypeNotifica()) {
            tipo_notifica = "NOTIFICA A " + this.getSystemName().toUpperCase();
        } else if (notificationType == this.getNotificationTypeAttivazioneHZ()) {
            tipo_notifica = "ACQUISIZIONE HZ DA " + this.getSystemName().toUpperCase();
        } else if (notificationType == this.getNotificationTypeNotificaHZ()) {
            tipo_notifica = "NOTIFICA A " + this.getSystemName().toUpperCase();
        }
        return tipo_notifica;
    }
}
