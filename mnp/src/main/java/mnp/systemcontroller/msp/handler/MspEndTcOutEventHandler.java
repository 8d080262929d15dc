/*
 * Builds, stores and sends the MSP end-of-credit-transfer notification as a row whose daScodare
 * value acts as a small state machine: 1 pending, 3 deferred, 0 no further sending.
 * processSingleEvent creates the row from a donor or virtual recipient request, saves it as 1 and
 * queues a message holding only its unique id. processHandleMessage later loads that row by id and
 * either defers it to 3 or sets it to 0 and sends the formatted record over Infobus.
 * recuperaMessaggi and the retry methods put rows back on the queue or resend them directly, all
 * through the single DAO created in the constructor.
 */
package mnp.systemcontroller.msp.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpMspEndTcOutDAO;
import mnp.database.hb.dto.MnpMspEndTcOut;
import mnp.exception.NonExistantProcessException;
import mnp.exception.UnsupportedProcessException;
import mnp.exception.infobus.IBSendException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.proxy.ToWTC.InfobusHandlerException;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.msp.format.MspEndTcNotifyOutFormatController;

public class MspEndTcOutEventHandler extends AbstractEventHandler {

	private ProcessLogger log = null;
	private MnpMspEndTcOutDAO mnpMspEndTcOutDAO = null;

	public MspEndTcOutEventHandler(ProcessLogger processLogger) {
		log = processLogger;
		mnpMspEndTcOutDAO = new MnpMspEndTcOutDAO();
	}

	@Override
	public void processSingleEvent(int event, RequestIF requestBO, Object param) throws Exception {
		// salva la notifica di fine trasferimento credito e la mette in coda

		String idRichiesta = null;
		String processType = null;
		MnpMspEndTcOut aMnpMspEndTcOut = null;

		try {
			// formatta le informazioni dal processo di business per la notifica
			MspEndTcNotifyOutFormatController aFormatController = new MspEndTcNotifyOutFormatController();
			
			processType = requestBO.getMacroProcessType();
			// Process type "D" routes to the donor request and "W" to the virtual recipient
			// request; any other value throws before anything is saved, so no row is written for
			// unsupported processes.
			if (processType.equals("D")) {
				idRichiesta = ((RichiestaDonorBO) requestBO).getDTO().getIdRichiesta();
				aMnpMspEndTcOut = aFormatController.getMnpMspEndTcOut(event, (RichiestaDonorBO) requestBO);
			} else if (processType.equals("W")) {
				idRichiesta = ((RichiestaRecipientVirtualeBO) requestBO).getDTO().getIdRichiesta();
				aMnpMspEndTcOut = aFormatController.getMnpMspEndTcOut(event, (RichiestaRecipientVirtualeBO) requestBO);
			}else{
				throw new UnsupportedProcessException("Processo non supportato:"+requestBO.getClass().getName());
			}
				
			
			log.write("0090", "EVENTO=[" + event
					+ "] - ID RICHIESTA:" + idRichiesta);

			// Saved as 1 (pending) so that processHandleMessage will send it, and so recuperoQueue
			// can find and re-queue it if the queue message is lost.
			aMnpMspEndTcOut.setDaScodare(new Long(1L));
			mnpMspEndTcOutDAO.save(aMnpMspEndTcOut);

			log.write("9999", "MESSAGGIO DA NOTIFICARE INSERITO IN MNP_MSP_END_TC_OUT - UNIQUE_ID:"+aMnpMspEndTcOut.getUniqueId());
			
			// Queued only after the save, since the message carries just the unique id and the
			// handler reloads the row from the table by that id.
			inserisciInCoda(aMnpMspEndTcOut, processType);
			log.write("0046", "MessageQueueMSPOut");
			
			log.write("0091", "EVENTO=["
					+ event + "] - ID RICHIESTA:" + idRichiesta);
		} catch (Exception ex) {
			ex.printStackTrace();
			log.write("0092", "ID RICHIESTA:" + idRichiesta);
			log.error(ex,"");
			throw ex;
		}

	}

	@Override
	public void processHandleMessage(NotificationMessage msg,
			boolean fuoriFinestreTemporali) throws Exception {

		//prendi l'unique ed ottiene l'instanza della notifica dal db

		int daScodare = -1;

		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage) msg;

		Long uniqueId = new Long(message.getUnique_id());
		String processType = message.getProcessType();
		String processTypeDesc = ProcessMapper.getProcessoByID(processType);
		MnpMspEndTcOut theMnpMspEndTcOut = mnpMspEndTcOutDAO.findById(uniqueId);
		// A missing row is raised as an error rather than skipped, so the failure reaches the
		// caller instead of the message being silently dropped.
		if (theMnpMspEndTcOut == null)
			throw new Exception("LA NOTIFICA NEL PROCESSO " + processTypeDesc
					+ " UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");

