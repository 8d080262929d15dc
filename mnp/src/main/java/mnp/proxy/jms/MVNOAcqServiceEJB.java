/*
 * Receives Infobus messages as a message-driven bean and passes each one to the MvnoController
 * singleton as a numbered event. The container sets the context, then ejbCreate creates the
 * process logger used by onMessage. onMessage wraps the message, derives the event number from its
 * service and system ids through InfobusMap, logs the ids and hands the event to the controller.
 * On any exception it logs the error and the wrapper and marks the container transaction for
 * rollback.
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
import mnp.systemcontroller.mvno.MvnoController;
import mnp.utility.Resources;

/**
 *
 * EJB di acquisizione eventi Infobus per MVNO
 *
 */
public class MVNOAcqServiceEJB implements MessageDrivenBean, MessageListener, Loggable
{
  /**
   * Holds the context injected by the container. It is null before injection, which the rollback
   * step checks.
   */
  MessageDrivenContext messageDrivenContext;
  private final String codiceProcesso = "TB";
  private final String versione = "2.1.6";
  private ProcessLogger log;

  public MVNOAcqServiceEJB(){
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
      // Reports logger creation failure to the container as CreateException, after printing the
      // stack trace and the class name.
      throw new CreateException();
    }
    System.out.println("Create MVNOAcqServiceEJB");
  }


  public LogInfo getLogInfo() throws Exception {
    LogInfo logInfo = new LogInfo();
    logInfo.setProcess(this.getClass().getName());
    logInfo.setLogPath(Resources.getLogPath());
    logInfo.setTypeInfo(Resources.getTypeInfo());
    logInfo.setTypeDebug(Resources.getTypeDebug());
    logInfo.setTypeError(Resources.getTypeError());
    return logInfo;
  }

  public void onMessage(Message message)
  {
    IBFlowInWrapper ibWrapper = null;
    // A null message produces only an error log entry. It returns early and requests no rollback.
    if (message == null) {
      log.error("Ricevuto messaggio nullo");
      return;
    }
    try {
      log.write("9999", "Inizio Acquisizione Evento da Infobus");

      ibWrapper = new IBFlowInWrapper(message);

      // Ricavo l'evento dal servizio e dal sistema del messaggio infobus
      int event = InfobusMap.getEventByServiceAndSystem(ibWrapper.getIdService(), ibWrapper.getIdSystem());
      // Reached only when the event lookup has succeeded. Earlier failures are recorded through
      // the wrapper in the catch block.
      log.write("9999", "SYSTEM: " + ibWrapper.getIdSystem() +
                        " - SERVICE: " + ibWrapper.getIdService() +
                        " - TID: " + ibWrapper.getTid());

      MvnoController.getInstance().acqIbEvent(event, ibWrapper);
      log.write("9999", "Fine Acquisizione Evento da Infobus");
    }
    catch(Exception ex) {
      ex.printStackTrace();
      log.write("9999", "Errore nella ricezione dell'evento da Infobus, eseguo la rollback: " + ex);
      // ibWrapper is null when the IBFlowInWrapper constructor failed, so this line then logs
      // "RICEVUTO : null".
      log.write("9999", "RICEVUTO : " + ibWrapper);
      // Requests rollback only if a context exists and the transaction is not already marked.
      if(messageDrivenContext != null && !messageDrivenContext.getRollbackOnly()) {
        messageDrivenContext.setRollbackOnly();
      }
    }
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
    // The trailing space separates the class name from whatever text follows it.
    return this.getClass().getName() + " ";
  }
}
