package mnp.systemcontroller.simba;

import java.util.List;

import mnp.bo.RequestIF;
import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.database.hb.dao.homezone.HzSimbaOutDAO;
import mnp.database.hb.dto.homezone.HzSimbaOut;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.secmnp.SecMnpController;
import mnp.systemcontroller.simba.formatcontroller.SimbaFormatController;
import mnp.utility.Func;
import mnp.utility.RTGHelper;

/**
 * Singleton that writes HZ_SIMBA_OUT rows for Homezone OLO cessation requests and closes them
 * through its own JMS messages.
 */
public class SimbaController extends SystemController {
    /*
     * Costanti
     */
    //Processor
        private static SimbaFormatController formatter = new SimbaFormatController();
        private static final String codiceLog = "QA";
    
    /*
     * Attributi
     */
        private static volatile SimbaController onlyInstance;
        
    /*
     * Attributi NON statici
     */
        private final String versione = "3.3";
    
    /**
     * Costruisce un oggetto di tipo <code>SimbaController</code>
     * @throws Exception
     */
    private SimbaController() throws Exception {
        // Processo batch: inizializza il logger
        try {
            logInit(codiceLog);
        } catch (Exception ex) {
            System.out.println("Errore nella creazione del ProcessLogger");
            throw ex;
        }
        
    }
    
    /**
     * SimbaController si occupa di gestire le notifiche di cambiamenti di stato
     * con il sistema Simba, tramite la tabella HZ_SIMBA_OUT e la coda JMS.
     * La realizzazione di SimbaController è di tipo Singleton.
     */
    public static SimbaController getInstance() throws Exception {
        if (onlyInstance == null) { // check to avoid synchronized call
            // This lock is the class object of SecMnpController, so it is shared with that
            // controller's getInstance.
            synchronized (SecMnpController.class) { // more expensive not always necessary
                if (onlyInstance == null) // double checking
                onlyInstance = new SimbaController();  //Creo l'unica istanza del Singleton
            }
        }
        // Restituisco l'istanza
        return onlyInstance;
    }
    
    @Override
    protected int getSystemControllerProvider() {
        return 17;
    }
    
