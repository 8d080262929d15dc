/*
 * Routes the traffic of the system controller for provider code 10 to event handlers taken from
 * one shared GispEventDispatcherFactory. Incoming notification messages are resolved by
 * notification type, and internal and IB events are resolved by event code. The message path
 * checks recovery, the enable flag and duplicate message IDs, in that order, before any
 * processing. A single timer with ID 40 starts after a short delay and is then moved to a
 * configured hour of the day; each time it fires, the waiting events are checked. The singleton
 * must first be created with a non-null configuration, which updateConfiguration can later
 * replace.
 */
package mnp.systemcontroller.gisp;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import mnp.bo.RequestIF;
import mnp.crontab.config.am.InternalSystemControllerConfigIF;
import mnp.exception.RetryException;
import mnp.exception.SystemDisabledException;
import mnp.exception.infobus.IBSendException;
import mnp.exception.xml.NotValidXMLException;
import mnp.objects.NotificationMessage;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.gisp.GispCessazioneOutDTO;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.recovery.RecoveryIF;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.eventhandler.EventHandlerIF;
import mnp.systemcontroller.gisp.handler.GispEventDispatcherFactory;
import mnp.systemcontroller.gisp.handler.GispNotificaInEventHandler;
import mnp.systemcontroller.gisp.handler.GispRequestAttOutEventHandler;
import mnp.systemcontroller.gisp.handler.GispRequestCessOutDonAbbEventHandler;
import mnp.systemcontroller.gisp.handler.GispRequestCessOutDonPpEventHandler;
import mnp.systemcontroller.gisp.handler.GispRequestCessOutEventHandler;
import mnp.systemcontroller.homezone.HomeZoneServiceIF;
import mnp.systemcontroller.timer.GispTimerEvent;
import mnp.systemcontroller.timer.TimerEvent;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;

public class GispController extends SystemController implements HomeZoneServiceIF, RecoveryIF
{
	/**
	 * One factory is shared by every handler lookup, except in the String overload of
	 * notifySingleEvent, which builds its own.
	 */
	private static final GispEventDispatcherFactory factory = new GispEventDispatcherFactory();
	/**
	 * Volatile, so the double-checked locking in getInstance never hands out a partly built
	 * instance.
	 */
	private static volatile GispController onlyInstance = null;
	
	/**
	 * Log code passed to logInit when the instance is built.
	 */
	private static final String codiceLog = "HB";
	/**
	 * Written into the log for every message in handleMessage.
	 */
	private static final String versione="2.0.12.1";

	/**
	 * Read on each message for the enable flag; replaced as a whole by updateConfiguration.
	 */
	private InternalSystemControllerConfigIF configIF;
	
	/**
	 * Any failure here, including the null-config check, prints the same console line and is then
	 * rethrown, so getInstance leaves onlyInstance null and a later call can try again.
	 */
	private GispController(InternalSystemControllerConfigIF configIF) throws Exception 
	{
		try 
		{
			logInit(codiceLog);
			if (configIF == null) throw new InstantiationException("Errore nell'inizializzazione della configurazione del controller "+this.getClass().getName());
			this.configIF = configIF;
		}
		catch (Exception ex)
		{
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}
	}
	
	/**
	 * Works only once the instance exists; if this is the first call, the null config makes the
	 * constructor throw.
	 */
	public static GispController getInstance() throws Exception
	{
		return getInstance(null);
	}	

	/**
	 * The configuration is used only on the first successful call; later calls ignore the argument
	 * and return the existing instance.
	 */
	public static GispController getInstance(InternalSystemControllerConfigIF configIF) throws Exception
	{  
		if (onlyInstance == null) 
		{
			synchronized (GispController.class) 
			{
				if (onlyInstance == null) 
				{
					onlyInstance = new GispController(configIF);
				}
			}
		}

		return onlyInstance;
	}

