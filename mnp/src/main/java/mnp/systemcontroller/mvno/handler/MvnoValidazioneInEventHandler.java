/*
 * Takes MVNO validation records arriving as InfoBus flows, stores them, queues a notification, and
 * later applies each record's outcome to the matching donor or virtual request. processAcqIbEvent
 * checks the record's format: valid ones are saved with daScodare 1 and a unique-id notification
 * is queued, while format rejects go to the reject table. processHandleMessage reloads the record
 * by that unique id and advances the request's state, then sets daScodare to 0, or to 3 when
 * outside the time windows. recuperaMessaggi and gestisciValidazione re-queue stored records, each
 * in its own user transaction, with daScodare as the state shared by all these paths.
 */
package mnp.systemcontroller.mvno.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpMvnoScartoValidazInDAO;
import mnp.database.hb.dao.MnpMvnoValidazInDAO;
import mnp.database.hb.dto.MnpMvnoScartoValidazIn;
import mnp.database.hb.dto.MnpMvnoValidazIn;
import mnp.exception.NonExistantProcessException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.mvno.MvnoValidazione;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.mvno.formatcontroller.MvnoValidazioneInFormatController;
import mnp.utility.DateUtils;

public class MvnoValidazioneInEventHandler extends AbstractEventHandler {
	
	
	/**
	 * Accepted validation records, read by unique id in processHandleMessage and by daScodare in
	 * recuperaMessaggi.
	 */
	private MnpMvnoValidazInDAO dao = null;
	/**
	 * Records rejected by the format checks; they are only written here, never re-queued.
	 */
	private MnpMvnoScartoValidazInDAO daoScarti = null;
	private ProcessLogger log = null;
	/**
	 * Selector attached to every notification this handler queues.
	 */
	private static final String MESSAGE_SELECTOR = "validazioneIn";

