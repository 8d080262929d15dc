package mnp.systemcontroller.eventhandler;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import mnp.bo.RequestIF;
import mnp.crontab.command.ActionLogMapping;
import mnp.crontab.utility.SecurityLogger;
import mnp.jms.MessageHandler;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.infobus.IBFlowInWrapper;

/**
 * <b>
 * Classe astratta che implementa il gestore per un evento asincrono da 
 * spedire sulle code.
 * </b>
 * <p>
 * Classe astratta che implementa il gestore per un evento asincrono da 
 * spedire sulle code.
 * Definisce i metodi che dovranno essere implementati per inserire delle 
 * richieste in coda.
 * Definisce i metodi che dovranno essere implementati per la gestione degli eventi
 * relativi alla coda di spedizione INFOBUS
 * Definisce i metodi che dovranno essere implementati per la gestione degli eventi
 * recovery.
 * </p>
 * 
 */

public abstract class AbstractEventHandler implements EventHandlerIF
{

	/* Le implementazioni di default dei metodi dell'interfaccia sollevano
	 * UnsupportedOperationException; ogni servizio ridefinisce quelli che gestisce. */

	private final static String FILTER = "filter";

	/**
	 * Gestisce l'evento legato al ripristino di una coda
	 */
	public void manageQueueRestoreEvent() throws UnsupportedOperationException, Exception { throw new UnsupportedOperationException(); }
    
    /**
     * Gestisce l'evento legato alla messa in coda di messaggi INFOBUS.
     */
    public void processAcqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper) throws UnsupportedOperationException, Exception  { throw new UnsupportedOperationException(); }

    /**
     * Gestisce un evento "Batch"
     */
    public void processBatchEvent(int event, Object param) throws UnsupportedOperationException, Exception   { throw new UnsupportedOperationException(); }

    /**
     * Gestisce un evento "Multiple Retry", relativo alla disposizione di 
     * gestire eventi all'interno della coda.
     */
    public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws UnsupportedOperationException, Exception   { throw new UnsupportedOperationException(); }

    /**
     * Gestisce un evento in modalità "Single Event".
     */
    public void processSingleEvent(int event, RequestIF requestBO, Object param) throws UnsupportedOperationException, Exception   { throw new UnsupportedOperationException(); }

	/**
	 * Scoda un evento in modalità "Recovery"
	 */
	public void scodaPerRecovery(NotificationMessage msg) throws UnsupportedOperationException, Exception  { throw new UnsupportedOperationException(); }

    /**
     * Like the other defaults in this class, this throws UnsupportedOperationException until a
     * subclass overrides it.
     */
    public void recuperoQueue() throws UnsupportedOperationException, Exception { throw new UnsupportedOperationException(); }

	/**
	 * Retries by unique id are supported on neither channel here, so a handler that does not
	 * override these fails with UnsupportedOperationException.
	 */
	public void retryIBSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception  { throw new UnsupportedOperationException(); }
	public void retryQueueSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception  { throw new UnsupportedOperationException(); }

	/**
	 * This overload takes a string id instead of a RequestIF, so each variant must be overridden
	 * separately.
	 */
	public void processSingleEvent(int event, String idRichiesta, Object param) throws UnsupportedOperationException, Exception { throw new UnsupportedOperationException(); }

	
	/* 
	 * In questa parte trovo tutti i metodi concreti paramentrizzati
	 * da utilizzare per logging, postare messaggi sulle code
	 * e quant'altro di utile senza stare a riscrivere il codice sempre uguale. 
	 * */
	protected void logIBAction(String TID, String sistema, String oggetto, int azione, boolean isOk) 
	{
		 // This stays null when oggetto is null or when azione is neither the Infobus send nor the
		 // Infobus receive action, and the null is passed on to the logger.
		 String oggettoDesc = null;
		 // The keys "TID" and "Sistema" are handed to SecurityLogger.logM2M exactly as written
		 // here.
		 Map params = new HashMap();
		 params.put("TID", TID);
		 params.put("Sistema", sistema);
		 
		 if(oggetto != null)
		 {
			if(azione == ActionLogMapping.InvioNotificaInfobus)
			{
				oggettoDesc = ("Id Richiesta = " + oggetto);
			}
			else if(azione == ActionLogMapping.RicezioneNotificaInfobus)
			{
				oggettoDesc = ("Utenza = " + oggetto);
			}
		 }

		 SecurityLogger.logM2M(params, oggettoDesc, azione, isOk);
	}

	protected void inserisciNotificaInCoda(NotificationMessage messaggio) throws Exception {

		MessageHandler messageH = null;
		messageH = MessageHandler.getInstance();
		messageH.insertQueue(messaggio);	
	}

	protected void inserisciNotificaInCoda(NotificationMessage messaggio, String selector) throws Exception {

		MessageHandler messageH = null;
		messageH = MessageHandler.getInstance();
		// Hashtable rejects null values, so a null selector throws NullPointerException before
		// anything is queued.
		Hashtable properties = new Hashtable();

		// The selector is sent under the "filter" property so that queue consumers can select on
		// it.
		properties.put(FILTER, selector);
		messageH.insertQueue(messaggio, properties);	
	}


	/**
	 * uniqueId must not be null. The event is stored as its decimal text, so 42 becomes "42".
	 */
	protected NotificationMessage creaUniqueIdNotificationMessage(Long uniqueId, int event, int systemProvider, String processType) {
		
		UniqueIdNotificationMessage message = new UniqueIdNotificationMessage();

		message.setUnique_id(uniqueId.toString());
		message.setNotificationType(String.valueOf(event));
		message.setSystemProvider(systemProvider);
		message.setProcessType(processType);

		return message;
	}
}
