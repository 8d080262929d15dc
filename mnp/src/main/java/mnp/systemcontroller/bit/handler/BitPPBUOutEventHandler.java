/*
 * Turns request events into BIT PPBU outbound notification records and stores them in
 * MNP_BIT_PPBU_OUT_REC with a da-scodare flag. It then queues a message that carries only the
 * record's unique id, for dispatch later. processSingleEvent builds and saves the record with flag
 * 1 and queues it. processHandleMessage later reloads the record by that id and either parks it
 * with flag 3 when outside the time windows, or sets flag 0, stamps the send date and sends it.
 * Sending goes through a JDBC insert or through Infobus, chosen by a Resources switch.
 */
package mnp.systemcontroller.bit.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.bitrecipient.TafInfobusDAO;
import mnp.database.hb.dao.MnpBitPpbuOutRecDAO;
import mnp.database.hb.dto.MnpBitPpbuOutRec;
import mnp.exception.NonExistantProcessException;
import mnp.exception.UnsupportedProcessException;
import mnp.exception.infobus.IBSendException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.proxy.ToWTC.InfobusHandlerException;
import mnp.systemcontroller.bit.format.BitPPBUOutFormatController;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.utility.Resources;
import mnp.xml.dao.BitXAO;

import tim.infobus.data.TID;

/**
 * Metodi di gestione eventi ai fini dell'invio della
 * notifica a bit ppbu
 * 
 *
 */
public class BitPPBUOutEventHandler extends AbstractEventHandler{
	
	private ProcessLogger log=null;
	/**
	 * Single DAO for the notification table, shared by every method to find, save, merge and flush
	 * records.
	 */
	private MnpBitPpbuOutRecDAO mnpBitPpbuOutRecDAO=null;
	/**
	 * Used only on the JDBC send path, when Resources.DB_RICHVALIDAZ_PPBU_ENABLED() is true.
	 */
	private TafInfobusDAO    tafInfobusDAO=null;
	
	/**
	 * Costruttore 
	 * 
	 * @param processLogger
	 */
	public BitPPBUOutEventHandler(ProcessLogger processLogger){
		super();
		log=processLogger;
		mnpBitPpbuOutRecDAO = new MnpBitPpbuOutRecDAO();
		tafInfobusDAO       = new TafInfobusDAO();
	}
	
