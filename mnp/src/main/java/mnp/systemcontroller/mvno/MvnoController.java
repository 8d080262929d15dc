package mnp.systemcontroller.mvno;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mnp.bo.RequestIF;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.database.hb.dao.MnpAnagFinestreTemporaliDAO;
import mnp.exception.SystemDisabledException;
import mnp.exception.controller.RuleException;
import mnp.exception.infobus.IBSendException;
import mnp.objects.NotificationMessage;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.recovery.RecoveryIF;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.eventhandler.EventHandlerIF;
import mnp.systemcontroller.mvno.handler.MvnoEventDispatcherFactory;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;

public class MvnoController extends SystemController implements RecoveryIF {
  private InternalSystemControllerConfigIF configIF;

  private static MvnoController onlyInstance;

  //log
  protected String codiceLog = "TA";
  protected String versione = "2.0.1.1";

  protected MvnoEventDispatcherFactory handlerFactory = null;

  /**
   * Costruttore privato di questo oggetto, per forzare il Singleton su questo
   * oggetto.
   * @throws java.lang.Exception Si verifica un'eccezione
   * @throws java.lang.InstantiationException Si verifica un'eccezione
   */
  private MvnoController(InternalSystemControllerConfigIF configIF) throws Exception {
    
    try {
      this.logInit(this.codiceLog);
      this.handlerFactory = new MvnoEventDispatcherFactory();

      if(configIF!=null) {
        this.configIF = configIF;
      }
      else {
        throw new InstantiationException("Errore nell'inizializzazione della configurazione del controller "+this.getClass().getName());
      }
    }
    catch(Exception ex) {
      //nel caso di errore mando su sysout
      System.out.println("Errore nella creazione del ProcessLogger");
      throw ex;
    }
  }

  /**
   * Restituisce l'instanza del singleton.
   * Se non e' mai stato creato l'oggetto viene inizializzato.
   */
  public static MvnoController getInstance() throws Exception {
    // This passes a null config, which the constructor rejects. It only works after a call to
    // getInstance(config) has already created the instance.
    return getInstance(null);
  }

  public static MvnoController getInstance(InternalSystemControllerConfigIF configIF) throws Exception {
    if (onlyInstance == null) {
      System.out.println("MvnoController: oggetto vuoto-->inizializzo l'oggetto");
      onlyInstance = new MvnoController(configIF);
    }
    return onlyInstance;
  }

  /**
   * Override del metodo che inizializza il timer per il rollback che permette di
   * inizializzare il timer per il restore della coda.
   */
  protected void initTimer() throws Exception {
    try {
      System.out.println("##### "+getClass().getName()+": START Inizializzazione timer per rollback #####");
      this.initRollbackTimers(true);
      System.out.println("##### "+getClass().getName()+": END Inizializzazione timer per rollback #####");
    }
    catch (Exception ex1) {
      ex1.printStackTrace();
      System.out.println("ERRORE initRollbackTimers(true)");
      throw ex1;
    }
  }

  /**
   * Restituisce il riferimento al Systemcontroller da istanziare.
   */
  protected int getSystemControllerProvider() {
    // This must be the same id that is passed to getAbilitazione in handleMessage.
    return 15;
  }

  /**
   * Metodo che permette di agiornare la configurazione del systemcontroller.
   */
  public void updateConfiguration(Object obj) throws Exception {
    // Any object that is not an InternalSystemControllerConfigIF fails with ClassCastException.
    configIF = (InternalSystemControllerConfigIF)obj;
  }

