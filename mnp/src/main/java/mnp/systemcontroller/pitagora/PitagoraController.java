package mnp.systemcontroller.pitagora;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.transaction.UserTransaction;

import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.PitagoraDAO;
import mnp.database.dao.RichiestaHZDAO;
import mnp.exception.RedeliveryException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.internalflow.in.PitagoraInternalReceiveProcess;
import mnp.manager.homezone.RequestManagerHZ;
import mnp.objects.FTPNotificationMessage;
import mnp.objects.NotificationMessage;
import mnp.objects.UIDRedeliveryModeNotificationMessage;
import mnp.objects.dao.RichiestaHZ;
import mnp.objects.dao.pitagora.PitagoraIn;
import mnp.objects.dao.pitagora.PitagoraOut;
import mnp.objects.dao.pitagora.PitagoraScartiIn;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.formatcontroller.InputBatchFormatter;
import mnp.systemcontroller.formatcontroller.OutputBatchFormatter;
import mnp.systemcontroller.formatcontroller.PitagoraInFormatController;
import mnp.systemcontroller.formatcontroller.PitagoraOutFormatController;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 *  <p>Titolo: PitagoraController</p>
 *  <p>Descrizione: Controller per gestire acquisizione dei flussi Pitagora in Ingresso.</p>
 *  <p> System Controller to manage Pitagora flows.</p>
 *  The Pitagora System supports both Input and Output flows.
 *
 */
public class PitagoraController extends SystemController {

    private static volatile PitagoraController onlyInstance;

    private static final String codiceLog = "JA"; //corrispondente a pitagoraController

    private static final String versione = "2.1.3";
    private PitagoraDAO pitagoraDAO;


    /**
     * logInit runs first so that the log is available to everything that follows.
     */
    private PitagoraController() throws Exception {
        try {
            logInit(codiceLog);
            pitagoraDAO = new PitagoraDAO();

        } catch (Exception ex) {
            System.out.println("Errore nella creazione del ProcessLogger");
            throw ex;
        }

    }

    /**
     * Lazily creates the single instance. If the constructor throws, onlyInstance stays null and
     * the next call tries again.
     */
    public static PitagoraController getInstance() throws Exception {

        if (onlyInstance == null) {

            synchronized (PitagoraController.class) {
                if (onlyInstance == null) {
                    onlyInstance = new PitagoraController();
                }
            }
        }
        return onlyInstance;
    }


    @Override
    protected int getSystemControllerProvider() {
        return 14;
    }

    @Override
    public void handleMessage(NotificationMessage messaggio) throws Exception {

        // A non-numeric notification type throws NumberFormatException here, outside the try
        // below, so it is neither logged as a dispatch error nor recorded by insertJMSMessageID.
        int notificationtype = Integer.parseInt(messaggio.getNotificationType());

        // Controllo duplicati
        if (checkJMSMessageID(messaggio.getMessageID())) {
            log.write("0077", Func.getFieldDescription(messaggio));
            return;
        }


        log.write("0001", " Smistamento messaggio versione " + versione);

        log.write("9999", " TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");

        try {
            switch (notificationtype) {
                case 1: // acquisizione flusso
                    acquisizioneFlussoPitagora(messaggio);
                    break;
                case 2: // processa flusso in ingresso
                    processaPitagoraIn(messaggio);
                    break;
                default:
                    log.write("0032", "Tipo notifica sconosciuto");
            }

            // The message id is recorded only after its handler returns, so a failing message is
            // not treated as a duplicate on redelivery. Unknown types still reach this line and
            // are recorded.
            insertJMSMessageID(messaggio.getMessageID());

            log.write("0002", " Smistamento messaggio");
        } catch (Throwable th) {
            th.printStackTrace();
            log.write("0003", " Smistamento messaggio");
            // Any Throwable is rethrown as a plain Exception, so the caller always sees the
            // failure.
            throw new Exception(th.toString());
        }
    }