		//check fasce e eventuale riscodamento
		daScodare = theMnpMspEndTcOut.getDaScodare().intValue();
		// Example: a row at 1 handled outside the time windows becomes 3 and is not sent, and
		// manageQueueRestoreEvent later resets it to 1 and re-queues it. Rows already at 0 or 3
		// are only logged, so a repeated message for the same id does not send twice; any other
		// value throws.
		switch (daScodare) {
		case 0:
		case 3:
			log
					.write("0078", "NOTIFICA DEL PROCESSO "
							+ processTypeDesc + " UNIQUE_ID: " + uniqueId);
			break;
		case 1:

			if (fuoriFinestreTemporali) {
				//riscoda il messaggio
				theMnpMspEndTcOut.setDaScodare(new Long(3L));
				mnpMspEndTcOutDAO.merge(theMnpMspEndTcOut);

				log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI NEL PROCESSO "
						+ processTypeDesc + " UNIQUE_ID: " + uniqueId);
				
			} else {

				// The row is set to 0 with its send date and flushed before the Infobus call, so a
				// repeated message for this id falls into case 0 and is only logged.
				theMnpMspEndTcOut.setDaScodare(new Long(0L));
				theMnpMspEndTcOut.setDataInvio(new Date());
				mnpMspEndTcOutDAO.merge(theMnpMspEndTcOut);
				mnpMspEndTcOutDAO.flush();

				// 2 is the event code passed to Infobus, the same value retryIBSend uses.
				sendToIB(theMnpMspEndTcOut, theMnpMspEndTcOut.getIdRichiesta(),
						2);
				
			}
			break;
		default:
			throw new UnsupportedOperationException(
					"PARAMETRO DA_SCODARE SCONOSCIUTO!");
		}

	}

	@Override
	public void scodaPerRecovery(NotificationMessage msg) throws Exception {

		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage) msg;

		Long uniqueId = new Long(message.getUnique_id());

		MnpMspEndTcOut aMnpMspEndTcOut = mnpMspEndTcOutDAO.findById(uniqueId);

		//gli sbattiamo il da_scodare a 0. Cosi' lo processiamo! 
		aMnpMspEndTcOut.setDaScodare(new Long(0L));
		// Setting 0 means a later processHandleMessage for this id reaches case 0, which only
		// logs, so the row is released from the pending state without being sent.
		mnpMspEndTcOutDAO.merge(aMnpMspEndTcOut);
		log.write("9999","MESSAGGIO SCODATO PER RECOVERY");
	}

	/**
	 *  Funzione che esegue il recupero di tutti i messaggi
	 *  che sono in stato 3 (rischodiali).
	 *
	 */
	@Override
	public void manageQueueRestoreEvent() throws Exception {
		recuperaMessaggi(3);
	}

	/**
	 *  Funzione che esegue il recupero di tutti i messaggi di tipo
	 *  da scodare = 1 (pending).
	 */

	@Override
	public void recuperoQueue() throws Exception {
		recuperaMessaggi(1);
	}

	/**
	 * Each row gets its own user transaction: a failing row is rolled back and logged while the
	 * loop moves on to the next. Example: two rows at 3, the second with a request matching no
	 * process; the first is committed as 1 and queued, the second is rolled back and stays at 3.
	 */
	private void recuperaMessaggi(int daScodare) throws Exception {
		UserTransaction uTX = null;
		MnpMspEndTcOut aMnpMspEndTcOut = null;
		String processType = null;

		List messaggiRecuperati = (List) mnpMspEndTcOutDAO.findByProperty(
				"daScodare", new Long(daScodare));
		log.write("9999", "MESSAGGI DA RECUPERARE DALLA TABELLA MNP_MSP_END_TC_OUT : "
				+ messaggiRecuperati.size());

		Iterator iterMessage = messaggiRecuperati.iterator();
		while (iterMessage.hasNext()) {
			try {
				// facciamo un transaction manager per ogni richiesta

				aMnpMspEndTcOut = (MnpMspEndTcOut) iterMessage.next();
				uTX = UserTransactionUtility.beginUserTransaction();

				// Rows at 3 go back to 1 inside the same transaction, so the re-queued message is
				// treated as pending and sent unless the time window check defers it again.
				if (daScodare == 3) {
					aMnpMspEndTcOut.setDaScodare(new Long(1L));
					mnpMspEndTcOutDAO.merge(aMnpMspEndTcOut);
				}

				// determiniamo il tipo di processo della richiesta
				try {

					// The process type is looked up from the request id for the queue message, and
					// an id matching neither process rethrows so that this row's transaction is
					// rolled back.
					processType = BoFactory
							.getMacroProcessType(aMnpMspEndTcOut
									.getIdRichiesta());

				} catch (NonExistantProcessException ex) {
					log
							.write("9999",
									"LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O DONOR VIRTUALE, ID_RICHIESTA: "
											+ aMnpMspEndTcOut.getIdRichiesta());
					throw ex;
				}

				inserisciInCoda(aMnpMspEndTcOut, processType);
				log.write("0046", "MessageQueueMSPOut");

				UserTransactionUtility.endUserTransaction(uTX, true);
			} catch (Throwable ex) {
				log.write("9999", "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE "
						+ daScodare
						+ ", UNIQUE_ID : "
						+ aMnpMspEndTcOut.getUniqueId());
				ex.printStackTrace();

				UserTransactionUtility.endUserTransaction(uTX, false);
				
				
			}
		}
	}

	/**
	 * Resends straight over Infobus and bypasses the queue and the daScodare check: it formats the
	 * record, stamps and flushes the send date, then calls notificaMSPTc with event 2.
	 */
	@Override
	public void retryIBSend(Long uniqueId, int notificationType)
			throws Exception {
		InfobusHandler ibHandler = new InfobusHandler();
		String tracciato = null;

		//prendi la notifica dal db
		MnpMspEndTcOut aMnpMspEndTcOut = (MnpMspEndTcOut) mnpMspEndTcOutDAO
				.findById(uniqueId);

		if (aMnpMspEndTcOut == null) {
			throw new Exception(
					"ERRORE DURANTE retryIBSend, LA NOTIFICA DONOR UNIQUE_ID :"
							+ uniqueId + " NON ESISTE SUL DB");
		}

		MspEndTcNotifyOutFormatController aFormatController = new MspEndTcNotifyOutFormatController();

		tracciato = aFormatController.getTracciato(aMnpMspEndTcOut);
		log.write("9999","TRACCIATO INVIATO VIA INFOBUS: " + tracciato);

		aMnpMspEndTcOut.setDataInvio(new Date());
		mnpMspEndTcOutDAO.merge(aMnpMspEndTcOut);
		mnpMspEndTcOutDAO.flush();
		
		ibHandler.notificaMSPTc(tracciato, aMnpMspEndTcOut.getIdRichiesta(), aMnpMspEndTcOut.getIdreqInfobus(), 2);
	}

	/**
	 * Puts the row back to pending 1 and queues it again, so the normal processHandleMessage path
	 * decides whether to send it or defer it.
	 */
	@Override
	public void retryQueueSend(Long uniqueId, int notificationType)
			throws Exception {
		String processType = null;
		MnpMspEndTcOut aMnpMspEndTcOut = (MnpMspEndTcOut) mnpMspEndTcOutDAO
				.findById(uniqueId);

		if (aMnpMspEndTcOut == null) {
			throw new Exception(
					"ERRORE DURANTE retryQueueSend, LA NOTIFICA DONOR UNIQUE_ID :"
							+ uniqueId + " NON ESISTE SUL DB");
		}

		aMnpMspEndTcOut.setDaScodare(new Long(1L));
		mnpMspEndTcOutDAO.merge(aMnpMspEndTcOut);

		try {
			processType = BoFactory.getMacroProcessType(aMnpMspEndTcOut
					.getIdRichiesta());

		} catch (NonExistantProcessException ex) {
			log
					.write("9999",
							"LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O DONOR VIRTUALE, ID_RICHIESTA: "
									+ aMnpMspEndTcOut.getIdRichiesta());
			throw ex;
		}

		inserisciInCoda(aMnpMspEndTcOut, processType);
		log.write("0046", "MessageQueueMspOut");
	}

	private void inserisciInCoda(MnpMspEndTcOut aMnpMspEndTcOut, String processType) throws Exception {

		NotificationMessage message = null;

		// The message holds the unique id and process type rather than the record, so the row must
		// still exist when the message is handled.
		message = creaUniqueIdNotificationMessage(aMnpMspEndTcOut.getUniqueId(), 5,60, processType);
		inserisciNotificaInCoda(message);

	}
	
	/**
	 * Each failure kind is logged with its own code (0014, 0010, 9999) and rethrown unchanged;
	 * formatting runs before the try, so its errors propagate without these logs.
	 */
	private void sendToIB(MnpMspEndTcOut theMnpMspEndTcOut, String idRichiesta, int evento) throws
		IBSendException, InfobusHandlerException, Exception{
		
		InfobusHandler ibHanlder = null;
		
		// formatta le informazioni dal processo di business per la notifica allo MSP per il credito dati del TC
		MspEndTcNotifyOutFormatController aFormatController = new MspEndTcNotifyOutFormatController();
		
		String tracciato = aFormatController.getTracciato(theMnpMspEndTcOut);	
		try{
			ibHanlder = new InfobusHandler();
			ibHanlder.notificaMSPTc(tracciato, 
									idRichiesta, 
									theMnpMspEndTcOut.getIdreqInfobus(), 
									evento);
			
			log.write("0012", "MSP NOTIFICA FINE TRASFERIMENTO CREDITO OUT XML :["
							+ tracciato + "]");
			
		} catch (IBSendException ibse) {
			log.write("0014", "MSP NOTIFICA FINE TRASFERIMENTO CREDITO OUT XML :["
							+ tracciato + "]");
			throw ibse;
		} catch (InfobusHandlerException e) {
			log.write("0010", "MSP NOTIFICA FINE TRASFERIMENTO CREDITO OUT XML :["
							+ tracciato + "]");
			throw e;
		} catch (Exception e) {
			log.write("9999", "ERRORE MSP NOTIFICA FINE TRASFERIMENTO CREDITO OUT XML :["
			+ tracciato + "]");
			throw e;
		}
	}
	
}
