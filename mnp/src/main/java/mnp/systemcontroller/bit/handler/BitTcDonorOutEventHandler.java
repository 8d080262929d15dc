/*
 * Turns credit-transfer donor notification events into rows of MNP_BIT_TC_DONOR_OUT and moves them
 * through a queue using the row's DA_SCODARE status. processSingleEvent builds the row, saves it
 * with status 1 and enqueues a message that carries only the row's unique id. processHandleMessage
 * later reloads the row by that id and either parks it with status 3 when outside the time
 * windows, or marks it 0 and sends its tracciato by a JDBC insert or through InfobusHandler. The
 * restore and recovery entry points reload rows with status 3 or 1 and re-enqueue each one in its
 * own user transaction. The retry methods resend or re-enqueue a single row, and all methods share
 * the two DAOs created in the constructor.
 */
package mnp.systemcontroller.bit.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.bitdonor.DbcInfobusDonorDAO;
import mnp.database.hb.dao.MnpBitTcDonorOutDAO;
import mnp.database.hb.dto.MnpBitTcDonorOut;
import mnp.exception.NonExistantProcessException;
import mnp.exception.UnsupportedProcessException;
import mnp.exception.infobus.IBSendException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.proxy.ToWTC.InfobusHandlerException;
import mnp.systemcontroller.bit.format.BitTcDonorOutFormatController;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.utility.Resources;
import mnp.xml.dao.BitXAO;

import tim.infobus.data.TID;

/**
 * Implementa le logiche per gestire gli eventi relativi alla notifica BIT di trasferimento credito donor.
 * 
 */
public class BitTcDonorOutEventHandler extends AbstractEventHandler
{

    private ProcessLogger log = null;
    private MnpBitTcDonorOutDAO mnpBitTcDonorOutDAO = null;
    private DbcInfobusDonorDAO dbcInfobusDonorDAO = null;

