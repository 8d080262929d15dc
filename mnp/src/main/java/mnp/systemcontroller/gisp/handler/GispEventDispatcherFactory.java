package mnp.systemcontroller.gisp.handler;

import java.util.ArrayList;
import java.util.List;

import mnp.log.ProcessLogger;
import mnp.systemcontroller.eventhandler.AbstractEventDispatcherFactory;
import mnp.systemcontroller.eventhandler.EventHandlerIF;

/**
 * Questa classe restituisce l'handler che gestisce l'evento richiesto
 */

public class GispEventDispatcherFactory extends AbstractEventDispatcherFactory {


	/**
	 * Restituisce l'handler che gestisce un determinato evento
	 * 
	 * @param event evento da gestire
	 * @param log logger che sarà presente per ciascun handler
	 * 
	 * @return un oggetto che implementa l'interfaccia EventHandlerIF rappresentante l'handler.<BR>
	 * @exception lancia l'eccezione UnsupportedOpearationException se l'evento non viene riconosciuto
	 */

	@Override
	public EventHandlerIF getEventHandlerFromEvent (int event, ProcessLogger log) 
		throws java.lang.UnsupportedOperationException 
	{
		EventHandlerIF handler = null;
		
		// Event codes and notification-type codes are separate numberings: event 1 is cessation
		// out and event 2 is retrieve, while notification type 1 is retrieve and type 3 is
		// cessation out. Event 4 has no handler.
		switch  (event)
        {
		case 1: //PROCESSO Fase Richiesta Cessazione Out
			handler = new GispRequestCessOutEventHandler(log);
			break;
				
        case 2: //PROCESSO Retrieve
			handler = new GispRetrieveEventHandler(log);
			break;	
			
		case 3: //PROCESSO Fase Richiesta Attivazione Out
			handler= new GispRequestAttOutEventHandler(log);
			break;
			
		case 5: //ATTIVAZIONE CESSAZIONE IN
			handler= new GispAttCessInEventHandler(log);
			break;
			
		case 6: //NOTIFICA GENERICA IN
			handler= new GispNotificaInEventHandler(log);
			break;
		
		case 7: //FASE DI RETRIEVE  HOMEZONE PER LA RICHIESTA DI CESSAZIONE OLO
			handler= new GispFixedRetrieveEventHandler(log);
			break;
			
		case 8: //CESSAZIONE OLO HZ
			handler= new GispHomeZoneCessOloEventHandler(log);
			break;
			
		case 9: //HOMEZONE CESSAZIONE NATIVA
			handler= new GispHzCessNatInEventHandler(log);
			break;
			
		case 10: //NOTIFICA RICHIESTA RESTITUZIONE
			handler= new GispRestOutEventHandler(log);
			break;
	
		case 11: //NOTIFICA RICHIESTA TRASFERIMENTO PROFILO
			handler= new GispTpOutEventHandler(log);
			break;	

		// Any unlisted code throws, so this method never returns null.
		default:
			throw new java.lang.UnsupportedOperationException("Evento: "+event+" non gestito per il sistema GISP");
        }
		return handler;
	}
	
	/**
	 * Restituisce l'handler che gestisce un determinato tipo di notifica
	 * 
	 * @param notificationType tipo di notifica da gestire
	 * @param log logger che sarà presente per ciascun handler
	 * 
	 * @return un oggetto che implementa l'interfaccia EventHandlerIF rappresentante l'handler.<BR>
	 * @exception lancia l'eccezione UnsupportedOpearationException se il tipo di notifica non viene riconosciuto
	 */

	@Override
	public EventHandlerIF getEventHandlerFromNotificationType (int notificationType, ProcessLogger log) 
	{
		EventHandlerIF handler = null;
		
		switch  (notificationType)
        {
		
		case 1: //PROCESSO RETRIEVE
			handler = new GispRetrieveEventHandler(log);
			break;
		
		case 3: //PROCESSO Fase Richiesta Cessazione Out
			handler = new GispRequestCessOutEventHandler(log);
			break;
			
		case 4: //PROCESSO Fase Richiesta Attivazione Out
			handler= new GispRequestAttOutEventHandler(log);
			break;
			
		case 5: //ATTIVAZIONE CESSAZIONE IN
			handler= new GispAttCessInEventHandler(log);
			break;
			
		case 6: //NOTIFICA GENERICA IN
			handler= new GispNotificaInEventHandler(log);
			break;
		
		case 7: //PROCESSO HOMEZONE RETRIEVE X RICH. CESS. OLO
			handler= new GispFixedRetrieveEventHandler(log);
			break;
			
		case 8: //FASE DI CESSAZIONE OLO HZ
			handler= new GispHomeZoneCessOloEventHandler(log);
			break;
			
		case 9: //HOMEZONE CESSAZIONE NATIVA
			handler= new GispHzCessNatInEventHandler(log);
			break;
		
		case 10: //NOTIFICA RICHIESTA RESTITUZIONE
			handler= new GispRestOutEventHandler(log);
			break;
		
		case 11: //NOTIFICA RICHIESTA TRASFERIMENTO PROFILO
			handler= new GispTpOutEventHandler(log);
			break;	
			
		// Types 33 and 333 exist only as notification types. No event code maps to the donation
		// handlers.
		case 33: //RICHIESTA CESSAZIONE OUT DONAZIONE ABB
			handler= new GispRequestCessOutDonAbbEventHandler(log);
			break;	
			
		case 333: //RICHIESTA CESSAZIONE OUT DONAZIONE PP
			handler= new GispRequestCessOutDonPpEventHandler(log);
			break;	
			
		default:
			throw new java.lang.UnsupportedOperationException("Notification Type: "+notificationType+"non gestito per il sistema Gisp");
        }
		return handler;
	}
	
	@Override
	public List getEventHandlers(ProcessLogger log)	
	{
		// Holds one new instance of every handler class that either switch can return (twelve in
		// all), each given the same logger.
		List handlersList = new ArrayList();
		handlersList.add(new GispRetrieveEventHandler(log));
		handlersList.add(new GispRequestCessOutEventHandler(log));
		handlersList.add(new GispRequestAttOutEventHandler(log));
		handlersList.add(new GispAttCessInEventHandler(log));
		handlersList.add(new GispNotificaInEventHandler(log));
		handlersList.add(new GispFixedRetrieveEventHandler(log));
		handlersList.add(new GispHomeZoneCessOloEventHandler(log));
		handlersList.add(new GispHzCessNatInEventHandler(log));
		handlersList.add(new GispRestOutEventHandler(log));
		handlersList.add(new GispTpOutEventHandler(log));
		handlersList.add(new GispRequestCessOutDonPpEventHandler(log));
		handlersList.add(new GispRequestCessOutDonAbbEventHandler(log));
		return handlersList;
		
	}
}
