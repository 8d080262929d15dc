/*
 * Creates, sends and recovers retrieve records for donor ("D"), virtual donor ("V") and virtual
 * recipient ("W") requests. processSingleEvent builds a record from the business request, saves it
 * and queues a notification carrying its unique id. processHandleMessage later loads the record by
 * that id and acts on its daScodare state: 1 pending, 0 done, 3 set aside for time windows. A
 * pending record is sent by REST or Infobus, and the reply states go back to the business object.
 * The recovery and retry methods re-queue or resend stored records by state or id.
 */
package mnp.systemcontroller.gino.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpGinoRetrieveOutDAO;
import mnp.database.hb.dto.MnpGinoRetrieveOut;
import mnp.exception.NonExistantProcessException;
import mnp.exception.UnsupportedProcessException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.proxy.ws.WSRestHandler;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.gino.formatcontroller.GinoRetrieveOutFormatController;
import mnp.utility.Resources;

public class GinoRetrieveOutEventHandler
	extends AbstractEventHandler {
	
	/**
	 * One formatter is shared by every handler instance.
	 */
	private static final GinoRetrieveOutFormatController formatter = new GinoRetrieveOutFormatController();
	private MnpGinoRetrieveOutDAO dao = null;
	
	private ProcessLogger log = null;

	public GinoRetrieveOutEventHandler(ProcessLogger log) {
		this.log = log;
		dao = new MnpGinoRetrieveOutDAO();
	}
	
	/**
	 * The cast must match the macro process type, so a "D" request that is not a RichiestaDonorBO
	 * fails with ClassCastException; every failure is logged and rethrown.
	 */
	public void processSingleEvent(int event, RequestIF requestBO, Object param)
			throws UnsupportedOperationException, Exception {
			
			MnpGinoRetrieveOut retrieve = null;
			NotificationMessage msg = null;
			try {
				String processType = requestBO.getMacroProcessType();
			
				if (processType.equals("D")) {
					retrieve = formatter.formatDTO(((RichiestaDonorBO) requestBO).getDTO());
				} else if (processType.equals("V")) {
					retrieve = formatter.formatDTO(((RichiestaDonorVirtualeBO) requestBO).getDTO());
				} else if (processType.equals("W")) {
					retrieve = formatter.formatDTO(((RichiestaRecipientVirtualeBO) requestBO).getDTO());
				} else {
					log.write("9999", "LA RICHIESTA DI BUSINESS NON E' COMPATIBILE CON IL PROCESSO: " + processType);
					throw new Exception("LA RICHIESTA DI BUSINESS NON E' COMPATIBILE CON IL PROCESSO: " + processType);
				}
			
				log.write("0090", "idRichiesta:" + retrieve.getIdRichiesta());
				// The formatter never sets the unique id, so the notification is built only after
				// save, which is where it is read.
				dao.save(retrieve);
				msg = creaNotificaRetrieve(retrieve, processType);
				inserisciNotificaInCoda(msg);
				log.write("0091", "idRichiesta:" + retrieve.getIdRichiesta());
			} catch (Exception ex) {
					ex.printStackTrace();
					// The record is still null when the failure came before formatting, so the log
					// then shows "null" as the request id.
					String idRichiesta = (retrieve != null) ? retrieve.getIdRichiesta() : null;
					log.write(
					"9999",
					"Impossibile notificare la richiesta:"
					+ idRichiesta
					+ " , exception:"
					+ ex.toString());
					log.write("0092", "idRichiesta:" + idRichiesta);
				throw ex;				
			}
	}	

	/**
	 * Notification type "1" is the code the dispatcher factory maps back to this handler; the
	 * message carries only the unique id, the process type and provider 91.
	 */
	private NotificationMessage creaNotificaRetrieve(
		MnpGinoRetrieveOut retrieve, String processType) {
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
			messaggio.setUnique_id("" + retrieve.getUniqueId());
			messaggio.setNotificationType(Integer.toString(1));
			messaggio.setProcessType(processType);
			messaggio.setSystemProvider(91);
		return messaggio;
	}	
	
	/**
	 * Called with a notification queued by processSingleEvent or inserisciInCoda;
	 * fuoriFinestreTemporali decides whether a pending record is sent now or set aside.
	 */
	public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws Exception {
        UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
        // A non-numeric unique id throws NumberFormatException before any lookup.
        Long uniqueId = new Long(message.getUnique_id());
        String processType = message.getProcessType();
        String processTypeDesc = ProcessMapper.getProcessoByID(processType);
        MnpGinoRetrieveOut mnpGinoRetrieveOut = dao.findById(uniqueId);
        int daScodare = -1;

        
        if (mnpGinoRetrieveOut == null) {
            throw new Exception("LA NOTIFICA NEL PROCESSO " + processTypeDesc +" UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
        }
        
        daScodare = mnpGinoRetrieveOut.getDaScodare().intValue();
        
        // 1 = da scodare, 0 = gia' scodato, 3 = scartato per finestre temporali
        switch (daScodare) {
            case 1 :
                // Records set to 3 are not lost: manageQueueRestoreEvent puts them back to 1 and
                // queues them again.
                if (fuoriFinestreTemporali) {

                    mnpGinoRetrieveOut.setDaScodare(new Long(3));
                    dao.merge(mnpGinoRetrieveOut);
                    log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI NEL PROCESSO " + processTypeDesc + " UNIQUE_ID: " + uniqueId);
                } else {
                
                    RequestIF requestBO = BoFactory.getBusinessRequest(mnpGinoRetrieveOut.getIdRichiesta());
				
                    if (checkRequestForRetrieve(requestBO)) {
                        String tracciato = formatter.getTracciato(mnpGinoRetrieveOut);
                        // The record is marked done and flushed before the external call, so a
                        // second delivery of the same notification falls to case 0 and is only
                        // logged instead of sending twice.
                        mnpGinoRetrieveOut.setDaScodare(new Long(0));
                        mnpGinoRetrieveOut.setDataInvio(new Date());
                        dao.merge(mnpGinoRetrieveOut);
                        dao.flush();

                        // Only the exact value "1" selects REST; any other value, null included,
                        // selects Infobus.
                        Boolean restEnabled = new Boolean("1".equals(Resources.getGINO_RETRIEVE_REST_ENABLED()));
                        if (restEnabled) {
                            // On this path no reply goes through the formatter; the following
                            // merge saves whatever state the record has after the REST call.
                            new WSRestHandler(log).retrieveGino(mnpGinoRetrieveOut);
                        } else {
                            boolean isTIMG = isOperatoreDonatingTIMG(mnpGinoRetrieveOut.getIdRichiesta());
                            InfobusHandler ibHandler = new InfobusHandler();
                            // The stored MSISDN already lacks its first two characters, so
                            // "3456789" passes "3456"; a value shorter than four characters throws
                            // here.
                            String xmlResponse = ibHandler.retrieveGino(tracciato, mnpGinoRetrieveOut.getIdRichiesta(), mnpGinoRetrieveOut.getMsisdn().substring(0,4), isTIMG);
                            log.write("9999", "TRACCIATO INVIATO VIA INFOBUS NEL PROCESSO " + processTypeDesc + " : " + tracciato);
                            log.write("9999", "TRACCIATO RICEVUTO NEL PROCESSO " + processTypeDesc + ": " + xmlResponse);

                            mnpGinoRetrieveOut = formatter.formatDTO(mnpGinoRetrieveOut, xmlResponse);
                        }
                        
                        dao.merge(mnpGinoRetrieveOut);
	
                        // The reply states are handed to the business object of the same type that
                        // passed checkRequestForRetrieve.
                        if (processType.equals("D")) {
                            ((RichiestaDonorBO) requestBO).gestisciGinoResponse(mnpGinoRetrieveOut.getRespRatestate(),
                                                                                mnpGinoRetrieveOut.getRespAststate());
                        } else if (processType.equals("V")) {
                            ((RichiestaDonorVirtualeBO) requestBO).gestisciGinoResponse(mnpGinoRetrieveOut.getRespRatestate(),
                                                                                        mnpGinoRetrieveOut.getRespAststate());
                        } else if (processType.equals("W")) {
                            ((RichiestaRecipientVirtualeBO) requestBO).gestisciGinoResponse(mnpGinoRetrieveOut.getRespRatestate(),
                                                                                            mnpGinoRetrieveOut.getRespAststate());
                        } else {
                            log.write("9999", "LA RICHIESTA DI BUSINESS NON E' COMPATIBILE CON IL PROCESSO: " + processType);
                            throw new Exception("LA RICHIESTA DI BUSINESS NON E' COMPATIBILE CON IL PROCESSO: " + processType);
                        }
                    } else {
                        // A request in the wrong state is closed without sending: timeout 1 and
                        // state 0, so later deliveries are only logged.
                        scartaRetrieve(mnpGinoRetrieveOut);
                    }
                }
                
                break;
            // States 0 and 3 are final for this message: it is logged and nothing is sent.
            case 0:
            case 3:
                log.write("0078", "NOTIFICA DEL PROCESSO " + processTypeDesc + " UNIQUE_ID: " + uniqueId);
                break;
            default:
                throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO!");
        }
    }	

	/**
	 * Marks the record done without sending anything; an unknown unique id makes findById return
	 * nothing and the setter call fails.
	 */
	public void scodaPerRecovery(
		NotificationMessage msg)
		throws Exception {
	
				UniqueIdNotificationMessage message= (UniqueIdNotificationMessage)msg;
				Long uniqueId = new Long(message.getUnique_id());

				MnpGinoRetrieveOut mnpGinoRetrieveOut =
					dao.findById(uniqueId);

				mnpGinoRetrieveOut.setDaScodare(
					new Long(0));
				dao.merge(mnpGinoRetrieveOut);
            
				log.write("9999", "MESSAGGIO SCODATO PER RECOVERY");
	}		

	/**
	 * Re-queues records set aside for time windows (state 3), resetting each to 1 first.
	 */
	public void manageQueueRestoreEvent() throws Exception {
		recuperaMessaggi(3);
	}

	/**
	 * Re-queues records still pending (state 1) without changing their state.
	 */
	public void recuperoQueue()
		throws Exception {

			recuperaMessaggi(1);
	}
	
	/**
	 * Each record runs in its own user transaction, so a failing record rolls back only its own
	 * reset and queueing while the loop goes on to the next one.
	 */
	private void recuperaMessaggi(int daScodare) throws Exception {
		UserTransaction uTX = null;
		MnpGinoRetrieveOut mnpGinoRetrieveOut = null;
		String processType = null;
		
		List messaggiRecuperati = dao.findByProperty("daScodare", new Long(daScodare));
	            
		log.write("9999", "MESSAGGI DA RECUPERARE DALLA TABELLA MNP_GINO_RETRIEVE_OUT : " + messaggiRecuperati.size());
		
		for (Iterator iterMessage = messaggiRecuperati.iterator(); iterMessage.hasNext();) {
			try {
			
				mnpGinoRetrieveOut = (MnpGinoRetrieveOut) iterMessage.next();
				uTX = UserTransactionUtility.beginUserTransaction();
		
				// i messaggi scartati per finestre temporali tornano da scodare
				if (daScodare == 3) {
					mnpGinoRetrieveOut.setDaScodare(new Long(1));
					dao.merge(mnpGinoRetrieveOut);
				}
				
				try {
					// The process type is read again from the request id because the stored record
					// does not hold it; a missing process is logged and rethrown into the outer
					// catch, which rolls back.
					processType = BoFactory.getMacroProcessType (mnpGinoRetrieveOut.getIdRichiesta());
				} catch (NonExistantProcessException ex) {
					log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O DONOR VIRTUALE, ID_RICHIESTA : " + mnpGinoRetrieveOut.getIdRichiesta());
					throw ex;
				}

				inserisciInCoda(mnpGinoRetrieveOut, processType);
				log.write("0046", "MessageQueueGinoOut");
								
				UserTransactionUtility.endUserTransaction(uTX, true);
			} catch (Throwable ex) {
				log.write("9999", "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE " + daScodare + ", UNIQUE_ID : " + mnpGinoRetrieveOut.getUniqueId());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);        			
			}
    	}	    	
	}

	/**
	 * Resends one record by unique id without checking its daScodare or the request state; on the
	 * Infobus path the reply is not applied to the record, and only the send date is updated.
	 */
	public void retryIBSend(Long uniqueId,  int notificationType)
		throws Exception {
		
		String tracciato = null;
		MnpGinoRetrieveOut mnpGinoRetrieveOut = dao.findById(uniqueId);
		
		if (mnpGinoRetrieveOut == null) {
			throw new Exception("ERRORE DURANTE retryIBSend, LA NOTIFICA DONOR UNIQUE_ID :" + uniqueId +
								" NON ESISTE SUL DB");
		}
		
        Boolean restEnabled = new Boolean("1".equals(Resources.getGINO_RETRIEVE_REST_ENABLED()));
        
        if (restEnabled) {
            new WSRestHandler(log).retrieveGino(mnpGinoRetrieveOut);
        } else {

            InfobusHandler ibHandler = new InfobusHandler();
            tracciato = formatter.getTracciato(mnpGinoRetrieveOut);
            log.write("9999", "TRACCIATO INVIATO VIA INFOBUS: " + tracciato);
            boolean isTIMG = isOperatoreDonatingTIMG(mnpGinoRetrieveOut.getIdRichiesta());
            ibHandler.retrieveGino(tracciato, mnpGinoRetrieveOut.getIdRichiesta(), mnpGinoRetrieveOut.getMsisdn().substring(0,4), isTIMG);
        }
        
		mnpGinoRetrieveOut.setDataInvio(new Date());
		dao.merge(mnpGinoRetrieveOut);
	}	

	/**
	 * Forces the record back to pending and queues a new notification; it opens no transaction of
	 * its own.
	 */
	public void retryQueueSend(Long uniqueId, int notificationType) throws Exception {
		MnpGinoRetrieveOut mnpGinoRetrieveOut = dao.findById(uniqueId);
		String processType = null;
	
		if (mnpGinoRetrieveOut == null) {
			throw new Exception("ERRORE DURANTE retryQueueSend, LA NOTIFICA DONOR UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
		}

		mnpGinoRetrieveOut.setDaScodare(new Long(1));    	
		dao.merge(mnpGinoRetrieveOut);

		try {
			processType = BoFactory.getMacroProcessType (mnpGinoRetrieveOut.getIdRichiesta());
		} catch (NonExistantProcessException ex) {
			log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O DONOR VIRTUALE, ID_RICHIESTA : " + mnpGinoRetrieveOut.getIdRichiesta());
			throw ex;
		}

		inserisciInCoda(mnpGinoRetrieveOut, processType);
		log.write("0046", "MessageQueueGinoOut");
	}	
	
	/**
	 * Builds a notification with the same type 1 and provider 91 as creaNotificaRetrieve, so
	 * processHandleMessage handles both alike.
	 */
	private void inserisciInCoda(MnpGinoRetrieveOut mnpGinoRetrieveOut, String processType) throws Exception {
		NotificationMessage message = null;
			
		message = creaUniqueIdNotificationMessage
			(mnpGinoRetrieveOut.getUniqueId(),
			 1,
			 91, processType);

		inserisciNotificaInCoda(message);
	}
	
	/**
	 * Picks the check for the request's type; an unknown type throws UnsupportedProcessException
	 * rather than returning false.
	 */
	private final boolean checkRequestForRetrieve(RequestIF request) throws Exception  {
		String processType = request.getMacroProcessType();
		
		if (processType.equals("D")) {
			return checkRequestForRetrieve((RichiestaDonorBO) request);
		} else if (processType.equals("V")) {
			return checkRequestForRetrieve((RichiestaDonorVirtualeBO) request);
		} else if (processType.equals("W")) {
			return checkRequestForRetrieve((RichiestaRecipientVirtualeBO) request);
		} else {
			throw new UnsupportedProcessException("Tipo processo sconosciuto: " + processType);
		}		
	}	

	protected final boolean checkRequestForRetrieve(RichiestaDonorBO richiestaDonor) throws Exception {

		int codContrPIC = -1;
		
		// A null control code throws here instead of failing the check.
		codContrPIC = (richiestaDonor.getDTO().getCodControlloPresaincarico()).intValue();
		
		// stato 1 e codice di controllo presa in carico non bloccante
		return ((richiestaDonor.getDTO().getStato().intValue() == 1)
				&& (codContrPIC != 3)
				&& (codContrPIC != 6)
				&& (codContrPIC != 7)
				&& (codContrPIC != 8)
				&& (codContrPIC != 8));
	}	
		
	/**
	 * Virtual requests pass on state 1 alone, with no control-code check.
	 */
	private final boolean checkRequestForRetrieve(
		RichiestaRecipientVirtualeBO recipientVirtualeBO) {

		return (recipientVirtualeBO.getDTO().getStato().intValue() == 1);
	}

	private final boolean checkRequestForRetrieve(
		RichiestaDonorVirtualeBO donorVirtualeBO) {

		return (donorVirtualeBO.getDTO().getStato().intValue() == 1);
	}	

	private final void scartaRetrieve(MnpGinoRetrieveOut retrieve) throws Exception {
		
		log.write("9999", "LA RICHIESTA NON SI TROVA NELLO STATO ADEGUATO PER LA RETRIEVE");
			
		retrieve.setRespTimeout(new Long(1));
		retrieve.setDaScodare(new Long(0));
		
		dao.merge(retrieve);
	}

	/**
	 * Returns false only when the donating operator is "COOP" and flagEsp is 1; "TIMG", any other
	 * operator, "COOP" with flagEsp 0, or an unknown process type (operator left empty) all give
	 * true.
	 */
	private boolean isOperatoreDonatingTIMG(String idRichiesta) throws Exception {
		String operatoreDonating = "";
		int flagEsp = -1;
		
		RequestIF request =	BoFactory.getBusinessRequest(idRichiesta);
	    
		if ("D".equals(request.getMacroProcessType())) {
			RichiestaDonorBO donorBO = ((RichiestaDonorBO)BoFactory.getBusinessRequest(idRichiesta));
			operatoreDonating = donorBO.getDTO().getCodiceOperatoreDonEff();
			flagEsp = (donorBO.getDTO().getFlagEsp()).intValue();
		} else if ("V".equals(request.getMacroProcessType())) {
			RichiestaDonorVirtualeBO donorVirtBO = ((RichiestaDonorVirtualeBO)BoFactory.getBusinessRequest(idRichiesta));
			operatoreDonating = donorVirtBO.getDTO().getCodiceOperatoreDonating();
			flagEsp = (donorVirtBO.getDTO().getFlagEsp()).intValue();
		} else if ("W".equals(request.getMacroProcessType())) {
			RichiestaRecipientVirtualeBO recVirtBO = ((RichiestaRecipientVirtualeBO)BoFactory.getBusinessRequest(idRichiesta));
			operatoreDonating = recVirtBO.getDTO().getCodiceOperatoreDonating();
			flagEsp = (recVirtBO.getDTO().getFlagEsp()).intValue();
		} 
		
		if ("TIMG".equals(operatoreDonating)) {
			return true;
		} else if ("COOP".equals(operatoreDonating) && flagEsp == 1) {
			return false;
		} else {
			return true;
		}

	}    
}