	public void handleMessage(NotificationMessage messaggio) throws Exception
	{
		// A non-numeric notification type throws NumberFormatException here, before anything is
		// logged.
		int notificationType=(Integer.parseInt(messaggio.getNotificationType()));

		EventHandlerIF handler=factory.getEventHandlerFromNotificationType(notificationType, log);

		// Recovery runs before the enable check, so redelivered messages that were already
		// recovered are still drained through scodaPerRecovery while the system is disabled.
		if (Resources.isRecoveryOn() && messaggio.isRedelivered() && checkRecoveredMessage(messaggio))
		{
			handler.scodaPerRecovery(messaggio);
			return;
		}		
		
		if (!configIF.getAbilitazione(10))
		{
			log.write("9999", "Sistema disabilitato");
			throw new SystemDisabledException();
		}	
		
		// When the message ID is reported as already seen, the message is logged and dropped
		// without reaching the handler.
		if (checkJMSMessageID(messaggio.getMessageID()))
		{
			log.write("0077", Func.getFieldDescription(messaggio));
			return;
		}

		log.write("0001", " Smistamento messaggio versione "+versione);
		log.write("9999", " TIPO_NOTIFICA = ["+messaggio.getNotificationType()+"]");
		
		try
		{							

			// The false flag is passed on to the handler unchanged; on success, checkRecovery then
			// removes any recovered copy of a redelivered message.
			handler.processHandleMessage(messaggio, false);
			
			checkRecovery(messaggio);
			
			log.write("0002", " Smistamento messaggio");		
			
		}
		catch (IBSendException ibe)
		{
			log.write("0003", " Smistamento messaggio");
			throw new IBSendException("Messaggio reinserito in coda perchè "+ibe.toString());
		}
		catch (RetryException wex)
		{
			log.write("0002", " Smistamento messaggio");
			throw wex;
		}
		catch (NotValidXMLException wex)		
		{
			log.write("0003", " Smistamento messaggio");
			throw wex;
		}
		catch(Throwable th)
		{
      th.printStackTrace();
			log.write("0003", " Smistamento messaggio");
			if (Resources.isRecoveryOn())
			{
				log.write("9999", "Tentativo di recupero del messaggio: "+messaggio.getMessageID());
				checkMessageRecovering(messaggio, th.toString());
			}					
			throw new Exception(th.toString());
		}
	}

	//	*****************************************************************************************
	public void notifySingleEvent(int event, RequestIF requestBO, Object param) throws UnsupportedOperationException, Exception
//	*****************************************************************************************
	{
		// The handler is chosen by event code, not by notification type as in handleMessage.
		EventHandlerIF handler=factory.getEventHandlerFromEvent(event, log);
		handler.processSingleEvent(event, requestBO, null);
	}

	//	*****************************************************************************************
	public void notifyBatchEvent(int event, Object param) throws UnsupportedOperationException, Exception
//	*****************************************************************************************
	{
		EventHandlerIF handler=factory.getEventHandlerFromEvent(event, log);
		handler.processBatchEvent(event, param);
	}
	
	public void elaboraCessazione() throws Exception 
	{
		// Each elabora method builds a new handler with the shared log on every call, so no
		// handler state carries over between runs.
		GispRequestCessOutEventHandler handler = new GispRequestCessOutEventHandler (log);
		handler.elaboraCessazione();
	}

	public void elaboraCessazioneDonAbb() throws Exception 
	{
		GispRequestCessOutDonAbbEventHandler handler = new GispRequestCessOutDonAbbEventHandler (log);
		handler.elaboraCessazione();
	}	

	public void elaboraCessazioneDonPp() throws Exception 
	{
		GispRequestCessOutDonPpEventHandler handler = new GispRequestCessOutDonPpEventHandler (log);
		handler.elaboraCessazione();
	}	
	
	public void elaboraAttivazione() throws Exception 
	{
		GispRequestAttOutEventHandler handler = new GispRequestAttOutEventHandler (log);
		handler.elaboraAttivazione();
	}	

	//	*****************************************************************************************
	public void updateConfiguration(Object obj) throws Exception
//	*****************************************************************************************
	{
		// The cast throws ClassCastException for any other type, and configIF then keeps its old
		// value.
		configIF=(InternalSystemControllerConfigIF)obj;
	}

