package mnp.systemcontroller.gino;

import java.util.Iterator;
import java.util.List;

import mnp.bo.RequestIF;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.exception.SystemDisabledException;
import mnp.exception.controller.RuleException;
import mnp.exception.infobus.IBSendException;
import mnp.objects.NotificationMessage;
import mnp.recovery.RecoveryIF;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.eventhandler.EventHandlerIF;
import mnp.systemcontroller.gino.handler.GinoEventDispatcherFactory;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * GinoController.
 * @version 2.0.0.0
 */
public class GinoController extends SystemController implements RecoveryIF {
    private InternalSystemControllerConfigIF configIF;
    /**
     * Single shared instance, created lazily by getInstance. Only the first call's configuration
     * is used.
     */
    private static GinoController onlyInstance;
    //codice di log
    protected String codiceLog = "HS";
    //numero di versione
    protected String versione = "2.0.0.0";

    //Factory per l'istanziamento degli handler
    protected GinoEventDispatcherFactory handlerFactory = null;

    /**
     * GinoController costruttore.
     * @param  configIF           configIF
     * @throws java.lang.Exception
     */
    private GinoController(InternalSystemControllerConfigIF configIF) throws Exception {
        super();
        try {
            //Inizializza il log logico per il processo
            logInit(codiceLog);

            //inizializza la factory
            handlerFactory = new GinoEventDispatcherFactory();

            if (configIF == null) {
                throw new InstantiationException("Errore nell'inizializzazione della configurazione del controller " + this.getClass().getName());
            }
            this.configIF = configIF;
        } catch (Exception ex) {
            System.out.println("Errore nella creazione del ProcessLogger");
            throw ex;
        }
    }

    /**
     * GinoController getInstance
     * @return             GinoController l'istanza del controller
     * @throws java.lang.Exception L'eccezione...
     */
    public static GinoController getInstance() throws Exception {
        return getInstance(null);
    }

    public static GinoController getInstance(InternalSystemControllerConfigIF configIF) throws Exception {
        if (onlyInstance == null) {
            System.out.println("GinoController: oggetto vuoto-->inizializzo l'oggetto");
            onlyInstance = new GinoController(configIF);
        }

        return onlyInstance;
    }

    /**
     * initTimer.
     */
    protected void initTimer() throws Exception {
        try {
            System.out.println("##### GinoController: Inizializzazione dei timers");

            initRollbackTimers(true);
        } catch (Exception ex1) {
            ex1.printStackTrace();
            System.out.println("ERRORE initRollbackTimers(true)");
            throw ex1;
        }
    }

    /**
     * getSystemControllerProvider.
     *
     * @return           SystemControllerProvider
     */
    protected int getSystemControllerProvider() {
        return 19;
    }

    /**
     * updateConfiguration.
     *
     * @param  obj
     * @throws java.lang.Exception
     */
    public void updateConfiguration(Object obj) throws Exception {
        configIF = (InternalSystemControllerConfigIF) obj;
    }

    /**
     * handleMessage in ingresso
     *
     * @param  messaggio  messaggio
     * @throws java.lang.Exception
     */
    public void handleMessage(NotificationMessage messaggio) throws Exception {
        //recupero il corretto event handler e lo delego per l'elaborazione
        int notificationType = Integer.parseInt(messaggio.getNotificationType());
        // Parsing and handler lookup run outside the try. A non-numeric type or a failed lookup
        // propagates without the "0003" log or a recovery attempt.
        EventHandlerIF handler = handlerFactory.getEventHandlerFromNotificationType(notificationType, log);

        log.write("0001", " Smistamento messaggio versione " + versione);
        log.write("9999", " TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");

        try {
            /* Abilitazione del recovery */
            if (Resources.isRecoveryOn() && messaggio.isRedelivered() && checkRecoveredMessage(messaggio)) {
                // il messaggio e' un messaggio recuperato
                // quindi lo inseriamo nella coda corretta
                handler.scodaPerRecovery(messaggio);
            } else {
                // checkRecoveredMessage runs only when recovery is on and the message is
                // redelivered. A recovered message skips both the enable check and the duplicate
                // check.
                if (!configIF.getAbilitazione(getSystemControllerProvider())) {
                    log.write("9999", "Sistema disabilitato");
                    throw new SystemDisabledException();
                }

                //controllo se il messaggio e' gia' stato processato 
                if (checkJMSMessageID(messaggio.getMessageID())) {
                    log.write("0077", Func.getFieldDescription(messaggio));
                    return;
                }

                // The second argument is the negation of messaggioDaScodare().
                handler.processHandleMessage(messaggio, !messaggioDaScodare());
            }

            //Inserimento nel database e log
            insertJMSMessageID(messaggio.getMessageID());
            // After success, any stored recovered copy of a redelivered message is deleted.
            checkRecovery(messaggio);

            log.write("0002", " Smistamento messaggio");
        } catch (IBSendException ibe) {
            log.write("0003", " Smistamento messaggio");
            // The exception type is kept so the caller can tell a send failure from a rule
            // failure.
            throw new IBSendException(
                    "Messaggio reinserito in coda perche' " + ibe.toString());
        } catch (RuleException re) {
            log.write("0003", " Smistamento messaggio");
            throw new RuleException(
                    "Messaggio reinserito in coda perche' le regole di precedenza non sono rispettate");
        } catch (Throwable th) {
            if (messaggio != null) {
                log.write("9999", "ERRORE :[" + Func.getFieldDescription(messaggio.getTracciato()) + "]");
            }
            th.printStackTrace();

            // With recovery on, the message is handed to checkMessageRecovering before the failure
            // is rethrown as a plain Exception.
            if (Resources.isRecoveryOn()) {
                log.write("9999", "Tentativo di recupero del messaggio: " + messaggio.getMessageID());
                checkMessageRecovering(messaggio, th.toString());
            }
            log.write("0003", " Smistamento messaggio");
            throw new Exception(th.toString());
        }
    }