	/**
	 * Impostazione dati per scodamento del messaggio
	 * 
	 * @see mnp.systemcontroller.eventhandler.AbstractEventHandler#processSingleEvent(int, mnp.bo.RequestIF, java.lang.Object)
	 */
	@Override
	public void processSingleEvent(int event, RequestIF requestBO,
			Object param) throws UnsupportedOperationException, Exception {
		String idRichiesta=null;
		String processType=null;
		MnpBitPpbuOutRec aMnpBitPpbuOutRec=null;
		try{
			BitPPBUOutFormatController aFormatController = new BitPPBUOutFormatController();
			processType = requestBO.getMacroProcessType();
			// Only macro process types "V" and "R" are accepted; each branch casts requestBO to
			// its matching BO class and reads the request id from that BO's DTO, so a BO of
			// another class under the same type code fails with ClassCastException.
			if (processType.equals ("V")) {
				idRichiesta = (( RichiestaDonorVirtualeBO ) requestBO).getDTO ().getIdRichiesta ();
		    	aMnpBitPpbuOutRec = aFormatController.getBitPPBUNotifica(event,(RichiestaDonorVirtualeBO)requestBO);
			} else if (processType.equals ("R")) {
				idRichiesta = (( RichiestaRecipientBO ) requestBO).getDTO ().getId_richiesta ();
				aMnpBitPpbuOutRec = aFormatController.getBitPPBUNotifica(event,(RichiestaRecipientBO)requestBO);
		    } else {
		    	throw new UnsupportedProcessException("Processo non supportato:"+requestBO.getClass().getName());
		    }
			
            log.write("0090","EVENTO=["+event+"] - ID RICHIESTA:"+idRichiesta);
							    			
			// Salvo il messaggio per scodarlo in seguito
            aMnpBitPpbuOutRec.setDaScodare(new Long(1));
	        mnpBitPpbuOutRecDAO.save(aMnpBitPpbuOutRec);
			
	        log.write("9999","MESSAGGIO DA NOTIFICARE INSERITO IN MNP_BIT_PPBU_OUT_REC - UNIQUE_ID:"+
	        		aMnpBitPpbuOutRec.getUniqueId());

	        inserisciInCoda(aMnpBitPpbuOutRec,processType);
            log.write("0046","MessageQueueBITOut");
            
            log.write("0091","EVENTO=["+event+"] - ID RICHIESTA:"+idRichiesta);
		}
		catch (Exception ex)
		{
			// Any failure is logged with the request id, which is still null if it happened before
			// the id was read, and rethrown unchanged to the caller.
			ex.printStackTrace();
            log.write("0092","ID RICHIESTA:"+idRichiesta);
            log.error(ex,"");
            throw ex;
		}			
	}
	
	
	/**
	 * Effettua l'invio del messaggio e imposta da scodare a 0.
	 * Provvede a scodare i messaggi che sono stati inseriti in coda
	 * quando si  è fuori dalle finestre temporali per poi ripropagarli
	 * una volta rientrati nelle finestre. Tali messaggi sono stati gestiti
	 * come transazione rncapsulata.
	 * 
	 * @see mnp.systemcontroller.eventhandler.AbstractEventHandler#processHandleMessage(mnp.objects.NotificationMessage, boolean)
	 */
	@Override
	public void processHandleMessage(NotificationMessage msg,boolean fuoriFinestreTemporali) throws UnsupportedOperationException, Exception{
		int daScodare=-1;
		
		// The cast requires the message built by inserisciInCoda; any other NotificationMessage
		// subclass throws ClassCastException.
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
		Long uniqueId=new Long(message.getUnique_id());
		String processType=message.getProcessType();
		String processTypeDesc = ProcessMapper.getProcessoByID(processType);

		MnpBitPpbuOutRec theMnpBitPpbuOutRec = mnpBitPpbuOutRecDAO.findById(uniqueId);
				
		if (theMnpBitPpbuOutRec == null){
			throw new Exception("LA NOTIFICA NEL PROCESSO "+processTypeDesc+
					" UNIQUE_ID :"+uniqueId+" NON ESISTE SUL DB");
		}
		
		// The stored flag selects the action. For example, flag 1 with fuoriFinestreTemporali true
		// becomes 3, flag 1 with it false becomes 0 and is sent, flags 0 and 3 are only logged,
		// and anything else raises UnsupportedOperationException.
		daScodare = theMnpBitPpbuOutRec.getDaScodare().intValue();
		switch(daScodare){
			// Flag 0 means already sent or cleared by scodaPerRecovery, and flag 3 means parked;
			// both are only logged so a duplicate queue message never sends twice.
			case 0: //RECOVERY : NON GESTITA DA QUESTO METODO
			case 3: //RECOVERY : NON GESTITA DA QUESTO METODO
				log.write("0078","NOTIFICA DEL PROCESSO "+processTypeDesc+" UNIQUE_ID: "+uniqueId);
			break;
			case 1: { 
						// Outside the time windows the record is parked with flag 3 and nothing is
						// sent; manageQueueRestoreEvent later selects flag 3 rows, resets them to
						// 1 and queues them again.
						if(fuoriFinestreTemporali) {
							theMnpBitPpbuOutRec.setDaScodare(new Long(3));
							mnpBitPpbuOutRecDAO.merge(theMnpBitPpbuOutRec);
							
							log.write("9999",
									"MESSAGGIO SCODATO PER FINESTRE TEMPORALI NEL PROCESSO "+
									processTypeDesc+
									" UNIQUE_ID: "+
									uniqueId);
							
						} else {

							// Flag 0 and the send date are merged and flushed to the database
							// before sendToIB runs, so the record no longer reads as pending by
							// the time the send starts.
							theMnpBitPpbuOutRec.setDaScodare(new Long(0));
							theMnpBitPpbuOutRec.setDataInvio(new Date());
							mnpBitPpbuOutRecDAO.merge(theMnpBitPpbuOutRec);
							
							mnpBitPpbuOutRecDAO.flush();
							
							sendToIB(theMnpBitPpbuOutRec);
						}
			} 
			break;
		default:
			throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO!");
		}
	}
	