    public void processaAttivazioneOut(List pitagoraList) throws Exception {

        PitagoraOut pitagoraOut = null;
        Date dacCalc = null;

        Iterator iter = pitagoraList.iterator();
        while (iter.hasNext()) {

            // A failure on one element stops the loop, and the elements before it have already
            // been advanced.
            pitagoraOut = (PitagoraOut) iter.next();
            try {
                dacCalc = RequestManagerHZ.avanzaStatoInInviata(pitagoraOut, log);
                pitagoraOut.setDataAttesaConsegnaServizio(dacCalc);

                // The computed date is also used as the subscription date, but only when none is
                // set.
                if (pitagoraOut.getDataSottoscrizioneContratto() == null)
                      pitagoraOut.setDataSottoscrizioneContratto(dacCalc);

            } catch (StateTransitionNotPossibleException tnpe) {
                    throw tnpe;
            } catch (Exception ex) {
                throw ex;
            }
        }

    }

    public String[] creaAttivazioneOut(List pitagoraList) throws Exception {

        OutputBatchFormatter formatter = getOutputBatchFormatter();

        try {
            return formatter.createFlow(pitagoraList);
        } catch (Exception ex) {
            log.write("9999", "ERRORE NELLA CREAZIONE DEI RECORD PER IL FILE CVS: " + ex.toString());
            throw ex;
        }
    }

    /**
     * Recupero del file csv e inserimento record nel DB .
     * Se l'inserimento va a buon fine viramo il messaggio in coda interna
     * @param messaggio
     * @throws Exception
     */
    private void acquisizioneFlussoPitagora(NotificationMessage messaggio) throws Exception {

        String nomeFile = null;
        PitagoraInternalReceiveProcess pitagoraInternal = null;
        Vector records = null;
        InputBatchFormatter formatter = null;
        List pitagoraInList = null;
        PitagoraIn pitagoraIn = null;
        List pitagoraOutList = null;
        PitagoraScartiIn pitagoraScartiIn = null;
        Iterator iter = null;
        Long uniqueId = null;

        try {
            // The message must be an FTPNotificationMessage, otherwise a ClassCastException is
            // thrown.
            nomeFile = ((FTPNotificationMessage) messaggio).getNomeFile();

            pitagoraInternal = new PitagoraInternalReceiveProcess(log);
            records = pitagoraInternal.loadFile(nomeFile, Resources.getPATH_FILE_IN());

            formatter = getInputBatchFormatter();
            formatter.formatRecords(records);

            pitagoraInList = formatter.getFormattedRecords();
            iter = pitagoraInList.listIterator();

            while (iter.hasNext()) {

                pitagoraIn = (PitagoraIn) iter.next();
                // Each row is stored with flag 1 (to process) before its queue message is sent, so
                // a row whose message is lost can still be found by recuperoQueue.
                pitagoraIn.setDaScodare(1);
                pitagoraIn.setNomeFile(nomeFile);
                log.write("9999", pitagoraIn.toString());
                // The id returned by the insert is what the queued message carries, and
                // processaPitagoraIn reloads the row by it.
                uniqueId = pitagoraDAO.insertPitagoraIn(pitagoraIn);

                //Inseriamo messaggio di processaPitagoraIN nella coda interna dell'MNP
                inserisciCodaIn(uniqueId);

            }

            pitagoraOutList = formatter.getRejectedRecords();
            iter = pitagoraOutList.iterator();

            while (iter.hasNext()) {

                pitagoraScartiIn = (PitagoraScartiIn) iter.next();
                pitagoraScartiIn.setNomeFile(nomeFile);

                pitagoraDAO.insertPitagoraScartiIn(pitagoraScartiIn);

                log.write("0032", new StringBuffer().append(pitagoraScartiIn.getNomeFile()).append(" [").append(pitagoraScartiIn.getRecordScartato()).append("] ").append(pitagoraScartiIn.getCausaleScarto()).toString());
            }

            // eventuali errori nella cancellazione del file vengono ignorati
            try {
                // Failures here are ignored so that an acquisition whose records are already
                // stored and queued is not reported as failed.
                pitagoraInternal.deleteFile(nomeFile, Resources.getPathBackupPitagoraIn());
            } catch (Exception ex) {}

        } catch (Exception e) {
          e.printStackTrace();
          System.out.println("ERRORE DURANTE ACQUISIZIONE FLUSSO PITAGORA:" + e.toString());
          log.write("9999", " Errore nell'acquisizione del file:" + nomeFile);
          throw e;
        }
           pitagoraInternal = null;

        log.write("0026", nomeFile);
    }


   private InputBatchFormatter getInputBatchFormatter() {

       return new PitagoraInFormatController();
   }

