package mnp.systemcontroller.dbss.handler;

import java.util.ArrayList;
import java.util.List;

import mnp.log.ProcessLogger;
import mnp.systemcontroller.eventhandler.AbstractEventDispatcherFactory;
import mnp.systemcontroller.eventhandler.EventHandlerIF;

/**
 * Questa classe implementa la logica di gestione degli handler di eventi provenienti dal sistema Dbss.
 */

public class DbssEventDispatcherFactory extends AbstractEventDispatcherFactory {

  /** 
   * Restituisce l'handler di eventi in base al tipo di evento.
   */
  @Override
  public EventHandlerIF getEventHandlerFromEvent(int event, ProcessLogger log) throws UnsupportedOperationException 
  {
    EventHandlerIF handler = null;
    // Only event 39 is handled, the same code processPortOutCredit stores in eventoDbc. Other
    // values throw instead of returning null.
    switch (event) 
    {
      case 39:
        handler = new DbssTcEventHandler(log);
        return handler;
      default:
        throw new UnsupportedOperationException("Evento: " + event +"non gestito per il sistema Dbss");
    }
  }

  /** 
   * Restituisce l'handler di eventi in base al tipo di notifica.
   */
  @Override
  public EventHandlerIF getEventHandlerFromNotificationType(int notificationType, ProcessLogger log) throws UnsupportedOperationException{
    EventHandlerIF handler = null;
    // Types 2 and 3 share one handler; 2 is the type this handler puts on its own queue messages.
    // Unknown types return null, so callers must check for null.
    switch (notificationType) {
      case 2 :
        handler = new DbssTcEventHandler(log);
        return handler;
       case 3 :
        handler = new DbssTcEventHandler(log);
         return handler;
      default:
        return null;
    }
  }

  /** 
   * Restituisce la lista di handler di eventi.
   */
  @Override
  public List getEventHandlers(ProcessLogger log) {
    // Builds a fresh single-element list on every call.
    List handlers = new ArrayList();
    handlers.add(new DbssTcEventHandler(log));
    return handlers;
  }

}