  /**
   * Metodo che processa i messaggi.
   */
  public void handleMessage(NotificationMessage messaggio) throws Exception {
    EventHandlerIF handler = null;
    // The notification type is parsed and the handler looked up before the try. A non-numeric
    // type, or a lookup failure, bypasses the logging and recovery in the catch clauses below.
    int notificationType = Integer.parseInt(messaggio.getNotificationType());
    handler = this.handlerFactory.getEventHandlerFromNotificationType(notificationType, log);
    log.write("0001", " Smistamento messaggio versione " + versione);
    log.write("9999", " TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
    //proteggo con il try le operazioni sul messaggio
    try {
      //se e' attivata la logica di recovery e il messaggio e' riconsegnato
      if (Resources.isRecoveryOn() && messaggio.isRedelivered()) {
        //controllo che il messaggio sia in recovery
        if (this.checkRecoveredMessage(messaggio)) {
          handler.scodaPerRecovery(messaggio);
        }
        else {
          //algoritmo standard
          //se il sistema e' disabilitato la seguente istruzione esce dal processo e va sulla clausola catch
          if (!configIF.getAbilitazione(15)) {
            log.write("9999", "Sistema disabilitato");
            throw new SystemDisabledException();
          }

          //il metodo torna true se il MessageID e' gia presente nella tabella
          if (this.checkJMSMessageID(messaggio.getMessageID())) {
            log.write("0077", Func.getFieldDescription(messaggio));
            return;
          }
          // The handler receives the inverse of the window check, so "true" means the time window
          // is closed; MspTcInEventHandler then parks the row at 3.
          handler.processHandleMessage(messaggio, !this.messaggioDaScodare());
        }
      }
      else {
        //se il sistema e' disabilitato la seguente istruzione esce dal processo e va sulla clausola catch
        if (!configIF.getAbilitazione(15)) {
          log.write("9999", "Sistema disabilitato");
          throw new SystemDisabledException();
        }

        //il metodo torna true se il MessageID e' gia presente nella tabella
        if (this.checkJMSMessageID(messaggio.getMessageID())) {
          log.write("0077", Func.getFieldDescription(messaggio));
          return;
        }
        handler.processHandleMessage(messaggio, !this.messaggioDaScodare());
      }
      //viene inserito il messageID di questo messaggio nell'apposita tabella
      this.insertJMSMessageID(messaggio.getMessageID());
      this.checkRecovery(messaggio);
      log.write("0002", " Smistamento messaggio");
    }
    //se abbiamo un'InfobusException sul messaggio
    catch (IBSendException ibe) {
      //il messaggio viene reinserito in coda
      log.write("0003", " Smistamento messaggio");
      // IBSendException and RuleException are rethrown without going through the recovery
      // algorithm below.
      throw new IBSendException("Messaggio reinserito in coda perche' " + ibe.toString());
    }
    //l'eccezione serve solo per reinserire il messaggio in coda
    catch (RuleException re) {
      //ribalto il messaggio
      log.write("0003", " Smistamento messaggio");
      throw new RuleException("Messaggio reinserito in coda perche' le regole di precedenza non sono rispettate");
    }
    catch (Throwable th) {
      //se ho un messaggio lo scrivo nel log
      if (messaggio != null){
        log.write("9999","ERRORE :["+Func.getFieldDescription(messaggio.getTracciato())+"]");
      }
      th.printStackTrace();

      //algoritmo per il recovery del messaggio
      if (Resources.isRecoveryOn()) {
        log.write("9999", "Tentativo di recupero del messaggio: " + messaggio.getMessageID());
        this.checkMessageRecovering(messaggio, th.toString());
      }

      //ribalto il messaggio
      log.write("0003", " Smistamento messaggio");
      throw new Exception(th.toString());
    }
  }

  public void recuperoQueue(String arg) throws Exception {
    EventHandlerIF handler = null;
    List handlersList = null;
    Iterator iter = null;
    try {
      //svuoto la coda di send
      this.svuotaCoda(11);

      //recupero i messaggi per ogni handler
      handlersList = this.handlerFactory.getEventHandlers(log);
      iter = handlersList.listIterator();
      while (iter.hasNext()) {
        handler = (EventHandlerIF) iter.next();
        try {
          handler.recuperoQueue();
        }
        catch (UnsupportedOperationException uex) {
          log.write("9999", "recuperoQueue non supportato per " + handler.getClass().getName());
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      throw e;
    }
  }

  /**
   * Metodo che intercetta il restore della coda: se la finestra temporale e'
   * aperta fa elaborare a ogni handler i messaggi da ripristinare
   */
  protected void manageQueueRestore(TimerEvent event) throws Exception {
    log.write("9999", "ManageQueueRestore chiamato su event [" + event + "]");
    System.out.println("MvnoController.ManageQueueRestore chiamato su event [" + event + "]");
    EventHandlerIF handler = null;
    List handlersList = null;
    Iterator iter = null;

    //controllo la finestra temporale per gestire i messaggi
    if (this.messaggioDaScodare()) {
      try {
        handlersList = this.handlerFactory.getEventHandlers(log);
        iter = handlersList.listIterator();
        while (iter.hasNext()) {
          handler = (EventHandlerIF) iter.next();
          try {
            handler.manageQueueRestoreEvent();
          }
          catch (UnsupportedOperationException uex) {
            log.write("9999", "MvnoController.manageQueueRestore non supportato per " + handler.getClass().getName());
          }
        }
      }
      catch (Exception e) {
        e.printStackTrace();
        throw e;
      }
      System.out.println("MvnoController.ManageQueueRestore terminato");
      log.write("9999", "MvnoController.ManageQueueRestore terminato");
    }
  }

  /**
   * Smista l'evento singolo all'handler relativo
   */
  public void notifySingleEvent(int event, RequestIF requestBO, Object param) throws Exception{
    EventHandlerIF handler = null;
    handler=this.handlerFactory.getEventHandlerFromEvent(event, log);
    handler.processSingleEvent(event, requestBO, param);
  }

  /**
   * Smista l'evento in ingresso da infobus all'handler relativo
   */
  public void acqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper) throws Exception{
    EventHandlerIF handler = null;
    handler=this.handlerFactory.getEventHandlerFromEvent(event, log);
    handler.processAcqIbEvent(event, ibFlowInWrapper);
  }

  /*
  * elimina l'eventuale messaggio recuperato
  */
  private void checkRecovery(NotificationMessage messaggio) throws Exception {
    if (Resources.isRecoveryOn() && messaggio.isRedelivered()) {
      log.write("9999", "Tentativo di eliminazione dell'eventuale messaggio recuperato: " + Func.getFieldDescription(messaggio));
      this.deleteRecoveredMessage(messaggio);
    }
  }

  /*
  * per il retry da presentation di un tid fallito sull'infobus
  */
  public void retryIBSend(Long uniqueId, int notificationType) throws Exception {
    EventHandlerIF handler = null;

    handler = this.handlerFactory.getEventHandlerFromNotificationType(notificationType, log);
    handler.retryIBSend(uniqueId, notificationType);
  }

  /*
   * per il retry da presentation della send in outgoing coda
   */
  public void retryQueueSend(Long uniqueId, int notificationType) throws Exception {
    EventHandlerIF handler = null;

    handler = this.handlerFactory.getEventHandlerFromNotificationType(notificationType, log);
    handler.retryQueueSend(uniqueId, notificationType);
  }

  /**
   * Metodo invocato dal timer manager proveniente da SystemController.
   * Calcola il ritardo della prossima schedulazione del timer di rollback.
   */
  protected long getNextRollbackTimerDelay(boolean forceImmediate) throws Exception {
    System.out.println("[MvnoController] Rischedulazione timer");
    long ret = 0;
    String hourOfDay = null;
    Date now = null;

    try {
      //controllo sulla finestra utente
      boolean isWindowOK = this.messaggioDaScodare();

      //finestra aperta e schedulazione immediata richiesta
      if(isWindowOK && forceImmediate){
        // ASAP_DELAY is in seconds; for example 5 becomes 5000 ms.
        ret = new Long(Resources.getASAP_DELAY()).longValue()*1000;
      }
      else{
        now = new Date();

        //recupero l'ora di schedulazione
        MnpAnagFinestreTemporaliDAO dao = new MnpAnagFinestreTemporaliDAO();
        hourOfDay = dao.getTInizialeFinestraTemporale(2, "MVNO", false);
        Date prossimaSchedulazione = DateUtils.getTodayWithHour(hourOfDay);

        System.out.println("[MvnoController] --> now =[" + now + "]");
        // Example: if the window starts at 08:00 and it is now 10:30, the next run is tomorrow at
        // 08:00 and the delay is 77,400,000 ms. At 07:00 the delay would be 3,600,000 ms.
        if (now.after(prossimaSchedulazione)) {
          prossimaSchedulazione = DateUtils.getTomorrowWithHour(hourOfDay);
          System.out.println("[MvnoController] --> prossimaSchedulazione =[" + prossimaSchedulazione + "]");
        }

        ret = (prossimaSchedulazione.getTime() - now.getTime());
        System.out.println("[MvnoController] --> ret =[" + ret + "]");

        log.write("9999", "TIMER RISCHEDULATO:  [" + prossimaSchedulazione + "]");
      }

      return ret;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw ex;
    }
  }
}