   private OutputBatchFormatter getOutputBatchFormatter() {
       return new PitagoraOutFormatController();
   }


   /**
    * L'operazione dipende dal tipo di notifica
    *    TIPO_NOTIFICA: 0 ------ACQUISITA-----> PI
    *                   1 ------PI-----> RIFIUTATA
    *                   1 ------PI-----> ACCETTATA
    *                   2 ------ACCETTATA-----> ESPLETATA
    * @param messaggio
    * @throws Exception
    */

    private void processaPitagoraIn(NotificationMessage messaggio) throws Exception {

        Long uniqueId = null;
        PitagoraIn pitagoraIn = null;

        UIDRedeliveryModeNotificationMessage uidMessage = (UIDRedeliveryModeNotificationMessage) messaggio;
        uniqueId = new Long(uidMessage.getUnique_id());
        log.write("9999", "UNIQUEID = " +uniqueId );

        if (messaggioDaScodare()){

          int daScodare;
          try {
              pitagoraIn = pitagoraDAO.loadPitagoraInByUniqueId(uniqueId);
              daScodare = pitagoraIn.getDaScodare();
          } catch(Exception e) {
              log.write("0006", "HZ_PITAGORA_IN");
              throw e;
          }

          /**
           *  Si controlla il campo scodare.
           * - Se vale 0 --> è stata eseguita la messa in coda per l'elaborazione
           * - Se vale 1 --> messaggio da processare
           * - Se vale 3 --> messaggio scodato per stato forzato
           * - Se vale 5 --> messaggio scodato per evento non elaborato
           */
          switch (daScodare) {
            case 0 :
            case 3 :
            case 5 :
                log.write("0078", uniqueId.toString());
                //Nulla da fare
                break;
            case 1 : //Elaborazione eseguibile
                // The check uses >=. With a limit of 3, deliveries with counts 0, 1 and 2 are
                // processed, and count 3 sets the flag to 5 without processing.
                if(uidMessage.getRedeliveryCount() >= Resources.getPitagoraRedeliveryLimit()) {
                    pitagoraDAO.updateDaScodareInByUniqueID(uniqueId, 5);
                    log.write("9999", "MESSAGGIO UNIQUE ID: "+ uidMessage.getUnique_id()+" SCODATO PER EVENTO NON ELABORATO");
                    log.write("9999", "REDELIVERY LIMIT RAGGIUNTO: "+Resources.getPitagoraRedeliveryLimit());
                    break;
                }
                    log.write("9999", "REDELIVERY COUNT: "+uidMessage.getRedeliveryCount() );

                    /** OperazioneBusiness vera e propria **/

                    if (8 == pitagoraIn.getTipoNotifica()) { //Funzionalita' di cessazione di tipo OLO
                      // operazione businness della funzionalita' di Cessazione OLO per HZ
                            doBusinessOperationHZOlo(pitagoraIn);
                            // This runs after doBusinessOperationHZOlo because that call sets the
                            // order code from the newly acquired request. The record is stored
                            // with that value before the flag is cleared.
                            pitagoraDAO.updateCodOrdineRichiedenteInByUniqueId(uniqueId, pitagoraIn.getCodiceOrdineRichiedente());
                            //Operazione Business conclusa
                            //Riportiamo a zero il flag scodare
                            pitagoraDAO.updateDaScodareInByUniqueID(uniqueId, 0);


                    } else {  //Funzionalita' di Cessazione caso standard per HZ
                      // operazione businness della funzionalita' di Cessazione per HZ
                        try {
                            doBusinessOperationHZ(pitagoraIn);
                            //Operazione Business conclusa
                            //Riportiamo a zero il flag scodare
                            pitagoraDAO.updateDaScodareInByUniqueID(uniqueId, 0);

                        }catch (RedeliveryException rex){
                            //Relativo ad una transizione di stato non possibile
                            inserisciCodaIn(uniqueId, uidMessage.getRedeliveryCount(), true);//messaggio ripresentato in ritardo
                        }
                    }


                  break;
                default :
                    // Any flag value other than 0, 1, 3 or 5 is reported as a missing record.
                    throw new Exception(new StringBuffer().append("La richiesta con UNIQUEID ").append(uidMessage.getUnique_id()).append(" non esistente sul DB (HZ_PITAGORA_IN)").toString());
          }

        }else{
            //Pitagora IN disabilitato (stato forzato per pitagora in)
           pitagoraDAO.updateDaScodareInByUniqueID(uniqueId, 3);
        }
    }


