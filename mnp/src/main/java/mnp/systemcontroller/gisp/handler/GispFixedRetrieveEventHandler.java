/*
 * Handles the HomeZone retrieve step (event 7) that comes before an OLO cessation.
 * processSingleEvent builds an HzGispRetrieveOut row from the request, saves it and queues a
 * notification carrying the row's unique id. processHandleMessage later reloads the row by that
 * id. If its daScodare flag is 1, it sends the XML trace through InfobusHandler, copies the reply
 * onto the row, sets the flag to 0 and advances or cancels the request according to the reply.
 * recuperoQueue, retryQueueSend and scodaPerRecovery act on the same flag to queue a row again or
 * drop it.
 */
package mnp.systemcontroller.gisp.handler;

import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.RequestIF;
import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.homezone.HzGispRetrieveOutDAO;
import mnp.database.hb.dto.homezone.HzGispRetrieveOut;
import mnp.exception.RetryException;
import mnp.exception.infobus.IBSendException;
import mnp.exception.xml.NotValidXMLException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.proxy.ToWTC.InfobusHandlerException;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.gisp.formatcontroller.GispFixedRetrieveFormatController;
import mnp.utility.Func;

/**
 * 
 * Permette di gestire la fase di Retrieve per la cessazione OLO in ambito Homezone
 * Cioè al completamento della fase di cessazione nativa il processo Gisp cerca di 
 * associare all'utenza mobile l'utenza fissa per procedere alla cessazione OLO.
 * 
 */

public class GispFixedRetrieveEventHandler extends AbstractEventHandler{

	/**
	 * Static, so one formatter is shared by every instance; it builds the outgoing trace, parses
	 * the reply into the DTO and creates the DTO from the request.
	 */
	private static GispFixedRetrieveFormatController formatter = new GispFixedRetrieveFormatController();
	
	private ProcessLogger log = null;
	
	public GispFixedRetrieveEventHandler(ProcessLogger log)
	{
		this.log = log;
	}
	
