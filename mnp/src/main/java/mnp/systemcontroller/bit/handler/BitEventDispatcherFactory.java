package mnp.systemcontroller.bit.handler;

import java.util.ArrayList;
import java.util.List;

import mnp.log.ProcessLogger;
import mnp.systemcontroller.eventhandler.AbstractEventDispatcherFactory;
import mnp.systemcontroller.eventhandler.EventHandlerIF;

/**
 * Fabbrica di EventHandlers specifici per il sistema Bit
 */
public class BitEventDispatcherFactory extends AbstractEventDispatcherFactory {

    /**
     * Dato un evento restituisce l'implementazione dell' EventHandler adeguato a gestirlo.
     * @param event intero rappresentante l' evento
     * @param log ProcessLogger
     * @return Un Oggetto che implementa l' interfaccia EventHandlerIF
     * @exception UnsupportedOperationException Eccezione generata dall' implementazione dell' EventHandler
     */
    @Override
    public EventHandlerIF getEventHandlerFromEvent(int event, ProcessLogger log) throws UnsupportedOperationException {

        EventHandlerIF handler = null;

        // Events 14-15 map to TC, 16-21 to PPBU and 22-27 to Donor. Every call creates a new
        // handler instance.
        switch (event) {
            /*
              Azioni da fare in caso di BIT NOTIFICA TC
            */
            case 14:
            case 15:
                // Event numbers and notification types are separate numberings. Event 14 is TC
                // here, while notification type 14 selects the Donor handler.
                handler = new BitTcDonorOutEventHandler(log);
                break;
            /*
              Azioni da fare in caso di BIT NOTIFICA PPBU
            */
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
                handler = new BitPPBUOutEventHandler(log);
                break;
            /*
              Azioni da fare in caso di  BIT NOTIFICA Donor
            */
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
                handler = new BitDonorOutEventHandler(log);
                break;

            default:
                // An unknown event throws, whereas an unknown notification type returns null.
                throw new UnsupportedOperationException("Evento: " + event + "non gestito per il sistema Bit");
        }
        return handler;
    }

    /**
     * Data il tipo di notifica restituisce l'implementazione dell' EventHandler adeguato a gestirlo.
     * @param notificationType Intero rappresentante il tipo di evento
     * @param log ProcessLogger
     * @return Un Oggetto che implementa l' interfaccia EventHandlerIF, null se il tipo non è gestito
     * @exception UnsupportedOperationException Eccezione generata dall' implementazione dell' EventHandler
     */
    @Override
    public EventHandlerIF getEventHandlerFromNotificationType(int notificationType, ProcessLogger log)
                                                       throws UnsupportedOperationException {
        EventHandlerIF handler = null;

        // Only types 11 (TC), 12 (PPBU) and 14 (Donor) are mapped. Any other value, including 13,
        // yields null.
        switch (notificationType) {
            case 11:  //Gestione notifiche Tc
                handler = new BitTcDonorOutEventHandler(log);
                break;

            case 12: //Gestione notifiche PPBU
                handler = new BitPPBUOutEventHandler(log);
                break;

            case 14: //Gestione notifiche Donor
                handler = new BitDonorOutEventHandler(log);
                break;

            default:
                // Callers must check for null because this lookup does not throw.
                return null;
        }
        return handler;
    }


    /**
     * @param log  ProcessLogger.
     * @return java.util.List  Lista di Oggetti che implementano l' interfaccia EventHandlerIF
     */
    @Override
    public List getEventHandlers(ProcessLogger log) {

        // Lista degli oggetti da restituire
        List handlersList = new ArrayList();

        // handler  Tc
        handlersList.add(new BitTcDonorOutEventHandler(log));

        // handler  PPBU
        handlersList.add(new BitPPBUOutEventHandler(log));

        // handler Donor
        handlersList.add(new BitDonorOutEventHandler(log));

        // The list always holds exactly three new instances, in the order TC, PPBU, Donor.
        return handlersList;
    }
}
