/*
 * Routes the work of one system controller to event handlers: incoming notification messages,
 * single events, acquisition of input flows, queue recovery and send retries each pick an
 * EventHandlerIF and delegate to it. Most handlers come from the DbcFxEventDispatcherFactory,
 * chosen by notification type or event code, while acqIbEvent uses the controller's own event
 * switch. The class is a lazily created singleton whose first getInstance call must pass a
 * non-null configuration. That configuration decides whether message handling is enabled, and
 * updateConfiguration can replace it. The shared logger is opened under the process code before
 * any message is handled.
 */
package mnp.systemcontroller.dbcfx;

import java.util.Iterator;
import java.util.List;

import mnp.bo.RequestIF;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.exception.RetryException;
import mnp.exception.SystemDisabledException;
import mnp.exception.infobus.IBSendException;
import mnp.exception.xml.NotValidXMLException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.recovery.RecoveryIF;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.dbcfx.handler.DbcFxEventDispatcherFactory;
import mnp.systemcontroller.dbcfx.handler.DbcfxCessOloEventHandler;
import mnp.systemcontroller.eventhandler.EventHandlerIF;
import mnp.systemcontroller.homezone.HomeZoneServiceIF;
import mnp.utility.Func;
import mnp.utility.Resources;

public class DBCFXController extends SystemController implements HomeZoneServiceIF, RecoveryIF {

	/**
	 * Single shared instance, set by the first successful call to the synchronized getInstance and
	 * not replaced afterwards.
	 */
	private static DBCFXController onlyInstance = null;
	private final static String codiceProcesso = "RA";
	private final static String versione = "3.4";
	/**
	 * Read on every handleMessage to check that this provider is enabled; updateConfiguration
	 * swaps it as a whole.
	 */
	private InternalSystemControllerConfigIF configIF;