    /**
     * recuperoQueue
     * @param  event
     */
    public void recuperoQueue(String event) throws Exception {
        //Metodo che prende in carico la richiesta di recupero di TUTTI i messaggi
        //in coda (JMS e recovery su db)
        EventHandlerIF handler = null;

        try {
            // svuotaCoda(91) runs before any handler recovers its queue.
            svuotaCoda(91);

            List handlersList = handlerFactory.getEventHandlers(log);
            Iterator iter = handlersList.listIterator();
            while (iter.hasNext()) {
                handler = (EventHandlerIF) iter.next();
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
     * manageQueueRestore
     *
     * @param  event
     */
    protected void manageQueueRestore(TimerEvent event) throws Exception {
        //Metodo che prende in carico la richiesta di recupero dei messaggio
        //in coda (JMS e recovery su db)
        EventHandlerIF handler = null;

        // Nothing is restored unless messaggioDaScodare() is true.
        if (messaggioDaScodare()) {
            try {
                List handlersList = handlerFactory.getEventHandlers(log);
                Iterator iter = handlersList.listIterator();
                while (iter.hasNext()) {
                    handler = (EventHandlerIF) iter.next();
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
     * notifySingleEvent.
     *
     * @param  event
     * @param  requestBO
     * @param  param
     * @throws java.lang.Exception
     */
    public void notifySingleEvent(int event, RequestIF requestBO, Object param) throws Exception {
        //recupero il corretto event handler e lo delego per l'elaborazione
        EventHandlerIF handler = null;

        // The handler is chosen by event code rather than by notification type.
        handler = handlerFactory.getEventHandlerFromEvent(event, log);
        handler.processSingleEvent(event, requestBO, param);
    }

    /**
     * checkRecovery.
     *
     * @param  messaggio  messaggio
     * @throws java.lang.Exception
     */
    private void checkRecovery(NotificationMessage messaggio) throws Exception {
        if (Resources.isRecoveryOn() && messaggio.isRedelivered()) {
            log.write("9999", "Tentativo di eliminazione dell'eventuale messaggio recuperato: " + Func.getFieldDescription(messaggio));
            deleteRecoveredMessage(messaggio);
        }
    }

    /**
     * retryIBSend.
     *
     * @param  uniqueId
     * @param  notificationType
     * @throws java.lang.Exception
     */
    public void retryIBSend(Long uniqueId, int notificationType) throws Exception {
        // Uses the same type-to-handler mapping as handleMessage, so the retry reaches the handler
        // that first processed the message.
        EventHandlerIF handler = handlerFactory.getEventHandlerFromNotificationType(notificationType, log);
        handler.retryIBSend(uniqueId, notificationType);
    }

    /**
     * retryQueueSend.
     *
     * @param  uniqueId
     * @param  notificationType
     * @throws java.lang.Exception
     */
    public void retryQueueSend(Long uniqueId, int notificationType) throws Exception {
        EventHandlerIF handler = handlerFactory.getEventHandlerFromNotificationType(notificationType, log);
        handler.retryQueueSend(uniqueId, notificationType);
    }

}
