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
import mnp.objects.trcs.TRCSFlowInWrapper;
import mnp.systemcontroller.mvno.MvnoController;
import mnp.utility.Resources;

/**
 *
 * EJB di acquisizione eventi MVNO dal sistema TRCS (messaggi JMS con il tracciato in un SOAP body)
 *
 */
public class TRCSAcqServiceEJB implements MessageDrivenBean, MessageListener, Loggable
{
  MessageDrivenContext messageDrivenContext;
  // Same process as the Infobus MVNO acquisition (MVNOAcqServiceEJB): same events, same handlers.
  private final String codiceProcesso = "TB";
  private ProcessLogger log;

  public TRCSAcqServiceEJB(){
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
      throw new CreateException();
    }
    System.out.println("Create TRCSAcqServiceEJB");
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

  /**
   * Estrae il tracciato dal messaggio TRCS, ricava l'evento dal servizio (sistema MVNO) e lo passa
   * al controller MVNO come un evento Infobus. Ogni errore marca la transazione per la rollback.
   */
  public void onMessage(Message message)
  {
    TRCSFlowInWrapper trcsWrapper = null;
    if (message == null) {
      log.error("Ricevuto messaggio nullo");
      return;
    }
    try {
      log.write("9999", "Inizio Acquisizione Evento da TRCS");

      trcsWrapper = new TRCSFlowInWrapper(message);

      // Ricavo l'evento dal servizio e dal sistema del messaggio TRCS
      int event = InfobusMap.getEventByServiceAndSystem(trcsWrapper.getIdService(), trcsWrapper.getIdSystem());
      log.write("9999", "SYSTEM: " + trcsWrapper.getIdSystem() +
                        " - SERVICE: " + trcsWrapper.getIdService() +
                        " - TID: " + trcsWrapper.getTid());

      IBFlowInWrapper ibWrapper = new IBFlowInWrapper(trcsWrapper.getIdService(), trcsWrapper.getIdSystem(),
          trcsWrapper.getTid(), trcsWrapper.getTracciato().getBytes());

      MvnoController.getInstance().acqIbEvent(event, ibWrapper);
      log.write("9999", "Fine Acquisizione Evento da TRCS");
    }
    catch(Exception ex) {
      ex.printStackTrace();
      log.write("9999", "Errore nella ricezione dell'evento da TRCS, eseguo la rollback: " + ex);
      log.write("9999", "RICEVUTO : " + trcsWrapper);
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
    return this.getClass().getName() + " ";
  }
}