	/**
	 * Scoda messaggio per recovery
	 * 
	 * @see mnp.systemcontroller.eventhandler.AbstractEventHandler#scodaPerRecovery(mnp.objects.NotificationMessage)
	 */
	@Override
	public void scodaPerRecovery(NotificationMessage msg) throws UnsupportedOperationException, Exception{
		
		
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
		Long uniqueId=new Long(message.getUnique_id());
		
		MnpBitPpbuOutRec theMnpBitPpbuOutRec = mnpBitPpbuOutRecDAO.findById(uniqueId);
		// Setting flag 0 means a later processHandleMessage for this unique id only logs, so the
		// message is not sent.
		theMnpBitPpbuOutRec.setDaScodare(new Long(0));
		mnpBitPpbuOutRecDAO.merge(theMnpBitPpbuOutRec);
		
		log.write("9999","MESSAGGIO SCODATO PER RECOVERY");
	}
	
	/**
	 * Manager evento richieste
	 * 
	 * @see mnp.systemcontroller.eventhandler.AbstractEventHandler#manageQueueRestoreEvent()
	 */
	@Override
	public void manageQueueRestoreEvent() throws UnsupportedOperationException, Exception{
		// Queues again every record parked with flag 3, switching each back to 1 first.
		recuperaMessaggi(3);
	}
	
	/**
	 * Metodo per riprovare una nuova spedizione ad infobus.
	 * 
	 * @see mnp.systemcontroller.eventhandler.AbstractEventHandler#retryIBSend(java.lang.Long, int)
	 */
	@Override
	public void retryIBSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception{
		
		String tracciato = null;
		// Unlike processHandleMessage, the flag is neither checked nor changed; only the send date
		// is refreshed and flushed before the resend.
		MnpBitPpbuOutRec theMnpBitPpbuOutRec = mnpBitPpbuOutRecDAO.findById(uniqueId);
					
		if (theMnpBitPpbuOutRec == null){
			throw new Exception("ERRORE DURANTE retryIBSend, LA NOTIFICA BIT PPBU UNIQUE_ID :"+uniqueId+" NON ESISTE SUL DB");
		}
		
		theMnpBitPpbuOutRec.setDataInvio(new Date());
		mnpBitPpbuOutRecDAO.merge(theMnpBitPpbuOutRec);
		mnpBitPpbuOutRecDAO.flush();
			
		// --------------
		// Invio della notifica via JDBC o infobus
		// --------------

		if (Resources.DB_RICHVALIDAZ_PPBU_ENABLED()){
			
			// JDBC path: BitXAO renders the record and TafInfobusDAO inserts it together with a
			// newly created TID string.
			tracciato = BitXAO.creaTracciatoDaNotificare(theMnpBitPpbuOutRec);
			log.write("9999","TRACCIATO INVIATO VIA JDBC: "+tracciato);
			tafInfobusDAO.insertRichValidazPpBu(tracciato, new TID().toString());
		}
		else {
			
			// Infobus path: the format controller builds the tracciato, which is sent with the
			// record's request id and event number.
			BitPPBUOutFormatController aFormatController = new BitPPBUOutFormatController();
			tracciato = aFormatController.getTracciato(theMnpBitPpbuOutRec);
			log.write("9999","TRACCIATO INVIATO VIA INFOBUS: "+tracciato);
		
			InfobusHandler ibHandler = new InfobusHandler();
			ibHandler.notificaBITPPBU(tracciato, theMnpBitPpbuOutRec.getIdRichiestaDbc(), 
					theMnpBitPpbuOutRec.getEventoDbc().intValue());
		}

	
	}
	