    private void doBusinessOperationHZOlo(PitagoraIn pitagoraIn) throws Exception {

        int statoOrdine = pitagoraIn.getStatoOrdine();
        try {
          if (3 == statoOrdine) {
              //Operazione di Acquisizione di una richiesta online
              RichiestaHZCessazioneOloBO request = new RichiestaHZCessazioneOloBO(pitagoraIn);
              request.avanzaStatoInAcquisita(log) ;
              pitagoraIn.setCodiceOrdineRichiedente(request.getDTO().getIdRichiesta());
          }else {
            throw new Exception(
                "Stato Ordine Sconosciuto per il processo di Home Zone Cessazione OLO: " +
                statoOrdine);
          }
        } catch (StateTransitionNotPossibleException e) {
           // The failed transition is only logged. processaPitagoraIn then still stores the order
           // code and sets the flag to 0, so the record counts as handled.
           log.write("9999", "RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE - ID_RICHIESTA=" +pitagoraIn.getCodiceOrdineRichiedente());
        }
    }

    /**
     * This maps (tipoNotifica, statoOrdine) to a state advance. For 0: 0 means taken in charge, 1
     * or 5 means rejected at take-in-charge. For 1: 2 means accepted, 1 or 5 means refused. For 2:
     * 3 means completed, 4 or 5 means completed KO. Any other pair throws, and processaPitagoraIn
     * leaves the flag at 1.
     */
    private void doBusinessOperationHZ(PitagoraIn pitagoraIn) throws Exception {

           int tipoNotifica = pitagoraIn.getTipoNotifica();
           int statoOrdine = pitagoraIn.getStatoOrdine();

           try{
               switch (tipoNotifica) {

                   case 0:

                       if (0 == statoOrdine)
                          RequestManagerHZ.avanzaStatoInPresaInCarico(pitagoraIn, log);
                       else if ((1 == statoOrdine) ||
                               (5 == statoOrdine))
                           RequestManagerHZ.avanzaStatoInScartataPresaInCarico(pitagoraIn, log);

                       else
                           throw new Exception("Stato Ordine Sconosciuto: " + statoOrdine);

                       break;

                   case 1:

                       if (2 == statoOrdine)
                           RequestManagerHZ.avanzaStatoInAccettata(pitagoraIn, log);
                       else if ((1 == statoOrdine) ||
                               (5 == statoOrdine))
                           RequestManagerHZ.avanzaStatoInRifiutata(pitagoraIn, log);

                       else
                           throw new Exception("Stato Ordine Sconosciuto: " + statoOrdine);

                       break;
                   case 2:

                       if (3 == statoOrdine)
                          RequestManagerHZ.avanzaStatoInEspletata(pitagoraIn, log);
                       else if ((4 == statoOrdine) ||
                               (5 == statoOrdine))
                           RequestManagerHZ.avanzaStatoInEspletataKO(pitagoraIn, log);
                       else
                           throw new Exception("Stato Ordine Sconosciuto: " + statoOrdine);

                       break;

                   default:
                       throw new Exception("Tipo Notifica Sconosciuto per il processo di Home Zone Attivazione/Cessazione: "+tipoNotifica);
               }
           }catch(StateTransitionNotPossibleException e) {
              //verifica a quale stato abbiamo la richiesta
              // Se la richiesta è andata avanti rispetto cio' che pensiamo dovrebbe essere succede che
              // basta scodare il messaggio perche tanto non fa piu il suo dovere.
              // Se la richiesta invece è rimasta indietro rimettiamo in coda il messaggio con un certo delay
              // in attesa che processando il precedente messaggio ( salvato in coda) facciamo avanzare la richiesta
              RichiestaHZDAO hzDAO = new RichiestaHZDAO();
              RichiestaHZ richiesta = hzDAO.loadRequestById(pitagoraIn.getCodiceOrdineRichiedente());
              // The key is the request's current state plus the notification type of this message.
              // The result decides whether the record is dropped or retried.
              PitagoraRecoveryAction action = PitagoraRecoveryAction.getAction(richiesta.getStato(),pitagoraIn.getTipoNotifica());
              if(action.equals(PitagoraRecoveryAction.QUEUE_MESSAGE_ACTION)) { //Rimettiamo subito in coda
                  // A plain Exception escapes processaPitagoraIn with the flag still at 1 and the
                  // message id not recorded, so the retry depends on redelivery of this same
                  // message.
                  throw new Exception();
              }else if (action.equals(PitagoraRecoveryAction.QUEUE_MESSAGE_DELAY_ACTION)) { //Rimettere in coda con delay
                  // processaPitagoraIn catches this one and requeues the record with the
                  // configured delay.
                  throw new RedeliveryException();
              }else {
               // In the discard case the exception is swallowed, so the caller goes on and sets
               // the flag to 0.
               log.write("9999", "RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE - ID_RICHIESTA=" +pitagoraIn.getCodiceOrdineRichiedente());
              }
          }
    }