	public MvnoValidazioneInEventHandler(ProcessLogger log) {
		dao = new MnpMvnoValidazInDAO();
		daoScarti = new MnpMvnoScartoValidazInDAO();
		this.log = log;
	}
	
	
	@Override
	public void processAcqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper)
			throws Exception {
		
		MvnoValidazioneInFormatController formatter = new MvnoValidazioneInFormatController();
		MnpMvnoScartoValidazIn scartoDtoVal = null;
		MnpMvnoValidazIn dtoVal = null;
		NotificationMessage message = null;
		String processType = null;
		int esito = -1;
		
		String tracciato = ibFlowInWrapper.getTracciato();
		
		
		try {
			log
			.write("0093", "VALIDAZIONE DA MVNO - TRACCIATO: " + ibFlowInWrapper.getTracciato());
		
			// Result 0 means the record passed the format checks, 1 or 2 a formal reject; any
			// other value is treated as inconsistent below.
			esito = formatter.checkTracciato(tracciato);


			//gestione formato tracciato OK - salvataggio su db


			if (esito == 0) {
	
				dtoVal = formatter.getDto();
				dtoVal.setEventoDbc(new Long(event));
				// daScodare 1 marks the record as pending, which is the state recuperoQueue
				// re-queues if the notification is lost.
				dtoVal.setDaScodare(new Long(1));
				dtoVal.setIdreqInfobus(ibFlowInWrapper.getTid());
				dao.save(dtoVal);
				// Flushing writes the insert now, so database errors are raised inside this try
				// before the notification is queued.
				dao.flush();
	
				log.write("0095", "MNP_MVNO_VALIDAZ_IN");
				// The process type ("D", "V" or "W") travels in the message and picks the branch
				// taken in processHandleMessage.
				processType = BoFactory.getMacroProcessType(dtoVal.getIdRichiestaDbc());
				message = creaUniqueIdNotificationMessage(dtoVal
						.getUniqueId(), 1, 11, processType);
				inserisciNotificaInCoda(message, MESSAGE_SELECTOR);
				log.write("0046", "MessageQueueMvnoIn");
	
				logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), dtoVal
						.getIdRichiestaDbc(),
						ActionLogMapping.RicezioneNotificaInfobus, true);
			} 
			
			//in caso di scarto formale si persiste su tabella scarti e si logga in azioni
			
			else if (esito == 1 || esito == 2) {
				
				log
				.write("9999", "VALIDAZIONE IN INGRESSO SCARTATA PER CONTROLLI FORMALI, TRACCIATO :" + tracciato);
				// The reject record gets only the InfoBus TID; no event or daScodare is set on it.
				scartoDtoVal =formatter.getDtoScarto();  
				scartoDtoVal.setIdreqInfobus(ibFlowInWrapper.getTid());
				daoScarti.save(scartoDtoVal);
				daoScarti.flush();
				// scartato formalmente ...
				logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null,
						ActionLogMapping.RicezioneNotificaInfobus, false);
	
			} else {
				// Thrown inside the try, so the catch below also logs a failed action for an
				// unexpected result code.
				throw new Exception("Errore durante il processamento del tracciato di validazione, esito inconsistente : " + esito);
			}


		} catch (Exception ex) {
			// Any failure, in parsing, saving or queuing, is logged as a failed action and
			// rethrown to the caller.
			ex.printStackTrace();
			log
					.write("0096", " TID: " + ibFlowInWrapper.getTid()
							+ " TRACCIATO:" + ibFlowInWrapper.getTracciato());
			logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null,
					ActionLogMapping.RicezioneNotificaInfobus, false);
			throw ex;
		}

	}


	
	@Override
	public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali)
			throws Exception {
		
		log.write("9999", "Start processHandleMessage");
		
		// The cast assumes the queued message was created by creaUniqueIdNotificationMessage; any
		// other type fails here.
		UniqueIdNotificationMessage message = ((UniqueIdNotificationMessage) msg);
		Long uniqueId = new Long(message.getUnique_id());
		MnpMvnoValidazIn mvnoValidazIn = dao.findById(uniqueId);
		String processType = message.getProcessType();
		String processTypeDesc = ProcessMapper.getProcessoByID(processType);
		int daScodare = -1;

		
		//check fondamentale sull'esistenza della richiesta a db
			if (mvnoValidazIn == null) {
				throw new Exception(
						"LA RICHIESTA DI VALIDAZIONE NEL PROCESSO "
								+ processTypeDesc + " UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
		} else 

			log.write("9999", "mvnoValidazioneIn idRichiestaDBC " + mvnoValidazIn.getIdRichiestaDbc());
			// Reached only for an existing record, since the null branch throws; the else above
			// governs just the log call.
			daScodare = mvnoValidazIn.getDaScodare().intValue();

			// Cases 0, 1 and 3 fall through to the same logic. For example, a record in state 3
			// handled outside the time windows stays 3, while inside them a D, V or W record ends
			// in 0; a value such as 2 throws.
			switch (daScodare) {
				case 0:
					//lo stato da scodare = 0: il messaggio viene comunque elaborato
				case 1:
					//logica di scodamento
				case 3:
					//lo stato da scodare = 3 è il caso in cui il record è stato recuperato
					//quindi devo seguire l'iter di processamento 

					if (fuoriFinestreTemporali) {
						//devo aspettare che le finestre temporali si aprano nuovamente  quindi
						//restituisco lo stato 3 (recuperato)
						mvnoValidazIn.setDaScodare(new Long(3));
						// State 3 lets manageQueueRestoreEvent find and re-queue this record once
						// the windows reopen.
						dao.merge(mvnoValidazIn);
						log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI NEL PROCESSO " + processTypeDesc + " UNIQUE_ID: " + uniqueId);
					} else {
						Date now = new Date();
						if (processType.equalsIgnoreCase("D")) {
							log.write("9999", "Processo DONOR");
							RichiestaDonorBO donorBO = new RichiestaDonorBO(mvnoValidazIn.getIdRichiestaDbc());
							Date dataValidazioneMax = donorBO.getDTO().getDataValidazioneMax();
							dataValidazioneMax = DateUtils.toDate(DateUtils.toStringBis(dataValidazioneMax),"yyyy-MM-dd HH:mm:ss");
							
							// Any outcome other than exactly "ACCETTATA" (case-sensitive) is
							// handled as a rejection.
							if(mvnoValidazIn.getEsitoValidazione().equals("ACCETTATA")) {
								try {
									// When isPrjHoc is true the request is moved to the suspended
									// state instead of validated OK.
									if (!donorBO.isPrjHoc())
										donorBO.avanzaStatoInValidataOK(new MvnoValidazione(mvnoValidazIn), log);
									else
										donorBO.avanzaStatoInSospesa(new MvnoValidazione(mvnoValidazIn), log);
								} catch (StateTransitionNotPossibleException ex) {}
							} else {
								try {
									donorBO.avanzaStatoInValidataKO(new MvnoValidazione(mvnoValidazIn), log);
								} catch (StateTransitionNotPossibleException ex) {}
							}

							// Set to 0 even when the state transition was refused and swallowed,
							// so recovery by state 1 or 3 will not pick the record up again.
							mvnoValidazIn.setDaScodare(new Long(0));

						} else if (processType.equalsIgnoreCase("V")) { // DONOR_VIRT
							log.write("9999", "Processo DONOR_VIRT");
							RichiestaDonorVirtualeBO donorVirtBO = new RichiestaDonorVirtualeBO(mvnoValidazIn.getIdRichiestaDbc());
							Date dataValidazioneMax = donorVirtBO.getDTO().getDataValidazioneMax();

							if (mvnoValidazIn.getEsitoValidazione().equals("ACCETTATA")) {
								log.write("9999", "Esito validazione OK");
								try {
									donorVirtBO.avanzaStatoInValidata(log);
								} catch (StateTransitionNotPossibleException ex) {}
							} else {
								log.write("9999", "Esito validazione NOT OK");
								try {
									// Virtual rejections pass the record's rejection cause code to
									// the business object.
									donorVirtBO.avanzaStatoInRifiutata(mvnoValidazIn.getCodiceCausaleRifiuto(), log);
								} catch (StateTransitionNotPossibleException ex) {}
							}

							mvnoValidazIn.setDaScodare(new Long(0));

						} else if (processType.equalsIgnoreCase("W")) {
							// RECIPIENT_VIRT
							RichiestaRecipientVirtualeBO recipientVirtBO = new RichiestaRecipientVirtualeBO(mvnoValidazIn.getIdRichiestaDbc());
							Date dataValidazioneMax = recipientVirtBO.getDTO().getDataValidazioneMax();

							if (mvnoValidazIn.getEsitoValidazione().equals("ACCETTATA")) {
								try {
									recipientVirtBO.avanzaStatoInValidata(log);
								} catch (StateTransitionNotPossibleException ex) {}
							} else {
								try {
									recipientVirtBO.avanzaStatoInRifiutata(mvnoValidazIn.getCodiceCausaleRifiuto(), log);
								} catch (StateTransitionNotPossibleException ex) {}
							}

							mvnoValidazIn.setDaScodare(new Long(0));
						}

						// One merge persists daScodare for every branch; for a process type other
						// than D, V or W the record is merged with daScodare unchanged.
						dao.merge(mvnoValidazIn);
						}
						break;
					default:
						throw new java.lang.UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO, DA_SCODARE :" + daScodare);
			}
	}

	@Override
	public void manageQueueRestoreEvent() throws Exception {
		// Re-queues records parked in state 3 by processHandleMessage.
		this.recuperaMessaggi(3);
	}


	
	
	@Override
	public void recuperoQueue() throws Exception {
		// Re-queues records still in state 1, whose notification was never consumed.
		this.recuperaMessaggi(1);
	}

	
	
	

	/**
	 * Re-queues every record whose daScodare equals the given state, one user transaction per
	 * record.
	 */
	private void recuperaMessaggi(int daScodare) throws Exception {

		UserTransaction uTX = null;
		MnpMvnoValidazIn mvnoValIn = null;
		String processType = null;
		NotificationMessage message = null;
		List messaggiRecuperati = dao.findByProperty("daScodare", new Long(
				daScodare));

		log.write("9999", "MESSAGGI DA RECUPERARE DALLA TABELLA MNP_MVNO_VALIDAZ_IN : "
						+ messaggiRecuperati.size());
		Iterator iterMessage = messaggiRecuperati.iterator();

		while (iterMessage.hasNext()) {

			try {

				mvnoValIn = (MnpMvnoValidazIn) iterMessage.next();
				// A separate transaction per record means one failure rolls back only that record
				// while the loop continues.
				uTX = UserTransactionUtility.beginUserTransaction();
				/* un messaggio recuperato (stato 3) torna nello stato 1 */ 
				if (daScodare == 3) {
					// A recovered record goes back to pending; if queuing then fails the rollback
					// leaves it in state 3 for the next restore.
					mvnoValIn.setDaScodare(new Long(1));
					dao.merge(mvnoValIn);
				}

				try {
					processType = BoFactory.getMacroProcessType(mvnoValIn.getIdRichiestaDbc());
				} catch (NonExistantProcessException ex) {
					log.write("9999", "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O DONOR VIRTUALE, ID_RICHIESTA : " + mvnoValIn.getIdRichiestaDbc());
					// Rethrown so the outer catch rolls back this record's transaction.
					throw ex;
				}


				message = creaUniqueIdNotificationMessage(mvnoValIn.getUniqueId(), 1, 11, processType);
				inserisciNotificaInCoda(message, MESSAGE_SELECTOR);
				log.write("0046", "MessageQueueMvnoIn");

				UserTransactionUtility.endUserTransaction(uTX, true);

			} catch (java.lang.Throwable ex) {
				log.write("9999", "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE " + daScodare+ ", UNIQUE_ID : " + mvnoValIn.getUniqueId());
				ex.printStackTrace();
				// Errors are not propagated; the loop moves on to the next record.
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
		}
	}

	/**
	 * Re-queues the records returned by findRequestsToValidate, using a cutoff date computed by
	 * passing today and -1 to aggiungiGiorniSolari.
	 */
	public void gestisciValidazione() throws Exception {

		NotificationMessage message = null;
		UserTransaction utx = null;
		String processType = null;

		Date today = new Date();
		Date date = DateUtils.aggiungiGiorniSolari(today,-1);
		List requests =  dao.findRequestsToValidate(date);
		
		for (Iterator iter = requests.iterator(); iter.hasNext();) {
			
			try{
				MnpMvnoValidazIn mvnoValIn = (MnpMvnoValidazIn) iter.next();
				utx = UserTransactionUtility.beginUserTransaction(); 
				
				// Unlike recuperaMessaggi, every selected record is forced to state 1 regardless
				// of its current daScodare.
				mvnoValIn.setDaScodare(new Long(1));
				dao.merge(mvnoValIn);

				processType = BoFactory.getMacroProcessType(mvnoValIn.getIdRichiestaDbc());
				message = creaUniqueIdNotificationMessage(mvnoValIn.getUniqueId(), 1, 11, processType);
				inserisciNotificaInCoda(message, MESSAGE_SELECTOR);
				System.out.println("PROVO A REINSERIRE IL MESSAGGIO IN CODA!!!!");
				log.write("0046", "MessageQueueMvnoIn");
				
				UserTransactionUtility.endUserTransaction(utx,true); 
			}catch (Exception e){
			    e.printStackTrace();
			    // The record's state change is rolled back and the loop continues; no exception
			    // reaches the caller.
			    UserTransactionUtility.endUserTransaction(utx,false); 
			}
		}
	}

}
