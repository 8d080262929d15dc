package mnp.jms;

import javax.ejb.CreateException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import mnp.exception.RetryException;
import mnp.exception.SystemDisabledException;
import mnp.exception.WaitException;
import mnp.exception.controller.RuleException;
import mnp.exception.infobus.IBSendException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.NotificationMessage;
import mnp.systemcontroller.ControllerFactory;
import mnp.systemcontroller.SystemControllerIF;
import mnp.utility.Resources;
import mnp.utility.ssh.SSHHandlerException;

/**
 * MDB di consumo delle code interne (jms/MessageQueue*) su cui MessageHandler inserisce i
 * NotificationMessage dei controller.
 * Ogni ObjectMessage porta un NotificationMessage: il bean vi imposta il JMSMessageID e il flag di
 * redelivery del messaggio JMS (i controller li leggono con getMessageID() e isRedelivered() per
 * il controllo dei messaggi gia' elaborati e per il recovery) e lo passa al controller del suo
 * system provider (ControllerFactory.getController).
 * Le eccezioni con cui i controller chiedono di ripresentare il messaggio (IBSendException,
 * RuleException, RetryException, WaitException, SystemDisabledException, SSHHandlerException:
 * "Messaggio reinserito in coda") marcano la transazione rollback-only, cosi' il messaggio viene
 * riconsegnato. Ogni altro errore e' registrato nel log e il messaggio e' consumato: i controller
 * lo hanno gia' affidato al recovery (RecoveryManager) quando RecoveryON e' attivo.
 */
public class InternalQueueConsumerEJB implements MessageDrivenBean, MessageListener, Loggable
{
	MessageDrivenContext messageDrivenContext;
	private final String codiceProcesso = "QC";
	private final String versione = "1.0";
	private ProcessLogger log;

	public InternalQueueConsumerEJB() {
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
		System.out.println("Create " + getClassName());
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
		NotificationMessage messaggio = null;

		if (message == null) {
			log.error("Ricevuto messaggio nullo");
			return;
		}
		// Only ObjectMessages carry a NotificationMessage; anything else is logged and consumed.
		if (!(message instanceof ObjectMessage)) {
			log.error("Ricevuto messaggio non gestito: " + message.getClass().getName());
			return;
		}
		try {
			messaggio = (NotificationMessage) ((ObjectMessage) message).getObject();
			messaggio.setMessageID(message.getJMSMessageID());
			messaggio.setRedelivered(message.getJMSRedelivered());

			log.write("9999", "Scodato messaggio " + messaggio.getMessageID()
					+ " - SYSTEM_PROVIDER: " + messaggio.getSystemProvider()
					+ " - NOTIFICATION_TYPE: " + messaggio.getNotificationType()
					+ " - REDELIVERED: " + messaggio.isRedelivered());

			SystemControllerIF controller = ControllerFactory.getController(messaggio);
			controller.handleMessage(messaggio);

			log.write("9999", "Messaggio " + messaggio.getMessageID() + " elaborato");
		}
		catch (IBSendException ex) {
			rollback(messaggio, ex);
		}
		catch (RuleException ex) {
			rollback(messaggio, ex);
		}
		catch (RetryException ex) {
			rollback(messaggio, ex);
		}
		catch (WaitException ex) {
			rollback(messaggio, ex);
		}
		catch (SystemDisabledException ex) {
			rollback(messaggio, ex);
		}
		catch (SSHHandlerException ex) {
			rollback(messaggio, ex);
		}
		catch (JMSException ex) {
			ex.printStackTrace();
			log.error("Errore nella lettura del messaggio JMS, eseguo la rollback: " + ex);
			setRollbackOnly();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			log.error("Errore nell'elaborazione del messaggio " + (messaggio != null ? messaggio.getMessageID() : "")
					+ ", messaggio non ripresentato: " + ex);
		}
	}

	/**
	 * The controller asked for the message to be presented again.
	 */
	private void rollback(NotificationMessage messaggio, Exception ex) {
		log.write("9999", "Messaggio " + messaggio.getMessageID() + " da ripresentare, eseguo la rollback: " + ex);
		setRollbackOnly();
	}

	private void setRollbackOnly() {
		if (messageDrivenContext != null && !messageDrivenContext.getRollbackOnly()) {
			messageDrivenContext.setRollbackOnly();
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