    /**
     * Gestione del proprio messaggio JMS
     * 
     */
    @Override
    public void handleMessage(NotificationMessage messaggio) throws Exception {
        // The type is parsed before the try block. A non-numeric type throws NumberFormatException
        // without the 0003 error log and before the duplicate check.
        int notificationtype = Integer.parseInt(messaggio.getNotificationType());
        
            log.write("0001", " Smistamento messaggio versione " + versione);
            log.write("9999", versione + "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
            
        /* controllo duplicazione messaggio */
        if (checkJMSMessageID(messaggio.getMessageID())) {
            // A message ID already recorded is logged and skipped, so redelivered messages are not
            // processed twice.
            log.write("0077", Func.getFieldDescription(messaggio));
            return;
        }
                
        try {
                    
                // Type 1 is the notification type that creaUniqueIdNotificationMessage sets in
                // notifyBatchEvent.
                switch (notificationtype) {
                    //Cessazione HZ OLO
                    case 1:
                        //Richiama il metodo che mette in ESPLETATA la richiesta di Cessazione HZ OLO
                        processaCessazioneHzOLO(messaggio);
                        break;
                    default:
                        // Unknown types are still recorded as processed below, so they are never
                        // retried.
                        log.write("0032", "Tipo notifica sconosciuto");
                }
                
                /* inserimento messaggio nella lista dei messaggi processati */
                insertJMSMessageID(messaggio.getMessageID());
                
                
                log.write("0002", " Smistamento messaggio");
    
        } catch (Throwable th) {
            th.printStackTrace();
            if (messaggio != null) {
                    log.write("9999", "ERRORE :[" + Func.getFieldDescription(messaggio.getTracciato()) + "]");
                    log.write("0003", " Smistamento messaggio");
                
            }
            // Only the text of the original throwable is carried over; its stack trace is printed
            // above.
            throw new Exception(th.toString());
        }
    
    }

    /**
     * Mette in espletata la richiesta di cessazione parco Homezone OLO
     * 
     * Cercare la tupla del file corrispondente sul DB (by Unique_id)
     * se DA_SCODARE = 0 o 3 -> File OK
     * else se DA_SCODARE = 1 -> Settare DA_SCODARE a 0
     *                           Avanzare l'ordine in ESPLETATA
     * else -> Errore di sistema!
     * 
     * @param messaggio
     * @throws Exception 
     */
    private void processaCessazioneHzOLO (NotificationMessage messaggio) throws Exception {
        
        // Throws ClassCastException for any other message class.
        UniqueIdNotificationMessage uidMessage = (UniqueIdNotificationMessage) messaggio;
        HzSimbaOutDAO dao = new HzSimbaOutDAO();
        
        HzSimbaOut simbaOut = dao.findById(new Long (uidMessage.getUnique_id()));
        
        int daScodare = simbaOut.getDaScodare().intValue();
        switch (daScodare) {
            //File Ok
            case 0:
            // 0 and 3 are treated as already done: the row is only logged and the request is not
            // advanced.
            case 3:{
                log.write("0078", "UNIQUE_ID: " + uidMessage.getUnique_id());

                break;
            }
            // 1 is the value set by notifyBatchEvent. The flag is reset before the request is
            // moved to ESPLETATA.
            case 1: {
                //Metto da scodare a zero
                simbaOut.setDaScodare(new Long(0));

                //Avanzo la richiesta in espletata
                RichiestaHZCessazioneOloBO bo = new RichiestaHZCessazioneOloBO(simbaOut.getIdRichiesta());
                bo.avanzaStatoInEspletata(log, simbaOut.getNomeFile());
                break;
            }
            default:{
                throw new Exception("La richiesta con unique_id " + uidMessage.getUnique_id() + " non esistente sul DB (HZ_SIMBA_OUT)");

            }
        }
                
    }
    
    /**
     * Gestisce un messaggio di cessazione parco Homezone OLO.
     * Inserisce tutti i dati necessari per la prossima notifica in tabella 
     * HZ_SIMBA_OUT
     * 
     * @param event codice dell'evento che ha scatenato la notifica
     * @param requestBO richiesta notificata
     */
    @Override
    public void notifySingleEvent(int event, RequestIF requestBO, Object param) throws UnsupportedOperationException, Exception {

        RichiestaHZCessazioneOloBO request = null;
        HzSimbaOut simbaOut = null;
        
        // Only event 1 creates rows; event 2 is handled by notifyBatchEvent.
        if (1 != event) {
            throw new UnsupportedOperationException ("Evento non gestito: " +event);
        }
        
        try {
            request = (RichiestaHZCessazioneOloBO)requestBO;

            log.write("0090", "EVENTO=[" + event + "] - ID RICHIESTA:" + request.getDTO().getIdRichiesta());

                //Ricavo prefisso e numero del DN a partire dal directory number
                String[] rtgSplitted = RTGHelper.split(request.getDTO().getDirectoryNumber());
                //Creo nuova riga da inserire in HZ_SIMBA_OUT
                simbaOut = new HzSimbaOut();
                // RTGHelper.split must return at least two elements: index 0 is the prefix and
                // index 1 is the number. Fewer elements throw, and the exception is logged and
                // rethrown below.
                simbaOut.setIdRichiesta(request.getDTO().getIdRichiesta());
                // daInviare 1 makes the row visible to loadDataToDispatch. daScodare starts at 0
                // until a batch event marks it.
                simbaOut.setDaInviare(new Long(1));
                simbaOut.setMsisdn(request.getDTO().getMsisdn());
                simbaOut.setPrefissoDn(rtgSplitted [0]);
                simbaOut.setNumeroDn(rtgSplitted [1]);
                simbaOut.setDaScodare(new Long (0));

                //Salvo
                HzSimbaOutDAO dao = new HzSimbaOutDAO();
                dao.save(simbaOut);

                log.write("9999", "MESSAGGIO DA NOTIFICARE INSERITO IN HZ_SIMBA_OUT - UNIQUE_ID:" + simbaOut.getUniqueId());
                log.write("0091", "EVENTO=[" + event + "] - ID RICHIESTA:" + request.getDTO().getIdRichiesta());
            
        } catch (Exception ex) {
            ex.printStackTrace();
            // simbaOut è null se l'errore avviene prima della sua creazione
            Object idRichiesta = (simbaOut != null) ? simbaOut.getIdRichiesta() : null;
            log.write("9999", "Impossibile notificare la richiesta:" + idRichiesta + " , exception:" + ex.toString());
            log.write("0092","idRichiesta:" + idRichiesta );
            throw ex;
        }
        
    }
        
    /**
     * Gestisce la notifica a Simba di tutte le richieste di cessazione parco 
     * Homezone OLO contenute in un file
     * 
     * @param event codice dell'evento che ha scatenato la notifica
     * @param param nome del file notificato
     */
    @Override
    public void notifyBatchEvent(int event, Object param) throws UnsupportedOperationException, Exception {
        NotificationMessage messaggio = null;
        
        // Only event 2 is accepted, and param must be the file name as a String.
        if (2 != event) {
            throw new UnsupportedOperationException ("Evento non gestito: " +event);
        }
        
        String nomeFile = (String)param;
        
        try {
            log.write("0090", "NOME FILE:" + nomeFile );
            
            HzSimbaOutDAO dao = new HzSimbaOutDAO();
            
            //Estraggo tutte le richieste che devono essere notificate
            List records = dao.findByProperty("nomeFile", nomeFile);
            
            //Scandisco tutti i messaggi dei record estratti
            int n = records.size();
            // With no rows for the file, nothing is queued and only the logs are written. If an
            // exception occurs mid-loop, messages already queued stay queued.
            for (int i = 0; i < n; i++) {
                HzSimbaOut simbaOut = (HzSimbaOut)records.get(i);
                //Metto il flag daScodare a 1
                simbaOut.setDaScodare(new Long(1));
                
                //Creo una notification message contenente l'unique_id della richiesta
                messaggio = creaUniqueIdNotificationMessage( simbaOut.getUniqueId().toString(), "CO", 1);
                
                //Metto in coda il messaggio
                inserisciNotificaInCoda(messaggio);
                
                log.write("0046", "MessageQueueSimbaOut - UNIQUE_ID: " + simbaOut.getUniqueId());
            }
            
            log.write("0091", "NOME FILE:" + nomeFile );
            
        } catch (Exception ex) {
            ex.printStackTrace();
            log.write("0091", "NOME FILE:" + nomeFile );
            throw ex;
        }
    }
    
    private NotificationMessage creaUniqueIdNotificationMessage ( String uniqueId, String processType,int event) {
        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
        messaggio.setUnique_id(uniqueId);
        // handleMessage reads this back with Integer.parseInt, so it must stay numeric.
        messaggio.setNotificationType(Integer.toString(event));
        messaggio.setProcessType(processType);
        messaggio.setSystemProvider(12);
        return messaggio;
    }
    
    /**
     * Carica tutti i record da inviare
     * @return lista dei record
     */
    public List loadDataToDispatch() {
        HzSimbaOutDAO dao = new HzSimbaOutDAO();
        // Unlike the SEC table, there is no date filter here: every row with daInviare 1 is
        // returned.
        List records = dao.findByProperty("daInviare", new Long(1));
        return records;
    }
    
    /**
     * Crea tutti i record relativi al file da inviare
     * @param hzSimbaOutList
     * @return la lista di record formattati
     * @throws Exception
     */
    public List createRecords (List hzSimbaOutList) throws Exception{
        return formatter.formatRecords(hzSimbaOutList);
    }
    
    /**
     * Aggiorna tutti i record scodati nella tabella HZ_SIMBA_OUT
     * @param hzSimbaOutList
     */
    public void updateDataToDispatch (List hzSimbaOutList) {
        HzSimbaOutDAO dao = new HzSimbaOutDAO();
        int n = hzSimbaOutList.size();
        // Exceptions are not caught, so the first failing merge stops the loop and later records
        // are not merged.
        for (int i = 0; i < n; i++) {
            dao.merge((HzSimbaOut)hzSimbaOutList.get(i));
        }
    }
    
    
    
}