    /**
     * Dal tipo di notifica del messaggio attuale, lo si riconduce al messaggio che lo ha preceduto
     * @param tipoNotifica
     * @return
     */
    private int getTipoNotificaPrecedente(int tipoNotifica)throws Exception{

        switch (tipoNotifica){

          case 1 :
            return 0;
          case 2 :
            return 1;
          default :
            throw new Exception("Tipo Notifica Sconosciuto: " +tipoNotifica);



       }

    }

    private void inserisciCodaIn(Long uniqueId, int redeliveryCount, boolean delay) throws Exception {

        UIDRedeliveryModeNotificationMessage messaggio =
                new UIDRedeliveryModeNotificationMessage();

        messaggio.setUnique_id(uniqueId.toString());
        // This provider value matches the one passed to svuotaCoda in recuperoQueue, so these
        // messages are the ones that call empties.
        messaggio.setSystemProvider(10);
        messaggio.setNotificationType(String.valueOf(2));
        // The count is incremented before sending, so a message received with count 2 is queued
        // with count 3.
        redeliveryCount++;
        messaggio.setRedeliveryCount(redeliveryCount);
       try {
            //lo inserisco nella coda
           inserisciNotificaInCoda(messaggio,Resources.getPitagoraMessageDelay());
           log.write("0046", "PITAGORAIN CON UNIQUEID: " + uniqueId);

       } catch (Exception e) {

           e.printStackTrace();
           log.write("0040", new StringBuffer().append("SISTEMA: ").append(getSystemName()).toString());
           throw e;
       }

    }

    /**
     * This initial enqueue sends no redelivery count and no delay.
     */
    private void inserisciCodaIn(Long uniqueId) throws Exception {

        UIDRedeliveryModeNotificationMessage messaggio =
                new UIDRedeliveryModeNotificationMessage();

        messaggio.setUnique_id(uniqueId.toString());
        messaggio.setSystemProvider(10);
        messaggio.setNotificationType(String.valueOf(2));


       try {
            //lo inserisco nella coda
           inserisciNotificaInCoda(messaggio);
           log.write("0046", "PITAGORAIN CON UNIQUEID: " + uniqueId);

       } catch (Exception e) {

           e.printStackTrace();
           log.write("0040", new StringBuffer().append("SISTEMA: ").append(getSystemName()).toString());
           throw e;
       }

    }


    private String getSystemName() {

          return "Pitagora";
    }


    /**
     * "R" maps to 1 and "C" maps to 2, ignoring case. Any other value throws, and a null argument
     * throws NullPointerException.
     */
    public static Integer getTipoOrdineByTipoProcesso(String type) throws Exception {

      if (type.equalsIgnoreCase("R"))
         return new Integer(1);

      if (type.equalsIgnoreCase("C"))
         return new Integer(2);

      // Tipo processo non riconosciuto
      throw new Exception();
    }

    /**
     * Returns 4 only when tipoOrdine is 2 and cessazione is 1, otherwise null.
     */
    public static Integer getDettaglioTipoOrdine(int tipoOrdine, int cessazione){

       if ( (tipoOrdine == 2) &&
            (cessazione == 1)
          )
          return new Integer(4);

       return null;
    }