	//	*****************************************************************************************
	public void recuperoQueue(String arg) throws Exception
//	*****************************************************************************************
	{ 
		// Declared outside the loop so the catch block can log which handler declined.
		EventHandlerIF handler = null;
        
		try
		{
			// The 90 queue is emptied before the handlers run their own recovery.
			svuotaCoda(90);
		  
			List handlersList = factory.getEventHandlers(log);
			Iterator iter = handlersList.listIterator();
      
			while(iter.hasNext())
        try
		  {
  		  handler=(EventHandlerIF) iter.next();
  		  handler.recuperoQueue();
  		}
        catch(UnsupportedOperationException uoe)	// Metodo recuperoQueue non implementato per questo handler
        {
          // An unsupported handler is logged and the loop goes on; any other exception stops the
          // loop and is rethrown by the outer catch.
          log.write("9999", "Recupero Code non gestito per: "+handler.getClass().getName());
        }
		}
		catch (Exception e)
    {
			e.printStackTrace();
			throw e;
		}    
	}

	//	*****************************************************************************************
	protected int getSystemControllerProvider()
	//	*****************************************************************************************
	{
		// Provider code 10, the same value handleMessage passes to getAbilitazione.
		return (10);
	}
	
	//*****************************************************************************************
	public void acqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper) throws UnsupportedOperationException, Exception
	//*****************************************************************************************
	{
		EventHandlerIF handler=factory.getEventHandlerFromEvent(event, log);
		handler.processAcqIbEvent(event, ibFlowInWrapper);
	}
	
	//	*****************************************************************************************
	public void retryIBSend(Long uniqueId, int notificationType) throws Exception
	//	*****************************************************************************************
	{
		// retryIBSend and retryQueueSend pick their handler by notification type, as handleMessage
		// does.
		EventHandlerIF handler=factory.getEventHandlerFromNotificationType(notificationType, log);
		handler.retryIBSend(uniqueId, notificationType);
	}
	
	//	*****************************************************************************************
	public void retryQueueSend(Long uniqueId, int notificationType) throws Exception
	//	*****************************************************************************************
	{
		EventHandlerIF handler=factory.getEventHandlerFromNotificationType(notificationType, log);
		handler.retryQueueSend(uniqueId, notificationType);
	}
	
	//	*****************************************************************************************
	protected void initTimer() throws Exception
	//	*****************************************************************************************
	{
		try
		{
			System.out.println("##### GispController: Inizializzazione dei timers" );
			// The first run is scheduled after the short delay; after that, rescheduleTimerEvent
			// moves it to the configured hour.
			initGispTimer(true);
		}
		catch (Exception ex1)
		{
			ex1.printStackTrace();
			throw ex1;
		}
	}
	
	//	*****************************************************************************************
	private void initGispTimer(boolean forceImmediate) throws Exception
	//	*****************************************************************************************
	{
		
		if (forceImmediate)
		{
			log.write("9999", "GispController schedulazione asap");						
			// The delay is configured in seconds and converted to milliseconds; for example, "30"
			// becomes 30000.
			long asap_delay = Long.parseLong(Resources.getASAP_DELAY())*1000;
			GispTimerEvent event = new GispTimerEvent(40);
			setTimer(event,  asap_delay);
		}
		else
		{
			String oraCheckWaitingEvent = Resources.getOraGisp(); 
			Date now = new Date();
			Date schedulerTime = DateUtils.getTodayWithHour(oraCheckWaitingEvent);
			// If today's configured hour has already passed, the run goes to the same hour
			// tomorrow, so the scheduled time is never in the past.
			if (now.after(schedulerTime)) schedulerTime = DateUtils.getTomorrowWithHour(oraCheckWaitingEvent);    		 
			   
			log.write("9999", "GispController validazione SchedulerTime: "+schedulerTime);
			GispTimerEvent event = new GispTimerEvent(40);
			setTimer(event,  schedulerTime);
		}
	}
	
	// +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	public boolean rescheduleTimerEvent(TimerEvent event, java.lang.Throwable myEx)
	// +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	{			
		int id = -1;
		log.write("9999", "rescheduleTimerEvent.onTimeEvent.Evento Timer:" +event.getEventID());
		// Only an event that the superclass does not reschedule reaches the switch below.
		boolean ret = super.rescheduleTimerEvent(event, myEx);
		
		if (ret) return true;

		try
		{
			
			id=event.getEventID();
			// Any error, including an unknown event ID thrown from the default case, is caught and
			// logged, so this method returns true on every path.
			switch (id)
			{
				case 40:
				{
					if(myEx != null)
						myEx.printStackTrace(); 
					initGispTimer(false);
					break;
				}
				default:throw new UnsupportedOperationException("Event ID: "+id+" Non riconosciuto");
			}
		}
		catch(Throwable ex)
		{
			log.write("9999", "######### EXCEPTION RESCHEDULE_TIMER_EVENT ID EVENTO:   "+event.getEventID()+"  #########") ;
			log.write("9999", "######### EXCEPTION RESCHEDULE_TIMER_EVENT SYSTEM PROVIDER:   "+this.getClass().getName()		+"  #########") ;  
			ex.printStackTrace();
		}
		return true;
	}
	
	// +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	public boolean onTimeEvent(TimerEvent event) throws Exception
	// +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	{		
		log.write("9999", "onTimeEvent.Evento Timer:" +event.getEventID());
		boolean ret = super.onTimeEvent(event);
		
		if (ret) return true;
		
		switch (event.getEventID())
		{
			// The waiting-event check runs before super.onTimeEvent is called a second time, and
			// that second call's result is the value returned.
			case 40:
			{
				checkWaitingEvent();
				return super.onTimeEvent (event);
			}
			default:throw new UnsupportedOperationException("Event ID: "+event.getEventID()+" Non riconosciuto");
		}
	}
	
	private void checkWaitingEvent() throws Exception
	{
		GispNotificaInEventHandler handler = new GispNotificaInEventHandler(log);
		handler.checkWaitingEvent();		
	}

	//	*****************************************************************************************
	public int acquisizioneRichiestaHZ(IBFlowInWrapper wrapper) throws Exception
