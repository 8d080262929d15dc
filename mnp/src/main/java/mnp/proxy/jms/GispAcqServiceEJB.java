/*
 * Receives Infobus messages as a message-driven bean and passes each one to the Gisp controller as
 * a numbered event. The container sets the context and then calls ejbCreate, which builds the
 * process logger that onMessage depends on. onMessage wraps the JMS message, turns its service and
 * system ids into an event number through InfobusMap, and hands the number and the wrapper to the
 * GispController singleton. If any step of that path throws, the error is logged and the container
 * transaction is marked for rollback.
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
import mnp.systemcontroller.gisp.GispController;
import mnp.utility.Resources;

/**
 * EJB di acquisizione eventi Infobus per Gisp
 */
public class GispAcqServiceEJB implements MessageDrivenBean, MessageListener, Loggable
{
	/**
	 * Stays null until the container calls setMessageDrivenContext, so the rollback step checks it
	 * before using it.
	 */
	MessageDrivenContext messageDrivenContext;
	private final String codiceProcesso = "HF";
	private final String versione = "2.1.6";
	private ProcessLogger log;

	public GispAcqServiceEJB() {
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
      // The logger is built from the process code and from this bean as its Loggable. If anything
      // here throws, CreateException tells the container that the instance could not be created.
      log = new ProcessLogger(logProcess);
    }
    catch (Exception ex) {
      ex.printStackTrace();
      System.out.println("Errore nella creazione del ProcessLogger, classe:" + getClassName());
      throw new CreateException();
    }
		System.out.println("Create GispAcqServiceEJB");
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
    // A null message is only logged and returns. It does not mark the transaction for rollback.
    if (message == null) {
      log.error("Ricevuto messaggio nullo");
      return;
    }
		try {

			log.write("9999", "Inizio Acquisizione Evento da Infobus");

			ibWrapper = new IBFlowInWrapper(message);

      // The ids are logged before the event lookup, so they reach the log even if the mapping
      // throws.
      log.write("9999", "SYSTEM: " + ibWrapper.getIdSystem() +
                        " - SERVICE: " + ibWrapper.getIdService() +
                        " - TID: " + ibWrapper.getTid());

      // Ricavo l'evento dal servizio e dal sistema del messaggio infobus
			int event = InfobusMap.getEventByServiceAndSystem(ibWrapper.getIdService(), ibWrapper.getIdSystem());
      GispController.getInstance().acqIbEvent(event, ibWrapper);
			log.write("9999", "Fine Acquisizione Evento da Infobus");
		}
		catch (Exception ex) {
      ex.printStackTrace();
			log.write("9999", "Errore nella ricezione dell'evento da Infobus, eseguo la rollback: " + ex);
			// Skips the call when no context was set or when the transaction is already marked.
			if(messageDrivenContext != null && !messageDrivenContext.getRollbackOnly())
      {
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
    // The trailing space keeps the name apart from any text that follows it in printed messages.
    return this.getClass().getName() + " ";
  }
}