    /**
     * The logger comes from the caller, while both DAOs are created here, once per handler
     * instance.
     */
    public BitTcDonorOutEventHandler(ProcessLogger processLogger){
    	log=processLogger;
    	mnpBitTcDonorOutDAO = new MnpBitTcDonorOutDAO();
    	dbcInfobusDonorDAO = new DbcInfobusDonorDAO();
    }
    
	
	/*
	 * Salva la notifica su MNP_BIT_TC_DONOR_OUT come scodabile e la inserisce in coda.
	 */
	 @Override
	 public void processSingleEvent(int event, RequestIF requestBO, Object param)throws
		UnsupportedOperationException,
		Exception
	{
		String idRichiesta = null;
		String processType = null;
		MnpBitTcDonorOut aMnpBitTcDonorOut = null;
		try
	 	{
			
			// A new format controller is built for every event, and the same one builds the row
			// for either request type.
			BitTcDonorOutFormatController aFormatController = new BitTcDonorOutFormatController();
			
			//POPOLA IL VALORE ID_RICHIESTA A scopo di LOGGING
			processType = requestBO.getMacroProcessType();
			// Only "D" (donor, cast to RichiestaDonorBO) and "W" (virtual recipient, cast to
			// RichiestaRecipientVirtualeBO) are accepted; any other type raises
			// UnsupportedProcessException before anything is saved.
			if (processType.equals("D"))
			{
        		idRichiesta = ((RichiestaDonorBO) requestBO).getDTO().getIdRichiesta();
        		aMnpBitTcDonorOut = aFormatController.getBitNotificaTc(event,
        															  ((RichiestaDonorBO) requestBO));
	       	}
			else
			{
				if (processType.equals("W"))
				{
				    idRichiesta = ((RichiestaRecipientVirtualeBO) requestBO).getDTO().getIdRichiesta();
				    aMnpBitTcDonorOut = aFormatController.getBitNotificaTc(event,
																		  ((RichiestaRecipientVirtualeBO) requestBO));
				}
				else
					throw new UnsupportedProcessException("Processo non supportato:" + requestBO.getClass().getName());
			}
			
			log.write("0090","EVENTO=[" + event + "] - ID RICHIESTA:" + idRichiesta);

 			// The status is set to 1 before saving, so that processHandleMessage finds a row it
 			// may dispatch when the queued message arrives.
 			aMnpBitTcDonorOut.setDaScodare(new Long(1));
	 		mnpBitTcDonorOutDAO.save(aMnpBitTcDonorOut);
			log.write("9999","MESSAGGIO DA NOTIFICARE INSERITO IN MNP_BIT_TC_DONOR_OUT - UNIQUE_ID:"+aMnpBitTcDonorOut.getUniqueId());
			
			// Enqueueing comes after the save because the message carries only the unique id, and
			// the consumer reloads the row by that id.
			inserisciInCoda(aMnpBitTcDonorOut, processType);
			log.write("0046","MessageQueueBITOut");			
			
			log.write("0091","EVENTO=[" + event + "] - ID RICHIESTA:" + idRichiesta);
			
		}
	 	catch(Exception ex)
	 	{
	 		// On any failure the request id is logged and the exception is rethrown; the id is
	 		// still null if the failure happened before it was read.
	 		ex.printStackTrace();
	 		log.write("0092","ID RICHIESTA:" + idRichiesta);
	 		log.error(ex,"");
	 		throw ex;
	 	}

	}

	
	/*
	 * Campo DA_SCODARE:
	 * 0: gia' scodato
	 * 1: scodabile
	 * 3: va recuperato alla riapertura delle finestre
	 */
	@Override
	public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali)throws
	UnsupportedOperationException,
	Exception
	{
		int daScodare = -1;
        
        // The message must be a UniqueIdNotificationMessage; its unique id and process type are
        // the only data read from it.
        UniqueIdNotificationMessage message = (UniqueIdNotificationMessage) msg;
	    Long uniqueId = new Long(message.getUnique_id());
        String processType = message.getProcessType();
        String processTypeDesc = ProcessMapper.getProcessoByID(processType);
        
        // A missing row is an error, because the message has nothing to send without it.
        MnpBitTcDonorOut theMnpBitTcDonorOut = mnpBitTcDonorOutDAO.findById(uniqueId);
        if (theMnpBitTcDonorOut == null)
        	throw new Exception("LA NOTIFICA NEL PROCESSO " + processTypeDesc + " UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
        
        daScodare=theMnpBitTcDonorOut.getDaScodare().intValue();
        
		// For statuses 0 (already sent) and 3 (waiting for the windows to reopen) the message is
		// only logged, so a repeated delivery does not resend.
		switch (daScodare) {
		case 0:
		case 3:{
				log.write("0078","NOTIFICA DEL PROCESSO " + processTypeDesc + " UNIQUE_ID: " + uniqueId);
				break;
		}
		case 1:{
				// fuori finestra il messaggio viene rimandato alla riapertura delle finestre
				if (fuoriFinestreTemporali)
				{
				    // Status 3 leaves the row for manageQueueRestoreEvent, which moves it back to
				    // 1 and enqueues it again.
				    theMnpBitTcDonorOut.setDaScodare(new Long(3));
				    mnpBitTcDonorOutDAO.merge(theMnpBitTcDonorOut);
					log.write("9999","MESSAGGIO SCODATO PER FINESTRE TEMPORALI NEL PROCESSO " + processTypeDesc + " UNIQUE_ID: " + uniqueId);
				}
				else
				{
					// The row is marked as sent, stamped with the send date and flushed before
					// sendToIB, so the database update is issued ahead of the external send.
					theMnpBitTcDonorOut.setDaScodare(new Long(0));
					theMnpBitTcDonorOut.setDataInvio(new Date());
					
				    mnpBitTcDonorOutDAO.merge(theMnpBitTcDonorOut);
				    mnpBitTcDonorOutDAO.flush();
	
				    // invio al sistema I.B.
					sendToIB(theMnpBitTcDonorOut); 
				}
				break;
		}
		default:
		{
			// Any status other than 0, 1 or 3 is rejected.
			throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO!");
		}
		}//end switch
	}


	/*
	 * Gestisce un singolo messaggio durante il recovery delle code.
	 */
	@Override
	public void scodaPerRecovery(NotificationMessage msg)throws
		UnsupportedOperationException,
		Exception
	{
		// During recovery the row is only marked as dequeued (0); nothing is sent.
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage) msg;
	    Long uniqueId = new Long(message.getUnique_id());
        
	    MnpBitTcDonorOut theMnpBitTcDonorOut = mnpBitTcDonorOutDAO.findById(uniqueId);
		theMnpBitTcDonorOut.setDaScodare(new Long(0));
	    mnpBitTcDonorOutDAO.merge(theMnpBitTcDonorOut);
		log.write("9999","MESSAGGIO SCODATO PER RECOVERY");
	}
	
	
	/**
	 * Re-enqueues every row parked with status 3 during closed time windows.
	 */
	@Override
	public void manageQueueRestoreEvent()throws
			UnsupportedOperationException,
			Exception
	{	 
		// cerco messaggi gia messi in ripristino
		recuperaMessaggi(3);
	 }
	

	/**
	 * Resends a single row by unique id, refreshing its send date but leaving DA_SCODARE as it is;
	 * unlike sendToIB, it logs the tracciato before sending.
	 */
	@Override
	public void retryIBSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception
	{
		String tracciato=null;
		MnpBitTcDonorOut theMnpBitTcDonorOut = null;
		theMnpBitTcDonorOut = mnpBitTcDonorOutDAO.findById(uniqueId);
		if (theMnpBitTcDonorOut == null)
			throw new Exception("ERRORE DURANTE retryIBSend, LA NOTIFICA BIT TC DONOR UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");

		// aggiorno la data di invio
		theMnpBitTcDonorOut.setDataInvio(new Date());
	    mnpBitTcDonorOutDAO.merge(theMnpBitTcDonorOut);
	    mnpBitTcDonorOutDAO.flush();

		// The configuration flag is read on each call. When it is set, the JDBC insert runs with a
		// fresh TID; otherwise the formatted tracciato goes to InfobusHandler with the request id
		// and the DBC event.
		if (Resources.DB_NOTIFICACREDITODONOR_ENABLED())
		{
			tracciato = BitXAO.creaTracciatoDaNotificare(theMnpBitTcDonorOut);
			log.write("9999","TRACCIATO INVIATO VIA JDBC: " + tracciato);
		    dbcInfobusDonorDAO.insertNotificaCreditoDonor(tracciato, new TID().toString());
		}
		else
		{
			BitTcDonorOutFormatController aFormatController = new BitTcDonorOutFormatController();
			tracciato = aFormatController.getTracciato(theMnpBitTcDonorOut);
			log.write("9999","TRACCIATO INVIATO VIA INFOBUS: " + tracciato);
			InfobusHandler ibHandler = new InfobusHandler();
	        ibHandler.notificaBITTc(tracciato, theMnpBitTcDonorOut.getIdRichiesta(), theMnpBitTcDonorOut.getEventoDbc().intValue());
		}
	}
	
	
	/**
	 * Puts a single row back in the queue by resetting it to 1, so the consumer will dispatch it.
	 */
	@Override
	public void retryQueueSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception
	{
		MnpBitTcDonorOut theMnpBitTcDonorOut = null;
		String processType=null;
		theMnpBitTcDonorOut = mnpBitTcDonorOutDAO.findById(uniqueId);
		if (theMnpBitTcDonorOut == null)
			throw new Exception("ERRORE DURANTE retryQueueSend, LA NOTIFICA BIT TC DONOR UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
		
		theMnpBitTcDonorOut.setDaScodare(new Long(1));
	    mnpBitTcDonorOutDAO.merge(theMnpBitTcDonorOut);

		// identificazione della tipologia di processo a partire dall'ID_RICHIESTA
		try
		{
			// No business object is available here, so the process type is derived from the
			// request id; an id that matches neither process is logged and rethrown.
			processType = BoFactory.getMacroProcessType(theMnpBitTcDonorOut.getIdRichiesta());
		}
		catch(NonExistantProcessException ex)
		{
			log.write("9999","LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O RECIPIENT VIRTUALE, ID_RICHIESTA: " + theMnpBitTcDonorOut.getIdRichiesta());
			throw ex;
		}
		
		inserisciInCoda(theMnpBitTcDonorOut, processType);
		log.write("0046","MessageQueueBITOut");			

	}

	
	/**
	 * Re-enqueues every row still at status 1, that is, saved but never dispatched.
	 */
	@Override
	public void recuperoQueue()throws UnsupportedOperationException, Exception
	{
		recuperaMessaggi(1);
	}
	
	

	// PRIVATE
	
	/*
	 * Inserisce in coda i messaggi da notificare.
	 */
	private void inserisciInCoda(MnpBitTcDonorOut aMnpBitTcDonorOut, String processType) throws Exception
	{

		NotificationMessage message = null;
		
		// The message carries the row's unique id and the process type, together with two fixed
		// numeric arguments, and is handed to the inherited queue insert.
		message = creaUniqueIdNotificationMessage(aMnpBitTcDonorOut.getUniqueId(), 
												  11,
												  22,
												  processType);
		
		inserisciNotificaInCoda(message);
		
	}
	
	
	/*
	 * Gestisce l'invio al sistema I.B.
	 */
	private void sendToIB(MnpBitTcDonorOut theMnpBitTcDonorOut) throws IBSendException, InfobusHandlerException, Exception
	{
		// Sends over the same two routes as retryIBSend, but logs the tracciato only after the
		// send, with a different log code for each outcome.
		String idRichiesta = theMnpBitTcDonorOut.getIdRichiesta();
	    
		String tracciato = null;
		
		try
		{
			if (Resources.DB_NOTIFICACREDITODONOR_ENABLED())
			{
				tracciato = BitXAO.creaTracciatoDaNotificare(theMnpBitTcDonorOut);
			    dbcInfobusDonorDAO.insertNotificaCreditoDonor(tracciato, new TID().toString());
			}
			else
			{
				BitTcDonorOutFormatController aFormatController = new BitTcDonorOutFormatController();
				
				tracciato = aFormatController.getTracciato(theMnpBitTcDonorOut);
				
				InfobusHandler ibHanlder = new InfobusHandler();
				ibHanlder.notificaBITTc(tracciato, idRichiesta, theMnpBitTcDonorOut.getEventoDbc().intValue());
			}
				
			// The success log covers both routes.
			log.write("0012","BIT NOTIFICA TRASFERIMENTO CREDITO OUT XML :[" + tracciato + "]");
		}
		catch(IBSendException ibse)
		{
			// In each catch the tracciato is logged and the exception is rethrown unchanged; the
			// tracciato is still null if building it failed.
			log.write("0014","BIT NOTIFICA TRASFERIMENTO CREDITO OUT XML :[" + tracciato + "]");
			throw ibse;
		}
		catch(InfobusHandlerException e)
		{
			log.write("0010","BIT NOTIFICA TRASFERIMENTO CREDITO OUT XML :[" + tracciato + "]");
			throw e;
		}
		catch(Exception e)
		{
			log.write("9999","ERRORE BIT NOTIFICA TRASFERIMENTO CREDITO OUT XML :[" + tracciato + "]");
			throw e;
		}

		
	}
	
	
	/**
	 * Loads all rows with the given status and re-enqueues them one by one, each in its own user
	 * transaction.
	 */
	private void recuperaMessaggi(int daScodare) throws Exception
	{
  		UserTransaction uTX = null;
        MnpBitTcDonorOut aMnpBitTcDonorOut = null;
        String processType = null;
        
  		List messaggiRecuperati = null;

  		// recupero i messaggi 
  		messaggiRecuperati = mnpBitTcDonorOutDAO.findByProperty("daScodare", new Long(daScodare));
	  	// With an empty result the loop does nothing and only this count of zero is logged.
	  	log.write("9999","MESSAGGI DA RECUPERARE DALLA TABELLA MNP_BIT_TC_DONOR_OUT : " + messaggiRecuperati.size());

		Iterator iterMessage = messaggiRecuperati.iterator();
		while(iterMessage.hasNext())
	  	{
	  		aMnpBitTcDonorOut = (MnpBitTcDonorOut) iterMessage.next();
	  		try
	  		{
	  			// One transaction per row, so a failure rolls back only that row and the loop goes
	  			// on with the next.
	  			uTX = UserTransactionUtility.beginUserTransaction();
	  			
	  			// Rows parked at 3 go back to 1 inside the same transaction, so a rollback leaves
	  			// them at 3 for the next restore.
	  			if (daScodare == 3)
	  			{
		 			aMnpBitTcDonorOut.setDaScodare(new Long(1));
			 		mnpBitTcDonorOutDAO.merge(aMnpBitTcDonorOut);
	  			}
		 		

				// identifica la tipologia di processo
				try
				{
					processType = BoFactory.getMacroProcessType(aMnpBitTcDonorOut.getIdRichiesta());
				}
				catch(NonExistantProcessException ex)
				{
					log.write("9999","LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O RECIPIENT VIRTUALE, ID_RICHIESTA: " + aMnpBitTcDonorOut.getIdRichiesta());
					throw ex;
				}
				
				inserisciInCoda(aMnpBitTcDonorOut, processType);
				log.write("0046","MessageQueueBITOut");
				
				UserTransactionUtility.endUserTransaction(uTX, true);
			}
	  		catch(Throwable ex)
	  		{
	  			// Any Throwable, including an unknown process type, is logged with the row's
	  			// unique id, and the row's transaction is rolled back without stopping the loop.
	  			log.write("9999","ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE " + daScodare + ", UNIQUE_ID : " + aMnpBitTcDonorOut.getUniqueId());
	  			ex.printStackTrace();
	  			UserTransactionUtility.endUserTransaction(uTX, false);
	  		}
	  	}//end while	
	}
	
}
