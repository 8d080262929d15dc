/*
 * Maps MSP event codes and notification types to new handler instances: event 2 and notification
 * type 5 give MspEndTcOutEventHandler, while event 1 and type 6 give MspTcInEventHandler. Unknown
 * events throw, unknown notification types yield null, and getEventHandlers returns one new
 * instance of each handler.
 */
package mnp.systemcontroller.msp.handler;

import java.util.ArrayList;
import java.util.List;

import mnp.log.ProcessLogger;
import mnp.systemcontroller.eventhandler.AbstractEventDispatcherFactory;
import mnp.systemcontroller.eventhandler.EventHandlerIF;

public class MspEventDispatcherFactory extends AbstractEventDispatcherFactory {

	@Override
	public EventHandlerIF getEventHandlerFromEvent(int event, ProcessLogger log) throws UnsupportedOperationException{
		EventHandlerIF handler = null;
		
		switch (event) {
		case 1:
			handler = new MspTcInEventHandler(log);
			break;
		case 2:
			handler = new MspEndTcOutEventHandler(log);
			break;
		default:
			throw new UnsupportedOperationException("Evento: "+ event+ "non gestito per il sistema Msp");
		}
		return handler;
	}
		
	@Override
	public EventHandlerIF getEventHandlerFromNotificationType(int notificationType, ProcessLogger log) throws UnsupportedOperationException{
		EventHandlerIF handler = null;
	
		switch (notificationType) {
		case 5:
			handler = new MspEndTcOutEventHandler(log); 
			break;
		case 6:
			handler = new MspTcInEventHandler(log);
			break;
		default:
			// Returns null instead of throwing, unlike getEventHandlerFromEvent, so callers must
			// check the result.
			return null;
		}
		return handler;
	}
		
	@Override
	public List getEventHandlers(ProcessLogger log){
		List handlersList = new ArrayList();
		handlersList.add(new MspEndTcOutEventHandler(log));
		handlersList.add(new MspTcInEventHandler(log));

		return handlersList;
	}

}
