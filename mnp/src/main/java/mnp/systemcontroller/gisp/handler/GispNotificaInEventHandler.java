/*
 * Receives activation and cessation notifications from GISP, either as an infobus trace
 * (processAcqIbEvent) or a SOAP request (processAcqSoapEvent), and checks them with
 * GispNotificaInFormatController. A valid notification is saved in MNP_GISP_NOTIFICA_IN with
 * daScodare 1 and its unique id is queued under a selector chosen by process type and event type;
 * a rejected one is saved in the rejects table. processHandleMessage later reloads the record by
 * unique id, dispatches on daScodare and process type, and writes back the new daScodare: 0
 * handled, 3 dequeued outside time windows, 4 waiting. checkWaitingEvent moves records at 4 back
 * to 1 and requeues them, and recuperoQueue requeues records still at 1, each record in its own
 * user transaction.
 */
package mnp.systemcontroller.gisp.handler;

import selvotec.soa.notifygispevent.x20230406.NotifyGispEventRequest;
import selvotec.soa.notifygispevent.x20230406.NotifyGispEventResponse;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpEsitoAttCessDAO;
import mnp.database.hb.dao.MnpGispNotificaInDAO;
import mnp.database.hb.dao.MnpGispScartoNotificaInDAO;
import mnp.database.hb.dto.MnpEsitoAttCess;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGispNotificaIn;
import mnp.database.hb.dto.MnpGispScartoNotificaIn;
import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.OperatoreDonatingInterno;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.objects.map.GispStateManager;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.gisp.formatcontroller.GispNotificaInFormatController;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.Resources;

/**
 * Handler degli eventi di notifica di attivazione/cessazione provenienti dal GISP
 */
public class GispNotificaInEventHandler extends AbstractEventHandler{

	/**
	 * Logger shared by every method; it is passed on to the business objects when they change a
	 * request's state.
	 */
	private ProcessLogger log; 	
	/**
	 * DAO for the accepted notifications, whose daScodare column drives dequeueing, waiting and
	 * recovery.
	 */
	private MnpGispNotificaInDAO dao;
	private MnpGispScartoNotificaInDAO scartoDao;
	private MnpEsitoAttCessDAO esitoAttCessDao;
	/**
	 * Queue selectors returned by getSelector; each one names the kind of event the queued message
	 * carries.
	 */
	private static final String SELECTOR_ATTIVAZIONE = "notificaAttivazione";
	private static final String SELECTOR_CESSAZIONE = "notificaCessazione";
	private static final String SELECTOR_CESSAZIONE_PORTING = "notificaCessazionePorting";
	

	/**
	 * Creates its own DAO instances, so a handler needs only the logger to work.
	 */
	public GispNotificaInEventHandler(ProcessLogger log){
		this.log = log;
		this.dao = new MnpGispNotificaInDAO();
		this.scartoDao = new MnpGispScartoNotificaInDAO();
		this.esitoAttCessDao = new MnpEsitoAttCessDAO();
	}

