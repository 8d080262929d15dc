/*
 * Maps events and notification types to SDP event handlers. Both lookups accept only the code 1
 * and build a new SdpRetrieveOutEventHandler on each call. Other codes throw
 * UnsupportedOperationException.
 */
package mnp.systemcontroller.sdp.handler;

import java.util.ArrayList;
import java.util.List;

import mnp.log.ProcessLogger;
import mnp.systemcontroller.eventhandler.AbstractEventDispatcherFactory;
import mnp.systemcontroller.eventhandler.EventHandlerIF;

public class SdpEventDispatcherFactory extends AbstractEventDispatcherFactory {
	
	public EventHandlerIF getEventHandlerFromEvent(int event, ProcessLogger log) throws UnsupportedOperationException {
		
		EventHandlerIF handler = null;
		
		switch(event) {
			case 1:
				handler = new SdpRetrieveOutEventHandler(log);
				break;
			default:
				throw new UnsupportedOperationException("event:"+event);
		}
		return handler;
	}
	
	public EventHandlerIF getEventHandlerFromNotificationType(int notificationType, ProcessLogger log) throws UnsupportedOperationException {
		
		EventHandlerIF handler = null;
		
		switch( notificationType ) {

		case 1: 
			handler = new SdpRetrieveOutEventHandler(log);
			break;
		default:
			throw new UnsupportedOperationException("Notification Type: " + notificationType + "non gestito per il sistema Sdp");
		}
			
		return handler;		
	}

	/**
	 * Returns a new one-element list; the controller iterates it for queue recovery and restore.
	 */
	public List getEventHandlers(ProcessLogger log) {
		
		List handlersList = new ArrayList();
		handlersList.add(new SdpRetrieveOutEventHandler(log));
		return handlersList;
	}	
	
}