	@Override
	public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali)throws Exception{
		
		// The id string is parsed with new Long, so a non-numeric id throws NumberFormatException
		// before any database lookup.
		String uniqueId = ((UniqueIdNotificationMessage)msg).getUnique_id();
		HzGispRetrieveOutDAO dao = new HzGispRetrieveOutDAO();
		HzGispRetrieveOut hzGispRetrieveOut = (HzGispRetrieveOut)dao.findById(new Long(uniqueId));
		int daScodare =	hzGispRetrieveOut.getDaScodare().intValue();
		
		String xmlResponse = null;
		
		// A flag of 0 means the row was already handled, so only its fields are logged. A flag of
		// 1 means the retrieve is still to be sent. Any other value ends in an exception.
		switch (daScodare)
		{
			
		case 0:
		    log.write("0078","TRACCIATO :["+Func.getFieldDescription(hzGispRetrieveOut)+"]");
		    break;
		    
	    case 1:
	        	
	    		String xml = formatter.getTracciato(hzGispRetrieveOut);
	    		InfobusHandler handler = new InfobusHandler();
	    		
	    		// Each failure type gets its own log code (0014 for IBSendException, 0010 for
	    		// InfobusHandlerException, 9999 for the rest) and is rethrown unchanged; the row
	    		// has not been modified at this point.
	    		try	{
	    			xmlResponse = handler.notificaRetrieveGISP(xml,hzGispRetrieveOut.getIdRichiesta().toString());
	    			log.write("0012","GISP XML :["+xml+"]");
				} 
				catch (IBSendException ibse) {
					log.write("0014","GISP XML :["+xml+"]");
	    			throw ibse;
				} 
				catch (InfobusHandlerException e) {
					log.write("0010","GISP XML :["+xml+"]"); 
					throw e; 
				}
				catch (Exception e) {
					log.write("9999","ERRORE GISP XML :["+xml+"]");
					throw e;
				}
	    		
				log.write("9999","RICEVUTO RISPOSTA TRACCIATO XML :["+xmlResponse+"]");
	    		
	    		// The reply is stored and the flag is set to 0 before the reply is interpreted, so
	    		// both changes are already on the object when interpretaGispResponse throws
	    		// RetryException.
	    		try {
	    			formatter.updateDTO(xmlResponse,hzGispRetrieveOut);
	    			hzGispRetrieveOut.setDaScodare(new Long(0));
	    			interpretaGispResponse(hzGispRetrieveOut);
				} catch (NotValidXMLException ex) {
			    	log.write("9999","RISPOSTA XML NON VALIDA:"+ex.toString());
			    	throw ex;
				}
				
	    	break;
	    	
			default:
			    throw new Exception("la richiesta "+hzGispRetrieveOut.getIdRichiesta()+" non esistente sul DB");
			
		
	}

}
	
	
	/**
	 * Decides the request's next state from the stored reply. With code "00", state "AT" and a
	 * non-null msisdn, the request is taken in charge. With "00" and "AT" but a null msisdn, it is
	 * cancelled as a mobile line that cannot be linked. With "00" and any other fixed-line state,
	 * it is cancelled as an inactive fixed line. With code "01", it is cancelled as an unknown
	 * fixed line. Any other code, null included since the literals are on the left of equals, logs
	 * and throws RetryException.
	 */
	private void interpretaGispResponse(HzGispRetrieveOut hzGispRetrieveOut)
		throws Exception
	{
	    

	    if ("00".equals(hzGispRetrieveOut.getRespCode()))
	    {
	    	
	    	
	    	
	    	RichiestaHZCessazioneOloBO request = new RichiestaHZCessazioneOloBO(hzGispRetrieveOut.getIdRichiesta());
	    	
	    	if ("AT".equals(hzGispRetrieveOut.getRespStatoFisso()))
	    	{
	    		if (hzGispRetrieveOut.getRespMsisdn() != null){
	    			request.avanzaStatoInPresaInCarico(log,hzGispRetrieveOut);
	    		}else{
	    			request.avanzaStatoInAnnullata(log,hzGispRetrieveOut,"UTENZA MOBILE NON ASSOCIABILE");
	    		}
	    	}else{
	    		request.avanzaStatoInAnnullata(log,hzGispRetrieveOut,"STATO UTENZA FISSA NON ATTIVO");
	    	}
	    


	    }else 
	    if ("01".equals(hzGispRetrieveOut.getRespCode()))
	    {
	    	
	    	RichiestaHZCessazioneOloBO request = new RichiestaHZCessazioneOloBO(hzGispRetrieveOut.getIdRichiesta());
	    	request.avanzaStatoInAnnullata(log,hzGispRetrieveOut,"UTENZA FISSA SCONOSCIUTA");
	    	
	    }else
	    {
	    	 log.write("9999","RESPONSE CODE:"+hzGispRetrieveOut.getRespCode()+" RIPROVO DOPO");
			 //qualsiasi altra response a questo punto si riprova piu' tardi
			 throw new RetryException();
	    }
	    
	}
	
	
	@Override
	public void processSingleEvent(int event, RequestIF requestBO, Object param)throws Exception{

		//Buttare la Retrieve in tabella
		//Mettere in coda

		HzGispRetrieveOut retrieve = null;

		// Only event 7 is accepted; other events are rejected before anything is formatted or
		// saved.
		if (7 != event) {
			throw new UnsupportedOperationException("Evento non gestito: "+event);
		}	
		try{		
		    retrieve = formatter.formatDTO(((RichiestaHZCessazioneOloBO)requestBO).getDTO());
		    HzGispRetrieveOutDAO dao = new HzGispRetrieveOutDAO();
			dao.save(retrieve);
			// The row must be saved first so that its unique id exists for the queued notification
			// (type 7, 90, the request's macro process type).
			inserisciInCoda(retrieve.getUniqueId(),requestBO.getMacroProcessType());
			
		}catch(Exception ex){
            ex.printStackTrace();
	    	// retrieve is still null if formatDTO failed, so the logged id is null in that case.
	    	log.write("9999","Impossibile notificare la richiesta:"+
			        (retrieve != null ? retrieve.getIdRichiesta() : null)+" , exception:"+ex.toString());
			log.write("0092","idRichiesta:"+(retrieve != null ? retrieve.getIdRichiesta() : null));
			throw ex;
	     }
		
	}
	
	@Override
	public void recuperoQueue()	throws java.lang.UnsupportedOperationException, Exception
	{
		NotificationMessage message = null;
		UserTransaction uTX = null;

		HzGispRetrieveOutDAO dao = new HzGispRetrieveOutDAO();
		// Every row still flagged 1 is queued again. A null list logs that there is nothing to
		// recover, while an empty list logs a count of 0.
		List richiesteDaRecuperare = dao.findByProperty("daScodare",new Long(1));
		
		if (richiesteDaRecuperare == null) {
			log.write("9999", "Non ci sono record da recuperare in HZ_GISP_RETRIEVE_OUT");
		} 
		else {
			log.write("9999", "Num. record da recuperare in HZ_GISP_RETRIEVE_OUT: "+richiesteDaRecuperare.size());
			Iterator iter = richiesteDaRecuperare.listIterator();
			HzGispRetrieveOut retrieveOut = null;
			
			while (iter.hasNext()) {

				// Each record gets its own user transaction. A Throwable rolls back only that
				// record's transaction, and the loop moves on to the next record.
				try {
					retrieveOut = (HzGispRetrieveOut) iter.next();
					uTX = UserTransactionUtility.beginUserTransaction();
					log.write("9999", "Processo UNIQUE_ID :["+retrieveOut.getUniqueId()+"]");

					message = creaUniqueIdNotificationMessage(retrieveOut.getUniqueId(),7,90,"CO");
					inserisciNotificaInCoda(message);

					UserTransactionUtility.endUserTransaction(uTX, true);
					log.write("9999", "Fine processamento UNIQUE_ID :["+retrieveOut.getUniqueId()+"]");
				}
				catch (Throwable ex) {
                    log.write("9999","Errore nel trattamento del record con UNIQUE_ID :"+retrieveOut.getUniqueId());
					ex.printStackTrace();
					UserTransactionUtility.endUserTransaction(uTX, false);
				}
			}
			// Fine implementazione codice per il recupero...
			log.write("9999", "Fine record da recuperare in HZ_GISP_RETRIEVE_OUT");
		}
	}
	
	@Override
	public void scodaPerRecovery(NotificationMessage msg)throws java.lang.UnsupportedOperationException, Exception
	{
		// Sets the flag to 0 without sending, so a later processHandleMessage for this id only
		// logs the row.
		HzGispRetrieveOutDAO dao = new HzGispRetrieveOutDAO();
		Long uniqueId = new Long(((UniqueIdNotificationMessage)msg).getUnique_id());
		HzGispRetrieveOut gispRetrieve = (HzGispRetrieveOut)dao.findById(uniqueId);							
		gispRetrieve.setDaScodare(new Long(0));
		log.write("9999","Messaggio scodato per recovery - UNIQUE ID: "+gispRetrieve.getUniqueId());
	}
	
	@Override
	public void retryQueueSend(Long uniqueId, int notificationType) throws Exception {
		HzGispRetrieveOutDAO dao = new HzGispRetrieveOutDAO();
		
		HzGispRetrieveOut gispRetrieve = (HzGispRetrieveOut)dao.findById(uniqueId);
		
		if (gispRetrieve != null) {
			// Setting the flag back to 1 makes the queued message (type 7, 90, "CO") trigger a
			// real send in processHandleMessage.
			gispRetrieve.setDaScodare(new Long(1));
			NotificationMessage msg = creaUniqueIdNotificationMessage(gispRetrieve.getUniqueId(),7,
				90,"CO");
			inserisciNotificaInCoda(msg);
		}
		else {
			throw new Exception("Notifica avente UNIQUEID: " + uniqueId + "non presente nella tabella MNP_GISP_RIC_CESS_OUT"); 
		}
	}

	/**
	 * Queues the same kind of message as retryQueueSend, but with the caller's process type
	 * instead of "CO".
	 */
	private void inserisciInCoda(Long uniqueId, String processType)throws Exception{
		
			NotificationMessage message = null;
			
			message = creaUniqueIdNotificationMessage(uniqueId,7,90,processType);			
			inserisciNotificaInCoda(message);
	}	
	
}