	/**
	 * Infobus entry point: saves and queues a valid trace or saves a rejected one, and records the
	 * infobus action as successful only on the valid path.
	 */
	@Override
	public void processAcqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper) throws UnsupportedOperationException, Exception {
		
		try
		{
			log.write("0093", "NOTIFICA DI ATTIVAZIONE/CESSAZIONE DA GISP - TRACCIATO: "+ibFlowInWrapper.getTracciato());
			
			GispNotificaInFormatController formatter = new GispNotificaInFormatController();
			
			// The format controller returns 0 for a valid trace and 1 for a formal reject; any
			// other value is treated as inconsistent and raises an exception.
			int esito = formatter.checkTracciato(ibFlowInWrapper.getTracciato());
			
			if (esito==0)
			{
				
				MnpGispNotificaIn notificaAttCess = formatter.getMnpGispNotificaIn();
				// daScodare 1 marks the record as waiting to be consumed from the queue;
				// processHandleMessage and recuperoQueue both select on this value.
				notificaAttCess.setDaScodare(new Long(1L));
				dao.save(notificaAttCess);
				log.write("0095", "MNP_GISP_NOTIFICA_IN - UNIQUE_ID:"+notificaAttCess.getUniqueId());
				String processType;
				try {
					// The macro process type ("V", "W" or "K" in the code below) decides both the
					// queue selector and how processHandleMessage will treat the message. A
					// request that cannot be mapped is logged and the exception is rethrown, which
					// reaches the outer catch.
					processType = BoFactory.getMacroProcessType(notificaAttCess.getIdRichiesta());
				} catch (NonExistantRequestException e) {
					log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT O DONOR VIRTUALE, ID_RICHIESTA : "+notificaAttCess.getIdRichiesta());
					throw e;
				}
				
				// The queued message carries only the unique id and process type; the consumer
				// reloads the full record from the table by that id.
				NotificationMessage message = this.creaUniqueIdNotificationMessage(notificaAttCess.getUniqueId(), 6, 90, processType);
				// getSelector throws for an unhandled pair of process type and event, for example
				// "W" with "083", so such a notification is saved but never queued.
				this.inserisciNotificaInCoda(message, getSelector(processType, notificaAttCess.getTipoEvento()));
				log.write("0046", "MessageQueueGispIn - UNIQUE_ID:"+notificaAttCess.getUniqueId());
				
				this.logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), notificaAttCess.getIdRichiesta(), ActionLogMapping.RicezioneNotificaInfobus, true);
				
			}
			else if (esito==1)
			{
				// Formal-check failure: the trace is stored in the rejects table and the infobus
				// action is logged as failed with no request id.
				log.write("9999", "NOTIFICA DI ATTIVAZIONE/CESSAZIONE DA GISP SCARTATA PER CONTROLLI FORMALI, TRACCIATO :"+ibFlowInWrapper.getTracciato());
				MnpGispScartoNotificaIn scartoAttCessIn = formatter.getMnpGispScartoNotificaIn();
				scartoDao.save(scartoAttCessIn);
				log.write("0095", "MNP_GISP_SCARTO_NOTIFICA_IN - UNIQUE_ID:"+scartoAttCessIn.getUniqueId());
				
				this.logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaInfobus, false);
			}
			else
			{
				throw new Exception("Errore durante il processamento del tracciato di notifica di attivazione/cessazione, esito inconsistente : "+esito);
			}
			
		}
		catch(Exception ex)
		{
			// Every failure, including an inconsistent esito, is logged with the TID and trace,
			// recorded as a failed infobus action, and then rethrown to the caller.
			log.write("0096", " TID "+ibFlowInWrapper.getTid()+" "+ibFlowInWrapper.getTracciato());
			this.logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaInfobus, false);
			throw ex;
		}
		
	}
	
	
	/**
	 * SOAP entry point with the same flow as processAcqIbEvent, but it logs no infobus action and
	 * reports the outcome in the response: "OK" when the notification is queued, "KO" with the
	 * reject reason when it fails the formal checks.
	 */
	public NotifyGispEventResponse processAcqSoapEvent(NotifyGispEventRequest body, String tracciato) throws Exception {

		GispNotificaInFormatController formatter = new GispNotificaInFormatController();
		NotifyGispEventResponse response = new NotifyGispEventResponse();
		
		// Parsing del tracciato di notifica di attivazione/cessazione
		int esito = formatter.checkTracciatoSoap(body, tracciato);
		if (esito == 0) {
			
			MnpGispNotificaIn notificaAttCess = formatter.getMnpGispNotificaIn();
			notificaAttCess.setDaScodare(1L);
			dao.save(notificaAttCess);
			log.write("0095", "MNP_GISP_NOTIFICA_IN - UNIQUE_ID:" + notificaAttCess.getUniqueId());

			// Acquisizione del tipo di processo da associare al messaggio che sarà inserito in coda
			String processType;
			try {
				processType = BoFactory.getMacroProcessType(notificaAttCess.getIdRichiesta());
			} catch (NonExistantRequestException e) {
				log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT O DONOR VIRTUALE, ID_RICHIESTA : "+notificaAttCess.getIdRichiesta());
				throw e;
			}

			NotificationMessage message = this.creaUniqueIdNotificationMessage(notificaAttCess.getUniqueId(), 6, 90, processType);
			
			this.inserisciNotificaInCoda(message, getSelector(processType, notificaAttCess.getTipoEvento())); 
			log.write("0046", "MessageQueueGispIn - UNIQUE_ID:" + notificaAttCess.getUniqueId());
			
			response.setCodiceAck("OK");
			
		} else if (esito == 1) {
		
			log.write("9999", "NOTIFICA DI ATTIVAZIONE/CESSAZIONE DA GISP SCARTATA PER CONTROLLI FORMALI, TRACCIATO :" + tracciato);
			MnpGispScartoNotificaIn scartoAttCessIn = formatter.getMnpGispScartoNotificaIn();
			scartoDao.save(scartoAttCessIn);
			log.write("0095", "MNP_GISP_SCARTO_NOTIFICA_IN - UNIQUE_ID:" + scartoAttCessIn.getUniqueId());
			
			response.setCodiceAck("KO");
			// The reject reason stored by the format controller becomes the acknowledgement
			// description sent back to GISP.
			response.setDescrAck(scartoAttCessIn.getCausaleScarto());
			
		}
		else 
			throw new Exception("Errore durante il processamento del tracciato di notifica di attivazione/cessazione, esito inconsistente : " + esito);
		
		return response;
	}
	
	
	/**
	 * Queue consumer. msg must be a UniqueIdNotificationMessage whose unique id matches a saved
	 * notification, because the cast and the lookup assume it.
	 */
	@Override
	public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws UnsupportedOperationException, Exception {
		UniqueIdNotificationMessage uniqueIdMessage = (UniqueIdNotificationMessage)msg;
		Long uniqueId  = new Long(uniqueIdMessage.getUnique_id());
		MnpGispNotificaIn notificaAttCess = (MnpGispNotificaIn) dao.findById(uniqueId);
		
		// daScodare records how far the notification has gone; only state 1 triggers business
		// processing here.
		int daScodare = notificaAttCess.getDaScodare().intValue();
		
		
		switch(daScodare)
		{
			// States 0 (already handled) and 3 (dequeued outside time windows) are only logged, so
			// a duplicate delivery of the same message has no further effect.
			case 0: 
			case 3:
				log.write("0078", "GISP - RISPOSTA DI ATTIVAZIONE/CESSAZIONE - UNIQUE_ID: "+uniqueId);	
			break;
			
			case 1:
				
				// Il messaggio viene scodato ma non gestito se si trova fuori finestre temporali sospensive
				if (fuoriFinestreTemporali) {
					// Outside the suspension time windows the message is consumed without
					// processing and parked in state 3; recuperoQueue selects only state 1, so it
					// does not pick these up again.
					notificaAttCess.setDaScodare(new Long(3L));
					dao.merge(notificaAttCess);
					log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI - UNIQUE_ID: "+uniqueId);
					break;
					
				}
				
				log.write("9999", "PROCESS TYPE: " + uniqueIdMessage.getProcessType());
				
				Long dequeueType;
				// Default result 0: the "K" branch keeps it, so a cessation-porting notification
				// is marked handled once its outcome row is inserted.
				dequeueType = new Long(0);
				if (uniqueIdMessage.getProcessType().equals("V")) {
					
					// Richiesta Donor Virtuale
					dequeueType = gestisciNotificaDonorVirtuale(notificaAttCess);

				} else if (uniqueIdMessage.getProcessType().equals("W")) {
					
					RichiestaRecipientVirtualeBO recipientBO = null;

					recipientBO = new RichiestaRecipientVirtualeBO(notificaAttCess.getIdRichiesta());
					MnpGestRichRecVirt dto = recipientBO.getDTO();
					
					// A recipient request whose recipient is the COOP operator, whose donating
					// operator is TIMG and whose flagEsp is 1 takes the ESP path; every other "W"
					// request takes the ordinary recipient path.
					if ((OperatoreDonatingInterno.OPERATORE_DONATING_COOP.equals(dto.getCodiceOperatoreRecipient()) && 
						(OperatoreDonatingInterno.OPERATORE_DONATING_TIMG.equals(dto.getCodiceOperatoreDonating()) ) 
						&& (dto.getFlagEsp().intValue() == 1))) {
						
						dequeueType = gestisciNotificaRecipientVirtualeESP(notificaAttCess);
						
					} else {
						// Richiesta Recipient Virtuale
						dequeueType = gestisciNotificaRecipientVirtuale(notificaAttCess);
					}
					
				} else if (uniqueIdMessage.getProcessType().equals("K")) {
					
					insertEsitoCessPorting(notificaAttCess);

				} else {
					// Any other process type is rejected; ProcessMapper supplies a readable
					// process name for the error message.
					throw new Exception("PROCESSO " + ProcessMapper.getProcessoByID(uniqueIdMessage.getProcessType()) + " NON GESTITO");
				}

				// The value returned by the handlers (0 handled or 4 waiting) is saved and flushed
				// at once, so checkWaitingEvent can see waiting records.
				notificaAttCess.setDaScodare(dequeueType);

				dao.merge(notificaAttCess);
				dao.flush();
		
			break;
			
			default:	
				throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO, DA_SCODARE :"+daScodare);
		}

	}
	
	
	/**
	 * Checks the recipient request's state against the event type in a fixed order: an active
	 * state means the notification arrived too early and returns 4 so it is retried later, a
	 * transition state moves the request to ceased and returns 0, and an end state only logs and
	 * returns 0. Any other state throws, so daScodare stays at 1.
	 */
	private Long gestisciNotificaRecipientVirtuale(MnpGispNotificaIn notificaAttCess)
		throws Exception 
	{
		RichiestaRecipientVirtualeBO recipientBO = null;
		recipientBO = new RichiestaRecipientVirtualeBO(notificaAttCess.getIdRichiesta());
		
		if (GispStateManager.isActiveState(recipientBO.getDTO().getStato(), "W" ,notificaAttCess.getTipoEvento()))
		{
			log.write("9999", "MESSAGGIO SCODATO PER WAIT APPLICATIVO UNIQUE_ID: "+notificaAttCess.getUniqueId());	
			return new Long(4L);	
		}
		else if (GispStateManager.isTransitionState(recipientBO.getDTO().getStato(), "W" ,notificaAttCess.getTipoEvento()))
		{
			recipientBO.avanzaStatoInCessata(log);
			return new Long(0L);
		}
		else if (GispStateManager.isEndState(recipientBO.getDTO().getStato(), "W" ,notificaAttCess.getTipoEvento()))
		{
			log.write("9999", "LA RICHIESTA "+
					recipientBO.getDTO().getIdRichiesta()+
					" E' IN UNO STATO TERMINALE ["+recipientBO.getDTO().getStato()+"]: "+
					"MESSAGGIO SCODATO - UNIQUE_ID: "+notificaAttCess.getUniqueId());
			return new Long(0L);
		}
		else
		{
			throw new Exception("La Richiesta " + 
					recipientBO.getDTO().getIdRichiesta() + 
					"è in uno stato ["+recipientBO.getDTO().getStato()+"] non gestibile");
		}
	}
	
	/**
	 * Same state order as the recipient case, but the transition step depends on the event: "082"
	 * moves the request to ceased, while any other event marks donating fulfilment, moves the
	 * request to evaded only when no third-party fulfilment is recorded, and then sends the
	 * network-activation notification.
	 */
	private Long gestisciNotificaDonorVirtuale(MnpGispNotificaIn notificaAttCess)
	    throws Exception 
    {
		RichiestaDonorVirtualeBO donorBO = new RichiestaDonorVirtualeBO(notificaAttCess.getIdRichiesta());
		
		if (GispStateManager.isActiveState(donorBO.getDTO().getStato(), "V" ,notificaAttCess.getTipoEvento()))
		{
			log.write("9999", "MESSAGGIO SCODATO PER WAIT APPLICATIVO UNIQUE_ID: "+notificaAttCess.getUniqueId());	
			return new Long(4L);	
		}
		else if (GispStateManager.isTransitionState(donorBO.getDTO().getStato(), "V" ,notificaAttCess.getTipoEvento()))
		{
			if(notificaAttCess.getTipoEvento().equals("082")){
				donorBO.avanzaStatoInCessata(log);
			}else{
				
				donorBO.getDTO().setEspletamentodonating(new Long(1));
				// The if controls only avanzaStatoInEvasa; notificaCcrmPcnAttivatoReteTim on the
				// next line runs in every non-"082" transition.
				if (Func.isNull(donorBO.getDTO().getEspletamentoterzeparti()))
				donorBO.avanzaStatoInEvasa(log);
				donorBO.notificaCcrmPcnAttivatoReteTim(log);
			}
			
			return new Long(0L);
		}
		else if (GispStateManager.isEndState(donorBO.getDTO().getStato(), "V" ,notificaAttCess.getTipoEvento()))
		{
			log.write("9999", "LA RICHIESTA "+
					donorBO.getDTO().getIdRichiesta()+
					" E' IN UNO STATO TERMINALE ["+donorBO.getDTO().getStato()+"]: "+
					"MESSAGGIO SCODATO - UNIQUE_ID: "+notificaAttCess.getUniqueId());
			return new Long(0L);
		}
		else
		{
			throw new Exception("La Richiesta " + 
					donorBO.getDTO().getIdRichiesta() + 
					"è in uno stato ["+donorBO.getDTO().getStato()+"] non gestibile");
		}
    }
	
	// Selettore della coda in base al tipo processo e al tipo evento
	private String getSelector(String processType, String esito) throws Exception {

		// Mapping: "V" with "082" gives cessation, "V" with "083" gives activation, "W" with "081"
		// gives cessation, and "K" with "086" gives cessation porting. Any other pair throws, and
		// the message names only the process type even when the event is what failed to match.
		if (processType.equals("V") && esito.equals("082"))
			return SELECTOR_CESSAZIONE;
		if (processType.equals("V") && esito.equals("083"))
			return SELECTOR_ATTIVAZIONE;
		else if (processType.equals("W") && esito.equals("081"))
			return SELECTOR_CESSAZIONE;
		else if (processType.equals("K") && esito.equals("086"))
			return SELECTOR_CESSAZIONE_PORTING;
		else
			throw new Exception("Tipo processo non gestito: " + ProcessMapper.getProcessoByID(processType));

	}

	
	/**
	 * Retries notifications parked in state 4 by the state handlers: each one is set back to 1 and
	 * requeued inside its own transaction, so a failure rolls back only that record and the loop
	 * goes on.
	 */
	public void checkWaitingEvent() throws Exception 
	{
		UserTransaction utx = null;
		String processType = null;
		List requests = dao.findByProperty("daScodare", new Long(4L));
		
		for (Iterator iter = requests.iterator(); iter.hasNext();) 
		{
			try
			{
				
				MnpGispNotificaIn gispNotificaIn = (MnpGispNotificaIn)iter.next();
				utx = UserTransactionUtility.beginUserTransaction();
				
				// Back in state 1, the requeued message passes the switch in processHandleMessage
				// and the request state is checked again.
				gispNotificaIn.setDaScodare(new Long(1L));
				dao.merge(gispNotificaIn);
				
				try {
					processType = BoFactory.getMacroProcessType(gispNotificaIn.getIdRichiesta());
				} catch (NonExistantRequestException e) {
					log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT O DONOR VIRTAULE, ID_RICHIESTA : "+gispNotificaIn.getIdRichiesta());
					throw e;
				} 
				
				NotificationMessage message = this.creaUniqueIdNotificationMessage(gispNotificaIn.getUniqueId(), 6, 90, processType);
				this.inserisciNotificaInCoda(message, getSelector(processType, gispNotificaIn.getTipoEvento()));
				log.write("0046", "MessageQueueGispIn - UNIQUE_ID:"+gispNotificaIn.getUniqueId());
				
				UserTransactionUtility.endUserTransaction(utx, true);
				
			}
			catch(Exception e)
			{
				e.printStackTrace();
				UserTransactionUtility.endUserTransaction(utx, false);
			}
		}

	}
	
	
	/**
	 * Recovery for records left in state 1, meaning saved but not yet consumed: each one is
	 * requeued in its own transaction, and daScodare stays unchanged so processHandleMessage can
	 * still handle it.
	 */
	@Override
	public void recuperoQueue() throws UnsupportedOperationException, Exception 
	{
		UserTransaction uTX = null;
		String processType = null;
		
		MnpGispNotificaIn notificaAttCess = null;
		
		List richiesteDaRecuperare = dao.findByProperty("daScodare", new Long(1L));
		// A null list is reported as nothing to recover; an empty list goes down the else branch
		// and logs a count of 0.
		if (richiesteDaRecuperare == null) log.write("9999", "Non ci sono record da recuperare in MNP_GISP_NOTIFICA_IN");
		else
		{
			log.write("9999", "Num. record da recuperare in MNP_GISP_NOTIFICA_IN: "+richiesteDaRecuperare.size());
			
			for (int i = 0, n = richiesteDaRecuperare.size(); i < n; i++) 
			{
				try
				{
					notificaAttCess = (MnpGispNotificaIn)richiesteDaRecuperare.get(i);
					uTX = UserTransactionUtility.beginUserTransaction();
					
					log.write("9999", "Processo UNIQUE_ID :["+ notificaAttCess.getUniqueId()+"]");
					try {
						processType = BoFactory.getMacroProcessType(notificaAttCess.getIdRichiesta());
					} catch (NonExistantRequestException e) {
						log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS RECIPIENT O DONOR VIRTAULE, ID_RICHIESTA : "+notificaAttCess.getIdRichiesta());
						throw e;
					} 
					
					NotificationMessage message = this.creaUniqueIdNotificationMessage(notificaAttCess.getUniqueId(), 6, 90, processType);
					this.inserisciNotificaInCoda(message, getSelector(processType, notificaAttCess.getTipoEvento()));
					
					UserTransactionUtility.endUserTransaction(uTX, true);
					
					log.write("9999", "Fine processamento UNIQUE_ID :["+notificaAttCess.getUniqueId()+"]");
				}
				catch(Throwable ex)
				{	
					log.write("9999", "Errore nel trattamento del record con UNIQUE_ID :" + notificaAttCess.getUniqueId());
					ex.printStackTrace();
					UserTransactionUtility.endUserTransaction(uTX, false);
				}
			}
		
			log.write("9999", "Fine record da recuperare in MNP_GISP_NOTIFICA_IN");	
		}
	}

	
	/**
	 * ESP variant of the recipient handling, with the same state order and return codes; only the
	 * transition step differs, calling gestisciEspletamentoDonating instead of moving the request
	 * to ceased.
	 */
	private Long gestisciNotificaRecipientVirtualeESP(MnpGispNotificaIn notificaAttCess) throws Exception 
	{
		RichiestaRecipientVirtualeBO recipientBO = null;
		recipientBO = new RichiestaRecipientVirtualeBO(notificaAttCess.getIdRichiesta());
		
		// Stato della richiesta è un Active State
		if (GispStateManager.isActiveState(
				recipientBO.getDTO().getStato(),
				"W",
				notificaAttCess.getTipoEvento())) {
			log.write("9999", "MESSAGGIO SCODATO PER WAIT APPLICATIVO UNIQUE_ID: "+notificaAttCess.getUniqueId());
			return new Long(4L);
			
		} 
		// Stato della richiesta è un transition State
		else if(GispStateManager.isTransitionState(
				recipientBO.getDTO().getStato(),
				"W",
				notificaAttCess.getTipoEvento())) {
			recipientBO.gestisciEspletamentoDonating(log);
			
			return new Long(0L);
		} 
		// Stato della richiesta è un end State
		else if(GispStateManager.isEndState(
				recipientBO.getDTO().getStato(),
				"W",
				notificaAttCess.getTipoEvento())) {
					log.write("9999", "LA RICHIESTA "
							+recipientBO.getDTO().getIdRichiesta()
							+" E' IN UNO STATO TERMINALE ["+recipientBO.getDTO().getStato()+"]: "
							+"MESSAGGIO SCODATO - UNIQUE_ID: "+notificaAttCess.getUniqueId());
					return new Long(0L);
		}
		// Errore
		else
			throw new Exception("La Richiesta "+recipientBO.getDTO().getIdRichiesta()
								+"è in uno stato ["+recipientBO.getDTO().getStato()+"] non gestibile");
	}

	
	/*
	 * Inserisce i dati della cessazione porting provenienti dal GISP nella tabella degli esiti
	 */
	private void insertEsitoCessPorting(MnpGispNotificaIn cessPorting) {
		
		// Builds the outcome row for a cessation-porting notification and saves it straight away;
		// processHandleMessage then marks the notification as handled.
		log.write("9999", "INSERIMENTO ESITO CESSAZIONE ESP TIM ULTIMO RECIPIENT DA GISP");
		
		MnpEsitoAttCess mnpEsitoAttCess = new MnpEsitoAttCess();
		
		// The stored MSISDN gets the prefix "39", so "3331234567" is saved as "393331234567".
		mnpEsitoAttCess.setMsisdn("39" + cessPorting.getMsisdn());
		mnpEsitoAttCess.setTipoRichiesta("3");
		log.write("9999", "MSISDN : " + mnpEsitoAttCess.getMsisdn());
		
		try {
			// Fulfilment date is the notification send date moved back by the configured porting
			// wait, so with a wait of 2 days a notification sent on day 10 gets day 8. Any
			// exception here is swallowed, which leaves the fulfilment date unset while the row is
			// still saved.
			mnpEsitoAttCess.setDataEspletamento(DateUtils.aggiungiGiorniSolari(cessPorting.getDataInvioNotifica(), -1*Resources.getAttesaCessazionePorting()));
			log.write("9999", "DATA CESSAZIONE DECREMENTATA DI " + Resources.getAttesaCessazionePorting()
								+ " GIORNI: " + DateUtils.toString(mnpEsitoAttCess.getDataEspletamento()));
		} catch (Exception e) {}

		mnpEsitoAttCess.setDataRicezioneGisp(new Date());
		mnpEsitoAttCess.setSistemaChiamante("GISP");
		log.write("9999", "DATA RICEZIONE DA " + mnpEsitoAttCess.getSistemaChiamante() + ": " + DateUtils.toString(mnpEsitoAttCess.getDataRicezioneGisp()));
		
		// save returns the generated id of the new row, which is logged; the flush writes the row
		// before the caller updates daScodare.
		Long idEsito = esitoAttCessDao.save(mnpEsitoAttCess);
		esitoAttCessDao.flush();
		log.write("9999", "INSERIMENTO IN TABELLA DEGLI ESITI EFFETTUATO CON SUCCESSO - UNIQUE_ID: " + idEsito);
	}
}
