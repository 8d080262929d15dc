/*
 * Picks the event handler for the DBC-FX system: event codes 2 to 5 and notification type 2 each
 * get a new DbcfxDbPortatiEventHandler built on the given logger, any other code throws
 * UnsupportedOperationException, and the full handler list holds just that one handler.
 */
package mnp.systemcontroller.dbcfx.handler;

import java.util.ArrayList;
import java.util.List;

import mnp.log.ProcessLogger;
import mnp.systemcontroller.eventhandler.AbstractEventDispatcherFactory;
import mnp.systemcontroller.eventhandler.EventHandlerIF;

public class DbcFxEventDispatcherFactory extends AbstractEventDispatcherFactory
{

  @Override
  public EventHandlerIF getEventHandlerFromEvent(int event, ProcessLogger log) throws UnsupportedOperationException
  {
    EventHandlerIF handler = null;
    
    // Codes 2 through 5 fall through to the same handler; for example event 6 reaches default and
    // fails with the message "event:6".
    switch(event){
    	case 2:
    	case 3:
    	case 4:
    	case 5:
    		handler = new DbcfxDbPortatiEventHandler(log);
    		break;
		default:
			throw new UnsupportedOperationException("event:"+event);
    }
    return handler;
  }

	@Override
	public EventHandlerIF getEventHandlerFromNotificationType(int notificationType, ProcessLogger log) throws UnsupportedOperationException {
		EventHandlerIF handler = null;
		
		switch (notificationType) {
			case 2:
				handler = new DbcfxDbPortatiEventHandler(log);
				break;
			default:
				throw new UnsupportedOperationException("Notification Type: "+notificationType+"non gestito per il sistema Gisp");
		}
		
		return handler;
	}
  
@Override
public List getEventHandlers(ProcessLogger log)
  {
    List handlersList = new ArrayList();    
    
    handlersList.add(new DbcfxDbPortatiEventHandler(log));
    
    return handlersList;
  }

}
