/*
 * Sends the HomeZone OLO cessation notice (event 8) to GISP through Infobus in two steps.
 * processSingleEvent formats an HzGispCessOloOut row, flags it with daScodare 1, saves it and
 * queues a notification with its unique id. processHandleMessage reloads the row; if the flag is
 * still 1 and the call is inside the time windows, it clears the flag, stamps the send date,
 * advances the request to sent-to-GISP, flushes and sends the trace. A call outside the windows
 * parks the row with flag 3. The recovery and retry methods work on the same row and flag.
 */
package mnp.systemcontroller.gisp.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.RequestIF;
import mnp.bo.homezone.RichiestaHZCessazioneOloBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.homezone.HzGispCessOloOutDAO;
import mnp.database.hb.dto.homezone.HzGispCessOloOut;
import mnp.exception.infobus.IBSendException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.proxy.ToWTC.InfobusHandlerException;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.gisp.formatcontroller.GispHZCessOLOOutFormatController;

/**
 * 
 *  Permette di trattare la cessazione Olo in ambito Homezone lato roaming
 *  con la sola facilità di inviare una comunicazione di cessazione
 * 
 * @see mnp.systemcontroller.eventhandler.AbstractEventHandler
 * 
 */

public class GispHomeZoneCessOloEventHandler extends AbstractEventHandler	{

	ProcessLogger log = null;
	/**
	 * Static and final, so one formatter is shared by every instance; it builds the DTO from the
	 * request and the trace from the DTO.
	 */
	private final static GispHZCessOLOOutFormatController formatter = new GispHZCessOLOOutFormatController();
	
	public GispHomeZoneCessOloEventHandler(ProcessLogger log)
	{
		this.log = log;
	}
	


	
	@Override
	public void processHandleMessage(	NotificationMessage 	msg,
										boolean 				fuoriFinestreTemporali)
		throws UnsupportedOperationException, Exception{
		
		HzGispCessOloOutDAO dao = new HzGispCessOloOutDAO();
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage) msg;
		Long uniqueId = new Long(message.getUnique_id());
		HzGispCessOloOut cessOloOut = null;
		int daScodare=-1;
		
		cessOloOut = (HzGispCessOloOut)dao.findById(uniqueId);
		
		// A missing row stops processing here, before its flag is read.
		if (cessOloOut == null) {
			throw new Exception("LA NOTIFICA DI CESSAZIONE HZ PASSAGGIO ALTRO OLO - UNIQUE_ID :"+ uniqueId + " NON ESISTE SUL DB");
		}
		
		daScodare = cessOloOut.getDaScodare().intValue();
		
