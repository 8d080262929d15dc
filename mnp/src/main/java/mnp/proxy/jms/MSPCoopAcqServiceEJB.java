/*
 * Receives Infobus messages for cooperative MSP events as a message-driven bean and passes each
 * one to the MSPCoopController singleton. ejbCreate builds the process logger, which onMessage
 * needs, under its own process code. For each message, onMessage builds an IBFlowInWrapper, maps
 * its service and system ids to an int event through InfobusMap, logs the ids and calls the
 * controller. Exceptions are caught, logged together with the wrapper, and the container
 * transaction is marked rollback-only.
 */
package mnp.proxy.jms;

import javax.ejb.CreateException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.Message;
import javax.jms.MessageListener;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.InfobusMap;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.systemcontroller.msp.MSPCoopController;
import mnp.utility.Resources;

/**
 *
 * EJB di acquisizione eventi Infobus per gli eventi coop di MSP
 *
 */
public class MSPCoopAcqServiceEJB implements MessageDrivenBean, MessageListener, Loggable
{
  /**
   * Set by the container through setMessageDrivenContext. Until then it is null, which the
   * rollback check allows for.
   */
  MessageDrivenContext messageDrivenContext;
  private final String codiceProcesso = "XY";
  private final String versione = "2.1.6";
  private ProcessLogger log;

  public MSPCoopAcqServiceEJB(){
    super();
  }

  /**
   * Metodo di inizializzazione del servizio
   */
  public void ejbCreate() throws CreateException
  {
    try {
      LogProcess logProcess = new LogProcess();
      logProcess.setCodice(codiceProcesso);
      logProcess.setProcess(this);
      log = new ProcessLogger(logProcess);
    }
    catch (Exception ex) {
      ex.printStackTrace();
      System.out.println("Errore nella creazione del ProcessLogger, classe:" + getClassName());
      // Turns any logger construction failure into a CreateException, so no instance is left
      // without a logger.
      throw new CreateException();
    }
    System.out.println("Create MSPCoopAcqServiceEJB");
  }

  public void onMessage(Message message)
  {
    IBFlowInWrapper ibWrapper = null;
    // A null message is logged as an error and skipped without touching the transaction.
    if (message == null) {
      log.error("Ricevuto messaggio nullo");
      return;
    }
    try {
      log.write("9999", "Inizio Acquisizione Evento da Infobus");

      ibWrapper = new IBFlowInWrapper(message);

      // Ricavo l'evento dal servizio e dal sistema del messaggio infobus
      int event = InfobusMap.getEventByServiceAndSystem(ibWrapper.getIdService(), ibWrapper.getIdSystem());
    
      // This line runs after the event lookup, so a failed lookup leaves the ids unlogged here.
      // The catch block then logs the wrapper.
      log.write("9999", "SYSTEM: " + ibWrapper.getIdSystem() +
                        " - SERVICE: " + ibWrapper.getIdService() +
                        " - TID: " + ibWrapper.getTid());

      MSPCoopController.getInstance().acqIbEvent(event, ibWrapper);
      log.write("9999", "Fine Acquisizione Evento da Infobus");
    }
    catch(Exception ex) {
      ex.printStackTrace();
      log.write("9999", "Errore nella ricezione dell'evento da Infobus, eseguo la rollback: " + ex);
      // Prints "RICEVUTO : null" when the wrapper constructor itself threw, because ibWrapper was
      // never assigned.
      log.write("9999", "RICEVUTO : " + ibWrapper);

      // The guard avoids calling setRollbackOnly when there is no context or the transaction is
      // already marked.
      if(messageDrivenContext != null && !messageDrivenContext.getRollbackOnly()) {
        messageDrivenContext.setRollbackOnly();
      }
    }
  }


  /**
   * Collects the class name and the log path and log type settings from Resources. Failures
   * propagate as Exception.
   */
  public LogInfo getLogInfo() throws Exception {
    LogInfo logInfo = new LogInfo();
    logInfo.setProcess(this.getClass().getName());
    logInfo.setLogPath(Resources.getLogPath());
    logInfo.setTypeInfo(Resources.getTypeInfo());
    logInfo.setTypeDebug(Resources.getTypeDebug());
    logInfo.setTypeError(Resources.getTypeError());
    return logInfo;
  }

  public void setMessageDrivenContext(MessageDrivenContext messageDrivenContext)
  {
    this.messageDrivenContext = messageDrivenContext;
  }

  public void ejbRemove()
  {
    System.out.println("Remove " + getClassName());
  }

  private String getClassName()
  {
    // Adds a trailing space so the name reads apart from the next word in printed messages.
    return this.getClass().getName() + " ";
  }
}