	/**
	 * Metodo per inserimento del messaggio in coda.
	 * 
	 * @see mnp.systemcontroller.eventhandler.AbstractEventHandler#retryQueueSend(java.lang.Long, int)
	 */
	@Override
	public void retryQueueSend(Long uniqueId, int notificationType) throws UnsupportedOperationException, Exception{
		String processType = null;
		// Missing records raise an exception; otherwise the flag is set back to 1 so
		// processHandleMessage will act on the queued message again.
		MnpBitPpbuOutRec theMnpBitPpbuOutRec = mnpBitPpbuOutRecDAO.findById(uniqueId);
		
		if (theMnpBitPpbuOutRec == null){
			throw new Exception("ERRORE DURANTE retryQueueSend, LA NOTIFICA DONOR UNIQUE_ID :"
					+uniqueId+" NON ESISTE SUL DB");
		}
		
		// Scodo il messaggio
        theMnpBitPpbuOutRec.setDaScodare(new Long(1));
        mnpBitPpbuOutRecDAO.merge(theMnpBitPpbuOutRec);

		// Colloco di nuovo il messaggio in coda	
		try {
			// The process type is derived again from the request id through BoFactory; if no
			// process matches, the error is logged and rethrown after the flag 1 merge has already
			// been issued.
			processType = BoFactory.getMacroProcessType(theMnpBitPpbuOutRec.getIdRichiestaDbc());
		} catch (NonExistantProcessException ex) {
			log.write("9999","LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI "+
					"BUSINESS RECIPIENT O DONOR VIRTUALE, ID_RICHIESTA: "+
					theMnpBitPpbuOutRec.getIdRichiestaDbc());
			throw ex;
		}
        
        inserisciInCoda(theMnpBitPpbuOutRec,processType);
        log.write("0046","MessageQueueBITOut");
	}
	
	/**
	 * Metodo di recupero della coda
	 * 
	 * @see mnp.systemcontroller.eventhandler.AbstractEventHandler#recuperoQueue()
	 */
	@Override
	public void recuperoQueue() throws UnsupportedOperationException, Exception{
		// Queues again the records still at flag 1, leaving their flag as it is.
		recuperaMessaggi(1);
	}
	
	// -------------
	// Metodi privati
	// -------------

	/**
	 * inserisce in coda il messaggio
	 * 
	 * @param aMnpBitPpbuOutRec
	 * @param processType
	 */
	private void inserisciInCoda(MnpBitPpbuOutRec aMnpBitPpbuOutRec,String processType) throws Exception{
       // Colloco in coda la notifica
       NotificationMessage message=null;
       		
	   // The message carries the unique id, the fixed codes 12 and 22, and the process type;
	   // processHandleMessage reads back the unique id and the process type.
	   message = creaUniqueIdNotificationMessage(
			   aMnpBitPpbuOutRec.getUniqueId(),12,22,processType);
	
	   inserisciNotificaInCoda(message);
	}
		
	/**
	 * Invia la notifica via JDBC o infobus
	 * 
	 * @param aMnpBitPpbuOutRec
	 * @throws IBSendException
	 * @throws InfobusHandlerException
	 * @throws Exception
	 */
	private void sendToIB(MnpBitPpbuOutRec aMnpBitPpbuOutRec)
			throws IBSendException, InfobusHandlerException, Exception {
		String idRichiesta=aMnpBitPpbuOutRec.getIdRichiestaDbc();
	   
        // Integer.parseInt throws NumberFormatException on a non-numeric value; this call sits
        // outside the try block, so that failure skips the error logging below.
        int tipoSpedizione=Integer.parseInt(aMnpBitPpbuOutRec.getTipoSpedizione());
        
        String tracciato = null;

	    try
		{
	    	// Same JDBC-or-Infobus choice as retryIBSend; success is logged with code 0012.
	    	if (Resources.DB_RICHVALIDAZ_PPBU_ENABLED()){
				
				tracciato = BitXAO.creaTracciatoDaNotificare(aMnpBitPpbuOutRec);
				tafInfobusDAO.insertRichValidazPpBu(tracciato, new TID().toString());
			} else {
	    	
		    	BitPPBUOutFormatController aFormatController = new BitPPBUOutFormatController();
		    	tracciato = aFormatController.getTracciato(aMnpBitPpbuOutRec);
		    	InfobusHandler ibHanlder = new InfobusHandler();
		    	ibHanlder.notificaBITPPBU(tracciato,idRichiesta,
		    			aMnpBitPpbuOutRec.getEventoDbc().intValue());
			}

	    	log.write("0012","BIT NOTIFICA PPBU OUT XML :["+tracciato+"]");
		}
		catch (IBSendException ibse)
		{
			// Each failure type gets its own log code (0014, 0010 or 9999) with the tracciato,
			// which is null if the failure came before it was built; the exception is then
			// rethrown.
			log.write("0014","BIT NOTIFICA PPBU OUT XML :["+tracciato+"]");
			throw ibse;
		}
		catch (InfobusHandlerException e)
		{
			log.write("0010","BIT NOTIFICA PPBU OUT XML :["+tracciato+"]");
			throw e;
		}
		catch (Exception e)
		{
			log.write("9999","ERRORE BIT NOTIFICA PPBU OUT XML :["+tracciato+"]");
			throw e;
		}
	}
	
