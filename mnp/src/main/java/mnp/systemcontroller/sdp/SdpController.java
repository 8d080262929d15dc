/*
 * Singleton controller that routes incoming notification messages to the handler chosen by
 * SdpEventDispatcherFactory from the message's notification type. A redelivered message that
 * passes the recovery check goes back to its handler for re-queueing. Any other message must pass
 * the enablement check and a duplicate-ID check before the handler processes it. After handling,
 * the message ID is recorded and any recovered copy is deleted. Queue recovery and the
 * timer-driven queue restore walk every handler the factory lists, skipping handlers that throw
 * UnsupportedOperationException. getInstance(config) must run first with a non-null config,
 * because the no-arg overload passes null and construction then fails.
 */
package mnp.systemcontroller.sdp;

import java.util.Iterator;
import java.util.List;

import mnp.bo.RequestIF;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.exception.SystemDisabledException;
import mnp.exception.controller.RuleException;
import mnp.objects.NotificationMessage;
import mnp.recovery.RecoveryIF;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.eventhandler.EventHandlerIF;
import mnp.systemcontroller.sdp.handler.SdpEventDispatcherFactory;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.Func;
import mnp.utility.Resources;

public class SdpController extends SystemController implements RecoveryIF{

	/**
	 * Read by handleMessage for the enablement check; updateConfiguration can replace it at
	 * runtime.
	 */
	private InternalSystemControllerConfigIF configIF;

	private static SdpController onlyInstance;
	
	protected String codiceLog = "HY";
	protected String versione = "2.0.0.0";
	protected SdpEventDispatcherFactory handlerFactory =null;
	
	/**
	 * Any failure, including the null-config check, prints the same message and is rethrown, so
	 * onlyInstance stays null and a later getInstance call tries again.
	 */
	private SdpController(InternalSystemControllerConfigIF configIF) throws Exception {
	
		try {
			
			super.logInit(codiceLog);
			handlerFactory = new SdpEventDispatcherFactory();
			
			if (configIF == null) {
				throw new InstantiationException("Errore nell'inizializzazione della configurazione del controller " 
																+ this.getClass().getName());
			} else
				this.configIF = configIF;
		
		} catch (Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}
	}
	
	/**
	 * Works only after the instance exists; on first use it passes a null config, which makes the
	 * constructor throw.
	 */
	public static SdpController getInstance() throws Exception {
	
		return getInstance(null);
	}

	/**
	 * The config is used only on the first successful call; later calls return the existing
	 * instance and ignore their argument.
	 */
	public static SdpController getInstance(InternalSystemControllerConfigIF configIF) throws Exception {
		
		if ( onlyInstance == null ) {
			System.out.println("SdpController: oggetto vuoto-->inizializzo l'oggetto");
			onlyInstance = new SdpController(configIF);			
		}
				
		return onlyInstance;		
	}

	protected void initTimer() throws Exception {
		
		try {
			System.out.println("##### SdpController: Inizializzazione dei timers");
			initRollbackTimers(true);
		} catch( Exception ex1 ) {
			ex1.printStackTrace();
			System.out.println("ERRORE initRollbackTimers(true)");
			throw ex1;
		}
	}

	protected int getSystemControllerProvider() {
		
		// Provider code passed to configIF.getAbilitazione in handleMessage to decide whether this
		// system is enabled.
		return 21;
	}

	public void updateConfiguration(Object obj) throws Exception {
		// Any object that is not an InternalSystemControllerConfigIF fails here with
		// ClassCastException and leaves the old config in place.
		configIF = (InternalSystemControllerConfigIF) obj;
	}
	