//	*****************************************************************************************
	{
		// Event 9 is routed like any IB event; the handler is expected to set esito on the
		// wrapper, and it must be numeric or parseInt throws.
		acqIbEvent(9, wrapper);
		return Integer.parseInt(wrapper.getEsito());
	}	

	//	*****************************************************************************************
	public void notificaVariazioneStatoHZ(Long idRichiesta, int tipoNotifica) throws Exception 
	//	*****************************************************************************************	
	{
		
	}

	//	*****************************************************************************************
	private void checkRecovery(NotificationMessage messaggio) throws Exception
	//	*****************************************************************************************
	{
		// Applies only to redelivered messages and only when recovery is on, matching the
		// condition in handleMessage.
		if (Resources.isRecoveryOn() && messaggio.isRedelivered())
		{
			log.write("9999", "Tentativo di eliminazione dell'eventuale messaggio recuperato: "+Func.getFieldDescription(messaggio));	
			deleteRecoveredMessage(messaggio);
		}			
	}
	
	/**
	 * Builds one DTO per request, each marked to process and not to dequeue, with a fresh unique
	 * ID; an empty input array gives null, not an empty array.
	 */
	public GispCessazioneOutDTO[] creaGispCessazioneOutDTO(RichiestaCessazione[] richieste) throws Exception {
		Vector tempList = new Vector();
		GispCessazioneOutDTO[] gispDtoList = null;
		GispCessazioneOutDTO gispDto = null;
		int i = 0;
		while (i<richieste.length){
			try {
				gispDto = new GispCessazioneOutDTO ();	
				gispDto.setMsisdn(richieste[i].getMsisdn());
				gispDto.setCodiceRichiestaRec(richieste[i].getCodice_richiesta_recipient());
				gispDto.setIdRichiesta(richieste[i].getId_richiesta());
				gispDto.setDaProcessare(1);
				gispDto.setDaScodare(0);				
				gispDto.setUniqueId(Func.createUniqueID());				
				
				tempList.add(gispDto);
				i++;
			} catch (Exception e) {
				throw e;
			}		
		}
		
		// For example, three requests give a three-element array in input order.
		if (tempList.size()> 0) {
			gispDtoList = new GispCessazioneOutDTO[tempList.size()];
			gispDtoList = (GispCessazioneOutDTO[]) tempList.toArray (gispDtoList);			
		}
		return gispDtoList;
	}
	
	/**
	 * Takes the request as a String ID; like the other overload, it passes null to the handler in
	 * place of param.
	 */
	public void notifySingleEvent(int event, String idRichiesta, Object param) throws Exception
	{
		GispEventDispatcherFactory factory = new GispEventDispatcherFactory();
		EventHandlerIF handler = factory.getEventHandlerFromEvent(event, log);
		handler.processSingleEvent (event, idRichiesta, null);
	}

}
