/*
 * Maps MVNO event numbers and notification types to newly built event handlers, each bound to the
 * given ProcessLogger. Two separate numberings are used: events 1 to 21 and notification types 1
 * to 8 point to the same eight handler classes in different orders, so one number means different
 * handlers in the two methods. Any number outside those ranges raises
 * UnsupportedOperationException carrying the value.
 */
package mnp.systemcontroller.mvno.handler;

import java.util.ArrayList;
import java.util.List;

import mnp.log.ProcessLogger;
import mnp.systemcontroller.eventhandler.AbstractEventDispatcherFactory;
import mnp.systemcontroller.eventhandler.EventHandlerIF;

public class MvnoEventDispatcherFactory extends AbstractEventDispatcherFactory{

	/**
	 * Every event from 1 to 21 is covered, and several events share a handler: for example, 3, 4,
	 * 5, 13 and 20 all go to the donor outbound notification handler, while 6 to 12 and 14 to 16
	 * go to the recipient one. A new handler is created on each call.
	 */
	@Override
	public EventHandlerIF getEventHandlerFromEvent(int event, ProcessLogger log) 
		throws UnsupportedOperationException {
		
		EventHandlerIF handler = null;
        
		switch (event) {	
			case 1:
				handler = new MvnoPortingInEventHandler(log);
				break;
			case 2:
				handler = new MvnoValidazioneInEventHandler(log);						
				break;
			case 3:
			case 4:
			case 5:
			case 13:
			case 20:
				handler = new MvnoNotificaDonorOutEventHandler(log);
				break;
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 14:
			case 15:
			case 16:
		        handler = new MvnoNotificaRecipientOutEventHandler(log);
				break;
        	case 17:
        		handler = new MvnoTcInEventHandler(log);
        		break;
        	case 18:
        	    handler = new MvnoNotificaSlaDonorOutEventHandler(log);
        	    break;
        	case 19:
              	handler = new MvnoNotificaSlaRecOutEventHandler(log);
                break;
			case 21:
				handler = new MvnoUpdateDcoInEventHandler(log);      
				break;
        
			default:
				throw new UnsupportedOperationException("event:"+event);				          				
		}
		return handler;
	}
    
        /**
         * Here type 1 yields the validation handler and type 2 the porting handler, the reverse of
         * events 1 and 2.
         */
        @Override
        public EventHandlerIF getEventHandlerFromNotificationType(int notificationType, ProcessLogger log) 
		throws UnsupportedOperationException{
        EventHandlerIF handler = null;
        
        switch (notificationType){
            case 1:
                handler = new MvnoValidazioneInEventHandler(log);
                break;
            case 2:
                handler = new MvnoPortingInEventHandler(log);
                break;
            case 3:
                handler = new MvnoNotificaDonorOutEventHandler(log);
                break;
            case 4:
                handler = new MvnoNotificaRecipientOutEventHandler(log);
                break;
            case 5:
                handler = new MvnoTcInEventHandler(log);
                break;
            case 6:
                handler = new MvnoUpdateDcoInEventHandler(log);
                break;
            case 7:
                handler = new MvnoNotificaSlaDonorOutEventHandler(log);
                break;
            case 8:
                handler = new MvnoNotificaSlaRecOutEventHandler(log);
                break;
            default:
				throw new UnsupportedOperationException("Notification Type: "+notificationType+"non gestito per il sistema Gisp");				          				
        }
        return handler;
    }

    /**
     * Returns one fresh instance of each of the eight handler classes in a fixed order,
     * independent of any event number.
     */
    @Override
    public List getEventHandlers(ProcessLogger log){
        List handlersList = new ArrayList();
        handlersList.add(new MvnoNotificaDonorOutEventHandler(log));
        handlersList.add(new MvnoNotificaRecipientOutEventHandler(log));
        handlersList.add(new MvnoPortingInEventHandler(log));
        handlersList.add(new MvnoValidazioneInEventHandler(log));
        handlersList.add(new MvnoTcInEventHandler(log));
        handlersList.add(new MvnoUpdateDcoInEventHandler(log));
        handlersList.add(new MvnoNotificaSlaDonorOutEventHandler(log));
        handlersList.add(new MvnoNotificaSlaRecOutEventHandler(log));

         return handlersList;
    }
    

}