	/**
	 * Rimette in coda i messaggi con il valore di da scodare indicato
	 * 
	 * @param daScodare
	 * @throws Exception
	 */
	private void recuperaMessaggi(int daScodare) throws Exception{
	    UserTransaction uTX=null;
        
	    MnpBitPpbuOutRec aMnpBitPpbuOutRec=null;
	    Iterator iterMessage=null;
	    String processType=null;
	    
	    // Ricerca il messaggio 
	    List messaggiRecuperati = mnpBitPpbuOutRecDAO.findByProperty("daScodare", new Long(daScodare));
	   
	    // The number of rows found is logged before the loop, so an empty result logs zero and
	    // queues nothing.
	    log.write("9999","MESSAGGI DA RECUPERARE DALLA TABELLA MNP_BIT_PPBU_OUT_REC : "+messaggiRecuperati.size());
	    iterMessage=messaggiRecuperati.iterator();

	    // Inserisce in coda
		while (iterMessage.hasNext()){
	    	try {

					aMnpBitPpbuOutRec=(MnpBitPpbuOutRec)iterMessage.next();
				// Each record gets its own user transaction, so a failure on one record does not
				// stop the others.
				uTX = mnp.database.UserTransactionUtility.beginUserTransaction();

					// For flag 3 the reset to 1 happens inside the transaction, together with the
					// queue insert, before the transaction ends with true.
					if (daScodare == 3) {
						// Scodo il messaggio
						aMnpBitPpbuOutRec.setDaScodare(new Long(1));
						mnpBitPpbuOutRecDAO.merge(aMnpBitPpbuOutRec);
					}
					
					try {
						// For example, with three parked rows where the second has a request id
						// that matches no process: the first and third are reset and queued, while
						// the second's transaction ends with false and the loop goes on to the
						// third.
						processType = BoFactory.getMacroProcessType(aMnpBitPpbuOutRec.getIdRichiestaDbc());
					} catch (NonExistantProcessException ex) {
						log.write("9999","LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI "+
								"BUSINESS RECIPIENT O DONOR VIRTUALE, ID_RICHIESTA: "+
								aMnpBitPpbuOutRec.getIdRichiestaDbc());
						throw ex;
					}

		            inserisciInCoda(aMnpBitPpbuOutRec,processType);
		            		        
		            log.write("0046","MessageQueueBITOut");
	        	
	        	mnp.database.UserTransactionUtility.endUserTransaction(uTX,true);
	    	} catch (Throwable ex) {
	    		// Throwable is caught so that even errors are logged with the unique id and the
	    		// loop continues with the next record.
	    		log.write("9999","ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE "+daScodare+
	    				", UNIQUE_ID : "+aMnpBitPpbuOutRec.getUniqueId());
	    		ex.printStackTrace();
	    		mnp.database.UserTransactionUtility.endUserTransaction(uTX,false);
	    	}
	    }    
	}
}
