package mnp.systemcontroller.eventhandler;

import mnp.bo.RequestIF;
import mnp.objects.NotificationMessage;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.recovery.RecoveryIF;

/**
 * <b>
 * Interfaccia del gestore per un evento asincrono da 
 * spedire sulle code.
 * </b>
 * <p>
 * Interfaccia del gestore per un evento asincrono da 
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

public interface EventHandlerIF extends RecoveryIF
{
	/* Costanti contenenti gli stati definiti per i messaggi
	 * scodati dal sistema: */
	public static final int MSG_SCODATO = 0;
	/**
	 * Value 2 has no constant and the codes are not contiguous, so do not treat them as a range.
	 */
	public static final int MSG_DA_SCODARE = 1;
	public static final int MSG_SCODATO_X_FINESTRE_TEMP = 3;
	public static final int MSG_DA_SCODARE_X_WAIT_APPLICATIVO = 4;
	public static final int MSG_DA_SCODARE_X_WAIT_CREAZIONE = 5;

	// metodi astratti trasversali

	/**
	 * Scoda un evento in modalità "Single Event"
	 */
	public abstract void processSingleEvent(int event, RequestIF requestBO, Object param) throws UnsupportedOperationException, Exception;
    
	/**
	 * Gestisce un evento in modalità "Batch Event"
	 */
    public abstract void processBatchEvent(int event, Object param) throws UnsupportedOperationException, Exception;
	
    /**
     * Gestisce un evento "Multiple Retry", relativo alla disposizione di 
     * gestire eventi all'interno della coda.
     */
    public abstract void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws UnsupportedOperationException, Exception;
	
    /**
     * Gestisce l'evento legato alla messa in coda di messaggi INFOBUS.
     */
    public abstract void processAcqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper) throws UnsupportedOperationException, Exception;
    
	/**
	 * Scoda un evento in modalità "Recovery"
	 */
	public abstract void scodaPerRecovery(NotificationMessage msg) throws UnsupportedOperationException, Exception;

	/**
	 * Gestisce l'evento legato al ripristino di una coda
	 */
	public abstract void manageQueueRestoreEvent() throws UnsupportedOperationException, Exception;

    /**
     * The only shown implementation, in AbstractEventHandler, throws
     * UnsupportedOperationException.
     */
    public void recuperoQueue() throws UnsupportedOperationException, Exception; 
    
    /**
     * This overloads processSingleEvent with a string key. A call passing a literal null as the
     * second argument matches both overloads and does not compile without a cast.
     */
    public abstract void processSingleEvent(int event, String estremo, Object param) throws UnsupportedOperationException, Exception;
	
}
