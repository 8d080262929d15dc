/*
 * Maps MSPCoop event codes and notification types to handlers. Code 3 goes to
 * MspCoopEndTcOutEventHandler and code 4 to MspCoopTcInEventHandler. Every call creates new
 * handlers bound to the logger passed in, so nothing is shared between calls.
 */
package mnp.systemcontroller.msp.handler;

import java.util.ArrayList;
import java.util.List;

import mnp.log.ProcessLogger;
import mnp.systemcontroller.eventhandler.AbstractEventDispatcherFactory;
import mnp.systemcontroller.eventhandler.EventHandlerIF;

public class MspCoopEventDispatcherFactory extends AbstractEventDispatcherFactory
{
	@Override
	public EventHandlerIF getEventHandlerFromEvent(int event, ProcessLogger log)
	throws UnsupportedOperationException
	{
		EventHandlerIF handler = null;
		
		switch(event){
			case 3:
				//3) Fine Transfer Credito verso MSPCoop: event=3
				handler = new MspCoopEndTcOutEventHandler(log);
				break;
			case 4:
				// 4) Richiesta di Trasferimento Credito da MSPCoop: event=4
				handler = new MspCoopTcInEventHandler(log);
				break;
			default:
				// An unknown event throws. For the same codes, getEventHandlerFromNotificationType
				// returns null instead, so its callers must check for null.
				throw new UnsupportedOperationException("Evento: " + event + "non gestito per il sistema MspCoop");
		}
		return handler;
	}
	
	@Override
	public EventHandlerIF getEventHandlerFromNotificationType(
			int notificationType, ProcessLogger log)
	throws UnsupportedOperationException
	{
		EventHandlerIF handler = null;
		
		switch(notificationType){
			case 3:
				handler = new MspCoopEndTcOutEventHandler(log);
				break;
			case 4:
				handler = new MspCoopTcInEventHandler(log);
				break;				
			default:
				// Returns null rather than throwing for any notification type other than 3 or 4.
				return null;
		}
		return handler;
	}

	/**
	 * Returns one new instance of each handler, in the order 3 then 4, with the given logger.
	 */
	@Override
	public List getEventHandlers(ProcessLogger log)
	{
		List handlersList = new ArrayList();
		
		//3) Fine Transfer Credito verso MSPCoop: event=3
		handlersList.add(new MspCoopEndTcOutEventHandler(log));
		
		//4) Richiesta di Trasferimento Credito da MSPCoop: event=4
		handlersList.add(new MspCoopTcInEventHandler(log));
		
		return handlersList;
	}

}
