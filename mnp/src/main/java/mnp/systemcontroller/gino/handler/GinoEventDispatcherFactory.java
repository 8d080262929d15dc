/*
 * Maps event and notification codes to handlers for this system. Code 1 is the only value either
 * lookup accepts, and it yields a new GinoRetrieveOutEventHandler bound to the caller's logger;
 * any other code throws UnsupportedOperationException.
 */
package mnp.systemcontroller.gino.handler;

import java.util.ArrayList;
import java.util.List;

import mnp.log.ProcessLogger;
import mnp.systemcontroller.eventhandler.AbstractEventDispatcherFactory;
import mnp.systemcontroller.eventhandler.EventHandlerIF;

public class GinoEventDispatcherFactory 
	extends AbstractEventDispatcherFactory {
	
	public EventHandlerIF getEventHandlerFromEvent(int event, ProcessLogger log)
		throws UnsupportedOperationException {
		
		EventHandlerIF handler = null;
		
		switch (event) {
			case 1 :
			    handler = new GinoRetrieveOutEventHandler(log);
				break;
			default:
				throw new UnsupportedOperationException("event:" + event);
		}

		return handler;
	}

	public EventHandlerIF getEventHandlerFromNotificationType(
		int notificationType,
		ProcessLogger log)
		throws UnsupportedOperationException {
		
		EventHandlerIF handler = null;
		
		switch (notificationType) {
			case 1 :
			    handler = new GinoRetrieveOutEventHandler(log);			
				break;
			default:
				throw new UnsupportedOperationException(
					"Notification Type: " + notificationType + "non gestito per il sistema Gino");
		}

		return handler;
	}

    /**
     * Returns a one-element list holding a new handler, so each call yields fresh handler and DAO
     * instances.
     */
    public List getEventHandlers(ProcessLogger log) {

		EventHandlerIF handler = null;
		List handlersList = new ArrayList();
		
		handler = new GinoRetrieveOutEventHandler(log);			
		handlersList.add(handler);
		
		return handlersList;
    }
}