	public void handleMessage(NotificationMessage messaggio) throws Exception {
	
		// Parsing and handler lookup run before the try, so a non-numeric type, or any type other
		// than 1, propagates directly without logging or recovery.
		int notificationType = Integer.parseInt(messaggio.getNotificationType());
		EventHandlerIF handler = handlerFactory.getEventHandlerFromNotificationType(notificationType,log);
		
		log.write("0001"," Smistamento messaggio versione " + versione);
		log.write("9999"," TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
		
		try{
			
			//caso recovery abilitato -> controllo messaggio recuperato
			if ( Resources.isRecoveryOn() && messaggio.isRedelivered() && checkRecoveredMessage(messaggio) ) {
				
				handler.scodaPerRecovery(messaggio);
				
			} else {
				// This check and the duplicate check apply only to messages outside the recovery
				// branch, so a recovered message is re-queued even while the system is disabled.
				if(!configIF.getAbilitazione(getSystemControllerProvider())) {
					log.write("9999","Sistema disabilitato");
					throw new SystemDisabledException();
				}
				
				// A message ID that was already recorded is logged and dropped; the method returns
				// before recording the ID again or removing a recovered copy.
				if(checkJMSMessageID(messaggio.getMessageID())){
					log.write("0077", Func.getFieldDescription(messaggio));
					return;	
				}
				// The flag passed is the inverse of messaggioDaScodare(), so handlers process
				// immediately only when messages are not being held for later dequeueing.
				handler.processHandleMessage(messaggio,!messaggioDaScodare());
				
			}
	        
	        // Both branches reach this step, so the next delivery of the same ID is caught by
	        // checkJMSMessageID.
	        insertJMSMessageID(messaggio.getMessageID());
			//rimuove il messaggio recuperato se presente
			checkRecovery(messaggio);
			log.write("0002"," Smistamento messaggio");
		
		} catch (RuleException re) {
			log.write("0003"," Smistamento messaggio");
			throw new RuleException("Messaggio reinserito in coda perche' le regole di precedenza non sono rispettate");
		}
		catch (Throwable th) {
			if ( messaggio != null )
				log.write("9999", "ERRORE :[" + Func.getFieldDescription(messaggio.getTracciato()) + "]"); 
			th.printStackTrace();
			if ( Resources.isRecoveryOn() ) {
				log.write("9999", "Tentativo di recupero del messaggio: " + messaggio.getMessageID());
				checkMessageRecovering(messaggio, th.toString()); 
			}
			
			log.write("0003"," Smistamento messaggio");
				throw new Exception(th.toString());
		}
		
	}
	
	public void recuperoQueue(String arg) throws Exception {
		
		EventHandlerIF handler = null;
		
		try{
			// The queue is emptied through svuotaCoda before any handler recovers its own queue.
			svuotaCoda(93);
			List handlersList = handlerFactory.getEventHandlers(log);
            Iterator iter = handlersList.listIterator();
            while(iter.hasNext()){
            	handler = (EventHandlerIF) iter.next();        	
            	try {
            	handler.recuperoQueue();
            	}
        	    catch (UnsupportedOperationException uex) {
        	    	log.write("9999", "recuperoQueue non supportato per " + handler.getClass().getName());
        	    }
            }
			
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}
	
	protected void manageQueueRestore(TimerEvent event) throws Exception {
		
		EventHandlerIF handler = null;
		// Handlers restore their queues only while messages are being held for dequeueing;
		// otherwise the timer event does nothing.
		if ( messaggioDaScodare() ) {
			try{
				List handlersList = handlerFactory.getEventHandlers(log);
	            Iterator iter = handlersList.listIterator();
	            while(iter.hasNext()){
	            	handler = (EventHandlerIF) iter.next();
	            	try {
	            		handler.manageQueueRestoreEvent();
	            	}
	        	    catch (UnsupportedOperationException uex) {
	        	    	log.write("9999", "manageQueueRestore non supportato per " + handler.getClass().getName());
	        	    }
	            }
			}catch(Exception e)	{
				e.printStackTrace();
				throw e;
			}
		}
	}

	public void notifySingleEvent(int event, RequestIF requestBO, Object param) throws Exception {
		
		EventHandlerIF handler = null;
		// Only event 1 maps to a handler; any other value throws UnsupportedOperationException to
		// the caller.
		handler = handlerFactory.getEventHandlerFromEvent(event,log);
		handler.processSingleEvent(event,requestBO,param);
    }
	
	private void checkRecovery(NotificationMessage messaggio) throws Exception {
		
		if ( Resources.isRecoveryOn() && messaggio.isRedelivered() ) {
			log.write("9999", "Tentativo di eliminazione dell'eventuale messaggio recuperato: " + Func.getFieldDescription(messaggio));
			deleteRecoveredMessage(messaggio);
		}
	}


	public void retryIBSend(Long uniqueId, int notificationType) throws Exception {
	
	}

	public void retryQueueSend(Long uniqueId, int notificationType) throws Exception {
	
	// Delegates to a fresh handler for the notification type; unsupported types throw
	// UnsupportedOperationException.
	EventHandlerIF handler = handlerFactory.getEventHandlerFromNotificationType(notificationType,log);
	handler.retryQueueSend(uniqueId,notificationType);

	}

	
}