		// Flags 0 (already sent) and 3 (parked outside the time windows) are only logged; 1 is
		// pending; any other value throws UnsupportedOperationException.
		switch (daScodare)
		{	
		    case 0:
		    case 3:
		        log.write("0078","NOTIFICA DI CESSAZIONE HZ PASSAGGIO ALTRO OLO - UNIQUE_ID: "+ uniqueId);
		    	break;
		    case 1:		    	
				// Outside the time windows the flag becomes 3 and nothing is sent or advanced.
				// This method never sends a row flagged 3, and recuperoQueue picks up only flag 1,
				// so the row waits until retryQueueSend sets it back to 1.
				if (fuoriFinestreTemporali){
					cessOloOut.setDaScodare(new Long(3));
					log.write("9999","MESSAGGIO SCODATO PER FINESTRE TEMPORALI");
					break; 
				}
					
                // The flag, send date and request state are changed and flushed to the database
                // before the Infobus call. If sendToIB throws, these changes have already been
                // written in the current session.
                cessOloOut.setDaScodare(new Long(0));
    			cessOloOut.setDataInvio(new Date());
				RichiestaHZCessazioneOloBO requetsBO = new RichiestaHZCessazioneOloBO(cessOloOut.getIdRichiesta());
				requetsBO.avanzaStatoInInviataGisp(log);
				dao.flush();
				sendToIB(cessOloOut);
				break;
		    default:		
		    	throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO!");
		}
	}

	@Override
	public void processSingleEvent(int event,RequestIF requestBO,Object param)
		throws UnsupportedOperationException, Exception{
		
		RichiestaHZCessazioneOloBO 	request = null;
		HzGispCessOloOut 			gispCessOut = null;
		NotificationMessage 		msg = null;
		HzGispCessOloOutDAO 		dao = new HzGispCessOloOutDAO();
		
		// Only event 8 is accepted; other events are rejected before the cast and the save.
		if (8 != event) {
			throw new UnsupportedOperationException("Evento non gestito: "+event);
		}
		
		try{	
			request = (RichiestaHZCessazioneOloBO)requestBO;
			log.write("0090","ID RICHIESTA:"+request.getDTO().getIdRichiesta());
			gispCessOut = formatter.formatDTO(request.getDTO());
			// The row is saved already pending (flag 1), so recuperoQueue can re-queue it if the
			// queued message is lost. The saved row's unique id goes into the notification (type
			// 8, 90, the request's macro process type).
			gispCessOut.setDaScodare(new Long(1));
			dao.save(gispCessOut);
			log.write("9999","MESSAGGIO DA NOTIFICARE INSERITO IN HZ_GISP_CESS_OLO_OUT - UNIQUE_ID:"+gispCessOut.getUniqueId());
			msg = creaUniqueIdNotificationMessage(gispCessOut.getUniqueId(),8,90,
						request.getMacroProcessType());
			inserisciNotificaInCoda(msg);
			log.write("9999","MESSAGGIO DA NOTIFICARE INSERITO NELLA CODA MessageQueueGispOut - UNIQUE_ID:"+gispCessOut.getUniqueId());
			log.write("0091","ID RICHIESTA:"+gispCessOut.getIdRichiesta());

		}catch(Exception ex){
            ex.printStackTrace();
            // Logs the failure under code 0092 with the request id, records the exception, and
            // rethrows it to the caller.
            log.write("0092","ID RICHIESTA:"+request.getDTO().getIdRichiesta());
            log.error(ex,"");
            throw ex;
		}
		
		
	}	
	
	@Override
	public void recuperoQueue()
		throws java.lang.UnsupportedOperationException, java.lang.Exception{
		
		NotificationMessage 	message 				= null;
		UserTransaction 		uTX 					= null;
		HzGispCessOloOutDAO 	dao						= new HzGispCessOloOutDAO();
		// Re-queues every row flagged 1 with type 8, 90, "CO". A null list logs that there is
		// nothing to recover.
		List 					richiesteDaRecuperare 	= dao.findByProperty("daScodare", new Long(1));
		
		if (richiesteDaRecuperare == null){
			log.write("9999", "Non ci sono record da recuperare in HZ_GISP_CESS_OLO_OUT");
		}
		else{
			log.write("9999", "Num. record da recuperare in HZ_GISP_CESS_OLO_OUT: "+richiesteDaRecuperare.size());
			Iterator iter = richiesteDaRecuperare.listIterator();
			HzGispCessOloOut rispCessOut = null;
			
			while (iter.hasNext()){
				// Each record runs in its own user transaction. A Throwable rolls back only that
				// record, and the loop continues with the next one.
				try{
					rispCessOut = (HzGispCessOloOut) iter.next();
					uTX = UserTransactionUtility.beginUserTransaction();
					log.write("9999", "Processo UNIQUE_ID :[" + rispCessOut.getUniqueId() + "]");
					message = creaUniqueIdNotificationMessage(rispCessOut.getUniqueId(),8,
							90,"CO");
					inserisciNotificaInCoda(message);
					UserTransactionUtility.endUserTransaction(uTX, true);
					log.write("9999", "Fine processamento UNIQUE_ID :[" + rispCessOut.getUniqueId() + "]");
				}
				catch (Throwable ex) {
					log.write("9999","Errore nel trattamento del record con UNIQUE_ID :" + rispCessOut.getUniqueId());
					ex.printStackTrace();
					UserTransactionUtility.endUserTransaction(uTX, false);
				}
			}
			log.write("9999", "Fine record da recuperare in MNP_GISP_RIC_CESS_OUT");
		}
	}
	
	@Override
	public void scodaPerRecovery(NotificationMessage msg)	throws java.lang.UnsupportedOperationException, Exception{
		
		Long 					uniqueId	= new Long(((UniqueIdNotificationMessage)msg).getUnique_id());
		HzGispCessOloOutDAO 	dao			= new HzGispCessOloOutDAO();
		// Setting the flag to 0 drops the message: a later processHandleMessage for this id only
		// logs it.
		HzGispCessOloOut 		ricCessOut	= (HzGispCessOloOut)dao.findById(uniqueId);
									
		ricCessOut.setDaScodare(new Long(0));
		log.write("9999","Messaggio scodato per recovery - UNIQUE ID: " + ricCessOut.getUniqueId());
	}
	
	/**
	 * Resends directly without the queue and leaves daScodare unchanged. It repeats the send date,
	 * state advance and flush that processHandleMessage does before sending.
	 */
	@Override
	public void retryIBSend(Long uniqueId, int notificationType)
		throws java.lang.UnsupportedOperationException, java.lang.Exception {

		HzGispCessOloOutDAO 		dao			= new HzGispCessOloOutDAO();
		RichiestaHZCessazioneOloBO 	request	 	= null;
		HzGispCessOloOut 			gispCessOut = (HzGispCessOloOut)dao.findById(uniqueId);
		
		if (gispCessOut != null) {			
			gispCessOut.setDataInvio(new Date());
			request = new RichiestaHZCessazioneOloBO(gispCessOut.getIdRichiesta());
			request.avanzaStatoInInviataGisp(log);
			dao.flush();
			sendToIB(gispCessOut);
		}
		else {
			throw new Exception("Notifica avente UNIQUEID: " + uniqueId + "non presente nella tabella MNP_GISP_RIC_CESS_OUT");
		}
	}
	
	/**
	 * Sets the flag back to 1, which also revives a row parked with flag 3, and queues a type 8
	 * message with process type "D".
	 */
	@Override
	public void retryQueueSend(Long uniqueId, int notificationType)
		throws java.lang.UnsupportedOperationException, java.lang.Exception {

		HzGispCessOloOutDAO dao = new HzGispCessOloOutDAO();
		HzGispCessOloOut gispCessOut = (HzGispCessOloOut)dao.findById(uniqueId);
		
		if (gispCessOut != null) {
			gispCessOut.setDaScodare(new Long(1));
			NotificationMessage msg = creaUniqueIdNotificationMessage(gispCessOut.getUniqueId(),8,
				90,"D");
			inserisciNotificaInCoda(msg);
		}
		else {
			throw new Exception("Notifica avente UNIQUEID: " + uniqueId + "non presente nella tabella MNP_GISP_RIC_CESS_OUT");
		}
	}
	

	/**
	 * The trace is built before the try block, so a formatter failure propagates without any of
	 * these log lines. Each Infobus failure type is logged with its own code and rethrown
	 * unchanged.
	 */
	private void sendToIB(HzGispCessOloOut hzGispCessOut)
		throws IBSendException, InfobusHandlerException, Exception
	{
		InfobusHandler ibHanlder = null;
		String tracciato = formatter.getTracciato(hzGispCessOut);
    	

	    try {
	        	ibHanlder = new InfobusHandler();
	        	ibHanlder.notificaGispHZGispCessOlo(tracciato,hzGispCessOut.getIdRichiesta().toString());
				log.write("0012","HZ GISP CESSAZIONE OLO OUT XML :["+tracciato+"]");    
	        } 
			catch (IBSendException ibse) {
				log.write("0014","HZ GISP CESSAZIONE OLO OUT XML :["+tracciato+"]");
				throw ibse;
			} 
			catch (InfobusHandlerException e) { 
				log.write("0010","HZ GISP CESSAZIONE OLO OUT XML :["+tracciato+"]"); 
				throw e; 
			}catch (Exception e) {
				log.write("9999","ERRORE HZ GISP CESSAZIONE OLO OUT XML :["+tracciato+"]");
				throw e;
			}	    		
				

		
	}
		
}
