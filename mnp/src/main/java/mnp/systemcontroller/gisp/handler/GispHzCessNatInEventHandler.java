package mnp.systemcontroller.gisp.handler;

import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.homezone.HzGispInDAO;
import mnp.database.hb.dao.homezone.HzGispScartiInDAO;
import mnp.database.hb.dto.homezone.HzGispIn;
import mnp.database.hb.dto.homezone.HzGispScartiIn;
import mnp.exception.controller.RuleException;
import mnp.exception.infobus.IBSendException;
import mnp.log.ProcessLogger;
import mnp.manager.homezone.RequestManagerHZ;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.gisp.formatcontroller.HzCessInFormatController;
import mnp.utility.Func;

/**
 * Handles GISP home zone natural cessation flows, from storing the inbound Infobus record, through
 * queueing its id, to processing it when dequeued.
 */
public class GispHzCessNatInEventHandler extends AbstractEventHandler {

	private ProcessLogger log;
	private HzGispInDAO hzGispInDAO;
	private HzGispScartiInDAO hzGispScartiInDAO;
	private static String SystemProvider_GISP_DESC = "GISP";
	private static final String SELECTOR_CESSAZIONE_NATURALE_HZ ="richiestaCessNatHZ";

	public GispHzCessNatInEventHandler(ProcessLogger log) {
		this.hzGispInDAO = new HzGispInDAO();
		this.hzGispScartiInDAO = new HzGispScartiInDAO();
		this.log = log;
	}

	public void processAcqIbEvent(int event,
			IBFlowInWrapper wrapper) throws UnsupportedOperationException, Exception {
	
		// Return values to define the outbound queue onto the Infobus
		
		int retCode = 2;
		// 1 means a valid flow. A rejected flow saved to the rejects table keeps 2, as the Infobus
		// reply has no separate code for discards, and a blocking failure throws.
		int esitoFormat = -1;
		HzGispIn hzGispIn = null;
		HzGispScartiIn hzGispScartiIn = null;
		HzCessInFormatController inFormatController = new HzCessInFormatController();
		try {
			//Verifica validità tracciato
			esitoFormat = inFormatController.checkTracciato(wrapper.getTracciato());
			
			//Se il tracciato è corretto
			if (esitoFormat == 1) {
				//Prepara l'oggetto
				hzGispIn = (HzGispIn)inFormatController.getFormattedFlowInput();
				// DA_SCODARE 1 marks a stored row as waiting to be processed. recuperoQueue
				// requeues every row still at 1, and processHandleMessage only acts on rows at 1.
				hzGispIn.setDaScodare(new Long(1));
				hzGispIn.setIdSystem(wrapper.getIdSystem());
				hzGispIn.setIdReqInfobus(wrapper.getTid());
				hzGispIn.setTipoServizio(wrapper.getIdService());
				
				//Salva l'oggetto nella gisp_in
				try{
					hzGispInDAO.save(hzGispIn);
					//Fine salva l'oggetto nella gisp_in
				} catch(Exception ex){
					//Log su registro ed esco subito
					log.write("9999","IMPOSSIBILE SALVARE NELLA TABELLA HZ_GISP_IN" + ex.toString());
					//Fine Log su registro ed esco subito
					logIBAction(wrapper.getTid(),wrapper.getIdSystem(), new StringBuffer().append(hzGispIn.getPrefissoDn()).append(hzGispIn.getNumeroDn()).toString(), ActionLogMapping.RicezioneNotificaInfobus,false);
					throw ex;
				}
				
				//Prepara per l'inserimento nella coda
				try{
                   // Reached only after the save succeeded. A failed save rethrows before anything
                   // is queued.
                   inserisciCodaInHZ(hzGispIn.getUniqueId(), SELECTOR_CESSAZIONE_NATURALE_HZ);
				} catch(Exception e) {
					log.write("9999","IMPOSSIBILE INSERIRE NELLA CODA DI INGRESSO DEL SISTEMA "+SystemProvider_GISP_DESC+" " + e.toString());
					logIBAction(wrapper.getTid(),wrapper.getIdSystem(), new StringBuffer().append(hzGispIn.getPrefissoDn()).append(hzGispIn.getNumeroDn()).toString(), ActionLogMapping.RicezioneNotificaInfobus,false);
					throw e;
				}
				//fine Prepara per l'inserimento nella coda
				
				//Log ricezione notifica
				logIBAction(wrapper.getTid(),wrapper.getIdSystem(), new StringBuffer().append(hzGispIn.getPrefissoDn()).append(hzGispIn.getNumeroDn()).toString(), ActionLogMapping.RicezioneNotificaInfobus, true);
				//Fine log ricezione notifica
				retCode = 1;
			}
			//Fine Se il tracciato è corretto
			
			//Altrimenti se bisogna scartare il record
			else if (esitoFormat == 0){
				hzGispScartiIn = (HzGispScartiIn)inFormatController.getRejectedFlowInput();
				hzGispScartiIn.setSystemId(wrapper.getIdSystem());
				hzGispScartiIn.setIdReqInfobus(wrapper.getTid());
				hzGispScartiIn.setTipoServizio(wrapper.getIdService());
				
				//salva l'oggetto nella tabella hz_gisp_scarti_in
				try{
					hzGispScartiInDAO.save(hzGispScartiIn);
				} catch(Exception ex){
					//Log e blocco immedito
					log.write("9999","IMPOSSIBILE SALVARE NELLA TABELLA HZ_GISP_SCARTI_IN " + ex.toString());
					logIBAction(wrapper.getTid(),wrapper.getIdSystem(), new StringBuffer().append(hzGispScartiIn.getPrefissoDn()).append(hzGispScartiIn.getNumeroDn()).toString(), ActionLogMapping.RicezioneNotificaInfobus,false);
					throw ex;
				}
				//fine salva l'oggetto nella hz_gisp_scarti_in
				
				//Log sul file di log
				log.write("9999","HOME ZONE - TRACCIATO XML PROVENIENTE DA " + SystemProvider_GISP_DESC.toUpperCase() + " NON VALIDO - CODICE ERRORE: " + hzGispScartiIn.getCodiceErrore());
				log.write("9999", "RECORD SCARTATO : " + Func.getFieldDescription(hzGispScartiIn));
				//Fine Log sul file di log
				
				//Log ricezione notifica
				logIBAction(wrapper.getTid(),wrapper.getIdSystem(), new StringBuffer().append(hzGispScartiIn.getPrefissoDn()).append(hzGispScartiIn.getNumeroDn()).toString(), ActionLogMapping.RicezioneNotificaInfobus, true);
				//Fine log ricezione notifica
			}
			else{
				// No DN is logged because no object was built from the flow.
				logIBAction(wrapper.getTid(),wrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaInfobus,false);
				throw new Exception(); //problemi bloccanti durante il trattamento
			}
		} catch(Exception ex){
			// Every exception from the try, including ones already logged at the save or queue
			// step, records a further failed action here before being rethrown.
			System.out.println("Errore durante l'elaborazione della richiesta");
			ex.printStackTrace();
			logIBAction(wrapper.getTid(),wrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaInfobus,false);
			throw ex; //rilancio l'eccezione per il blocco della processazione
		}
		
		/* Assign different values to retCode in order to change
		their actions through the framework */
		
		wrapper.setEsito(Integer.toString(retCode));
	}
	
	
	 private void inserisciCodaInHZ(Long uniqueId, String selector) throws Exception {
	        
	        //costruisco il messaggio di notifica da inserire in coda
	        UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
	        // The message carries only the id. The receiving side reloads the row from HZ_GISP_IN
	        // by it.
	        messaggio.setUnique_id(uniqueId.toString());
	        messaggio.setSystemProvider(90);
	        messaggio.setNotificationType(String.valueOf(9));

	        try {
	            inserisciNotificaInCoda(messaggio,selector);
	            log.write("0046", "GISP_IN CON UNIQUEID:" + uniqueId);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	            log.write("0041", e.toString());
	            //Log del tipo di messaggio di cui e' fallita la scrittura nella coda
	            log.write("0040", messaggio.getNotificationType());
	            log.write("9999","FINE ACQUIZIONE MESSAGGIO DA GISP CON ERRORI"+uniqueId.toString());

	            throw e;
	        }
	    }
	