    @Override
    protected void initTimer() throws Exception {
          try {

              System.out.println("##### " + getClassName() + ": Inizializzazione dei timers per i rollback applicativi #####");

              //Si inizializzano i timers del controller con tentativo di recupero abilitato
              initRollbackTimers(true);
            } catch(Exception e) {
                System.out.println("ERRORE initRollbackTimers(true)");
                e.printStackTrace();
                throw e;
            }

    }


    //GESTIONE DELLA CODA
    @Override
    protected void manageQueueRestore(TimerEvent event) throws Exception {
    //controllo se esiste almeno un record con scodare = 3(scodato per stato forzato pos_in)---->genera messaggio in coda
        System.out.println("##### " + getClassName() + ":+[manageQueueRestore] #####");
        try {
            // Flag 3 records are requeued only while messaggioDaScodare() allows processing,
            // otherwise they would at once be set back to 3.
            if (messaggioDaScodare())
                  manageQueuePitagoraIn(1);

        } catch(Throwable ex) {
            ex.printStackTrace();
            throw new Exception(ex.toString());
        }
    }


    private void manageQueuePitagoraIn(int tipo_operazione) throws Exception {

        UserTransaction uTX         = null;
        List pitagoraList            = null;
        PitagoraIn pitagoraIn        = null;
        Iterator  iter = null;

        /** I record da recuperare sono quelli appartenenti a una routine di recovery:
         * - Se si vuole rilavorare un messaggio stato forzato --> ricerchiamo tutti i record con scodare a 3
         * - Se si vuole rilavorare un messaggio ancora da processare --> ricerchiamo tutti i record con scodare a 1
         * - Se si vuole rilavorare un messaggio scartato per il limite di redelivery --> ricerchiamo tutti i record con scodare a 5
         */
        int daScodare = -1;
        // Operation 1 selects flag 3, operation 2 selects flag 1 and operation 4 selects flag 5.
        // Any other value queries with -1.
        if(tipo_operazione==1)
            daScodare = 3;
        else if(tipo_operazione==2)
            daScodare = 1;
        else if(tipo_operazione==4)
            daScodare = 5;

        pitagoraList = pitagoraDAO.loadPitagoraInByDaScodare(daScodare);

        // Only null means nothing was found. An empty list just prints 0 and skips the loop.
        if(pitagoraList==null) {
            System.out.println("Non ci sono record da recuperare in HZ_PITAGORA_IN");
            return;
        }

        System.out.println("num. record da recuperare in HZ_PITAGORA_IN: " + pitagoraList.size());

        iter = pitagoraList.iterator();

        while(iter.hasNext()) {

           pitagoraIn = (PitagoraIn) iter.next();

           try {
              // Each record has its own transaction, so the flag update and the enqueue are
              // committed or rolled back together. A failure on one record does not stop the
              // others.
              uTX = UserTransactionUtility.beginUserTransaction();

              System.out.println("Processo UNIQUEID :[" + pitagoraIn.getUniqueId() +"]");

              /** Si setta il campo scodare a 1 (messaggio da processare) */
              pitagoraDAO.updateDaScodareInByUniqueID(pitagoraIn.getUniqueId(), 1);

              //Inseriamo messaggio di processaPitagoraIN nella coda interna dell'MNP
              inserisciCodaIn(pitagoraIn.getUniqueId());

              UserTransactionUtility.endUserTransaction(uTX, true);

              System.out.println("Fine processamento UNIQUEID :[" + pitagoraIn.getUniqueId() +"]");

           } catch(Throwable ex) {
                System.out.println("Errore nel trattamento del record con unique id :"+pitagoraIn.getUniqueId());
                ex.printStackTrace();
                UserTransactionUtility.endUserTransaction(uTX, false);

                //nulla da segnalare si va avanti verificando i record successivi
           }

        }

        System.out.println("Fine record da recuperare in HZ_PITAGORA_IN");

    }

    @Override
    public  void recuperoQueue(String arg) throws Exception {
      try {

         // svuoto la coda interna di pitagora
         svuotaCoda(10);

         // recupero i record ancora da processare
         manageQueuePitagoraIn(2);

         // recupero i record scartati per evento non elaborato
         manageQueuePitagoraIn(4);

       } catch(Exception e){
             e.printStackTrace();
             throw e;
       }
    }


    protected String getClassName(){

       // The trailing space separates the name from the text concatenated after it in log lines.
       return this.getClass().getName() + " ";

   }



}