	protected DbcFxEventDispatcherFactory handlerFactory = null;

private DBCFXController( InternalSystemControllerConfigIF configIF ) throws Exception {
	super();
	try {
		handlerFactory = new DbcFxEventDispatcherFactory();
		logInit( codiceProcesso );
		// A null configuration aborts construction, so onlyInstance stays null and a later call
		// can try again with a real configuration.
		if ( configIF != null ) {
			this.configIF = configIF;
		} else {
			throw new InstantiationException( "Errore nell'inizializzazione della configurazione del controller " +
					this.getClass().getName() );
		}
	} catch( Exception ex ) {
		System.out.println( "Errore nella creazione del ProcessLogger" );
		throw ex;
	}
}
public static DBCFXController getInstance() throws Exception {
	// Works only once the instance exists; as a first call, the null configuration makes the
	// constructor throw InstantiationException.
	return getInstance( null );
}
public static synchronized DBCFXController getInstance( InternalSystemControllerConfigIF configIF ) throws Exception {
	// Any configuration passed after the instance exists is ignored; updateConfiguration is the
	// way to change it.
	if ( onlyInstance == null ) {
		System.out.println( "DBCFXController: oggetto vuoto-->inizializzo l'oggetto" );
		onlyInstance = new DBCFXController( configIF );		
	}
	return onlyInstance;
}
@Override
protected int getSystemControllerProvider() {
	// Provider code used as the key for the enablement lookup in handleMessage.
	return 18;
}
@Override
public void handleMessage(NotificationMessage messaggio) throws Exception {
	int notificationType;
	EventHandlerIF handler = null;

	// The notification type is a numeric string; a non-numeric value throws NumberFormatException
	// before any handler is chosen.
	notificationType = Integer.parseInt(messaggio.getNotificationType());
	handler = handlerFactory.getEventHandlerFromNotificationType( notificationType, log );

	boolean bRecovery = messaggio.isRedelivered();

	// A redelivered message that the recovery check recognises goes to the handler's recovery path
	// and skips the enablement and duplicate checks below.
	if ( Resources.isRecoveryOn() && bRecovery && checkRecoveredMessage( messaggio ) ) {
		handler.scodaPerRecovery( messaggio );
	} else {
		if ( !configIF.getAbilitazione(this.getSystemControllerProvider()) ) {
			log.write("9999", "Sistema disabilitato");
			throw new SystemDisabledException();
		} else {
			// messaggio gia' elaborato: viene solo registrato
			if ( checkJMSMessageID( messaggio.getMessageID() ) ) {
				log.write("0077", Func.getFieldDescription(messaggio) );
			} else {
				log.write("0001", " Smistamento messaggio" + " versione " + versione);
				
				log.write("9999", " TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
				// IBSendException is rethrown with a requeue message, RetryException and
				// NotValidXMLException pass through unchanged, and anything else triggers a
				// recovery attempt when recovery is on, then is wrapped into a plain Exception
				// carrying only its text.
				try {
					handler.processHandleMessage( messaggio, false );
				} catch ( IBSendException ibe ) {
					log.write("0003", " Smistamento messaggio" );
					throw new IBSendException( "Messaggio reinserito in coda perchè " + ibe.toString() );
				} catch ( RetryException wex ) {
					log.write("0002", " Smistamento messaggio" );
					throw wex;
				} catch ( NotValidXMLException wex ) {
					log.write("0003", " Smistamento messaggio" );
					throw wex;
				} catch( Throwable th ) {
					th.printStackTrace();
					log.write("0003", " Smistamento messaggio" );
					if ( Resources.isRecoveryOn() ) {
						log.write("9999", "Tentativo di recupero del messaggio: " + messaggio.getMessageID() );
						checkMessageRecovering( messaggio, th.toString() );
					}
					throw new Exception( th.toString() );
				}
			}
		} 
	}


}
@Override
public void notifySingleEvent( int event, RequestIF requestBO, Object param ) throws Exception {
	EventHandlerIF handler = null; 

	handler = handlerFactory.getEventHandlerFromEvent( event, log );

	handler.processSingleEvent( event, requestBO, param );
}
@Override
public int acquisizioneRichiestaHZ( IBFlowInWrapper wrapper ) throws Exception {
	// Event 1 is the only code the local getEventHandlerFromEvent accepts; the handler writes its
	// outcome into the wrapper, and that esito string must parse as an int or
	// NumberFormatException is thrown.
	acqIbEvent( 1, wrapper );
	return Integer.parseInt( wrapper.getEsito() );
}
@Override
public void notificaVariazioneStatoHZ( Long idRichiesta, int tipoNotifica) throws Exception {
}
/**
 * Local switch used by acqIbEvent instead of the factory: each call builds a new handler on the
 * given logger, and any event other than 1 throws UnsupportedOperationException.
 */
public EventHandlerIF getEventHandlerFromEvent( int event, ProcessLogger log ) throws UnsupportedOperationException {
	EventHandlerIF handler = null;
	switch (event) {
		case 1 : {
			handler = new DbcfxCessOloEventHandler( log );
			break;
		}
		default:
			throw new UnsupportedOperationException("event:" + event);
	}

	return handler;
}
@Override
public void acqIbEvent( int event, IBFlowInWrapper ibFlowInWrapper ) throws Exception  {

	EventHandlerIF handler = null; 

	handler = getEventHandlerFromEvent( event, log );

	handler.processAcqIbEvent( event, ibFlowInWrapper );
}
@Override
public void recuperoQueue( String arg ) throws Exception {
	EventHandlerIF handler = null;
	try {
		// svuotaCoda(20) runs first, before any handler recovers its queue.
		svuotaCoda(20);

        List handlersList = handlerFactory.getEventHandlers( log );
        
        Iterator iter = handlersList.listIterator();
        while ( iter.hasNext() ) {
        	 handler = (EventHandlerIF) iter.next();
        	 
        	 // Handlers that do not support queue recovery are logged and skipped; any other
        	 // exception ends the loop and is rethrown after its stack trace is printed.
        	 try {
	        	 handler.recuperoQueue();
        	 } catch ( UnsupportedOperationException uex ) {
        		 log.write( "9999", "recuperoQueue non supportato per " + handler.getClass().getName() );
        	 }
        }//while

	} catch( Exception e ) {
		e.printStackTrace();
		throw e;
	}
}
@Override
public void updateConfiguration( Object obj ) throws Exception {
	// Replaces the configuration read by handleMessage; an object of any other type fails with
	// ClassCastException.
	configIF = (InternalSystemControllerConfigIF) obj;
}

@Override
public void retryIBSend( java.lang.Long uniqueId, int notificationType ) throws Exception {
	EventHandlerIF handler = null; 
	// Both retry methods pick the handler by notification type through the same factory call as
	// handleMessage, so a given type maps to the same kind of handler.
	handler = handlerFactory.getEventHandlerFromNotificationType( notificationType, log );

	handler.retryIBSend( uniqueId, notificationType );
}
@Override
public void retryQueueSend( java.lang.Long uniqueId, int notificationType ) throws Exception {
	EventHandlerIF handler = null; 
	handler = handlerFactory.getEventHandlerFromNotificationType( notificationType, log );

	handler.retryQueueSend( uniqueId, notificationType );
}
}