	public void processHandleMessage(NotificationMessage messaggio, boolean fuoriFinestreTemporali) throws UnsupportedOperationException , Exception {
		// A non-numeric notification type or unique id throws NumberFormatException before any
		// lookup.
		int notificationtype = Integer.parseInt(messaggio.getNotificationType());
		UniqueIdNotificationMessage uniqueIdMessage = (UniqueIdNotificationMessage)messaggio;
		Long uniqueId = new Long(uniqueIdMessage.getUnique_id());
		HzGispIn hzGispIn=hzGispInDAO.findById(uniqueId);
		int da_scodare=hzGispIn.getDaScodare().intValue();
		
		switch (da_scodare) {
        case 1:
            if (fuoriFinestreTemporali) {
                // se fuori fascia oraria...
                hzGispIn.setDaScodare(new Long(3));
                hzGispInDAO.merge(hzGispIn) ;
                //gli trasformo la scodare in una da messaggiare in attesa della finestra oraria
                log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI - UNIQUE_ID: "+hzGispIn.getUniqueId());
                
            } else {
                try {
                    this.processaRichiestaHZ(messaggio);
                } catch (IBSendException ibe) {
                	
                	log.write("5903", "TIPO_NOTIFICA = ["+notificationtype+"]");
                    throw new IBSendException("Messaggio reinserito in coda perchè "+ ibe.toString());
                }
                catch (RuleException re ) {
                	
                	log.write("5902", "TIPO_NOTIFICA = ["+notificationtype+"]");
                    throw new RuleException("Messaggio reinserito in coda perchè le regole di" +
                    "precedenza " +
                    "non sono " +
    				"rispettate");	
        	    }
                catch (Throwable th) {
                	
                	th.printStackTrace();
                	throw new Exception(th);
               
    				}
    					
            }

            break;
        case 3: 
    		log.write("0078", "GISP - RICHIESTA DI CESSAZIONE - UNIQUE_ID: "+hzGispIn.getUniqueId());
            break;
         case 0: 
    		log.write("0078", "GISP - RICHIESTA DI CESSAZIONE - UNIQUE_ID: "+hzGispIn.getUniqueId());
            break;    
        default:
        	throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO, " +
        											"DA_SCODARE :"+da_scodare);
		}
		
		
		
	}
	
	private void processaRichiestaHZ(NotificationMessage messaggio) throws Exception{
		String uniqueId=((UniqueIdNotificationMessage)messaggio).getUnique_id();
		HzGispIn hzGispIn = new HzGispIn();
		Long uniqueIdLong = new Long(uniqueId);
		int da_scodare=-1;
		try{
			// 1. Scarica l'oggetto dal database
			hzGispIn=hzGispInDAO.findById(uniqueIdLong);
			
			//	 2. Controllare il valore di HZ_GISP_IN.DA_SCODARE
			da_scodare=hzGispIn.getDaScodare().intValue();
			
			switch(da_scodare){
			case 0:
				
				// scartare l’evento
		    	log.write("0078", hzGispIn.getIdReqInfobus());
		    	// Rows already at 0 or 3 are discarded and left at 3.
		    	hzGispIn.setDaScodare(new Long(3));
		    	hzGispInDAO.save(hzGispIn);
				break;
				
			  case 3:
				// scartare l’evento
			    log.write("0078", hzGispIn.getIdReqInfobus());
			    hzGispIn.setDaScodare(new Long(3));
			    hzGispInDAO.save(hzGispIn);
				break;	
			 case 1:// procedere
				 	// Set to 0 and saved before the request is advanced, so a second delivery of
				 	// the same id lands in case 0 and is discarded instead of being acquired
				 	// twice.
				 	hzGispIn.setDaScodare(new Long(0));
		        	hzGispInDAO.save(hzGispIn);
		        	
		        	//Avanza la richiesta in stato acquisita
                    Long idRichiesta = RequestManagerHZ.avanzaStatoInAcquisita(hzGispIn, log);

                    //inserisco l'ID della richiesta in RICHIESTE nel record corrente di HZ_GISP_IN
                    hzGispIn.setIdRichiesta(idRichiesta);
                   //E aggiorno il record in DB
                    hzGispInDAO.save(hzGispIn);
                    break;
		        // Any DA_SCODARE other than 0, 1 or 3 is treated as a request not found and fails.
		        default: throw new Exception("Richiesta da acquisire da GISP con idreq_infobus "+
		        										hzGispIn.getIdReqInfobus()+" non esistente sul DB");
			}
        }
     // In caso di errore logga l'errore e rilancia l'eccezione
		catch (Exception e){
			// Only the table name is logged. The original exception is rethrown unchanged.
			log.write("0007", "HZ_GISP_IN");
			throw e;
			}		
		
		
		
	}
	
	public void recuperoQueue() throws Exception {
		UserTransaction uTX = null;
		
		// Only rows still at DA_SCODARE 1 are picked up, that is rows stored but not yet
		// processed.
		List richiesteDaRecuperare = hzGispInDAO.findByProperty("daScodare", new Long(1));
		if (richiesteDaRecuperare == null) {
			log.write("9999", "Non ci sono record da recuperare in HZ_GISP_IN");
		}
		else {
			log.write("9999", "Num. record da recuperare in HZ_GISP_IN: " +richiesteDaRecuperare.size());

			Iterator iter = richiesteDaRecuperare.listIterator();
			HzGispIn hzGispIn = null;
			while (iter.hasNext()) {
				hzGispIn = (HzGispIn)iter.next();
				uTX = null;
				try {
					// Each row gets its own transaction. A failure rolls back that row only, and
					// the loop moves on to the next.
					uTX = UserTransactionUtility.beginUserTransaction();
					
			//		 reinserisco il record nella coda di ingresso
					
			log.write("9999", "Processo UNIQUE_ID :["+hzGispIn.getUniqueId()+"]");
					inserisciCodaInHZ(hzGispIn.getUniqueId(), SELECTOR_CESSAZIONE_NATURALE_HZ);
			UserTransactionUtility.endUserTransaction(uTX, true);
			log.write("9999", "Fine processamento UNIQUE_ID :["+hzGispIn.getUniqueId()+"]");
				}
				catch (Throwable ex) {
					log.write("9999", "Errore nel trattamento del record con UNIQUE_ID :"+hzGispIn.getUniqueId());
					ex.printStackTrace();
					if (uTX != null) UserTransactionUtility.endUserTransaction(uTX, false);
				}
			}
			log.write("9999", "Fine record da recuperare in HZ_GISP_IN");
		}
	}

}
