/*
 * Persists outbound SDP retrieve rows built from donor, virtual donor or virtual recipient
 * business requests, queues a notification carrying each row's unique id, and later consumes that
 * notification by calling the SDP web services. The row's daScodare value drives the flow.
 * processHandleMessage acts only on value 1: it moves the row to 0 after a send or a discard, or
 * to 3 when called outside the time windows. The recovery methods re-queue rows in state 1 or 3,
 * resetting 3 to 1. The macro process type "D", "V" or "W" picks the business object class a
 * request is cast to at each step, and every method shares the instance's DAO and logger.
 */
package mnp.systemcontroller.sdp.handler;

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
import mnp.database.hb.dao.MnpSdpRetrieveOutDAO;
import mnp.database.hb.dto.MnpSdpRetrieveOut;
import mnp.exception.NonExistantProcessException;
import mnp.exception.UnsupportedProcessException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.proxy.ws.WSRestHandler;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.sdp.formatcontroller.SdpRetrieveOutFormatController;

/**
 * Questa classe permette di gestire le funzionalità di coda verso SDP
 */
public class SdpRetrieveOutEventHandler extends AbstractEventHandler {

	/**
	 * Static, so one formatter instance serves every handler.
	 */
	private static final SdpRetrieveOutFormatController formatter = new SdpRetrieveOutFormatController();

	private MnpSdpRetrieveOutDAO dao = null;

	private ProcessLogger log = null;

	public SdpRetrieveOutEventHandler(ProcessLogger log) {
		this.log = log;
		this.dao = new MnpSdpRetrieveOutDAO();
	}

	/**
	 * Producer side: the event and param arguments are not read; only the request is turned into a
	 * row and a queued notification.
	 */
	public void processSingleEvent(int event, RequestIF requestBO,
			Object param) throws UnsupportedOperationException, Exception {

		MnpSdpRetrieveOut retrieve = null;
		NotificationMessage msg = null;
		try {

			// The macro type chooses the cast; a BO whose type does not match its class fails with
			// ClassCastException, which the catch below logs and rethrows.
			String processType = requestBO.getMacroProcessType();

			// SI GESTISCONO DIVERSAMENTE PER IDENTIFICARE IL TIPO DI BO
			if (processType.equals("D"))
				retrieve = formatter
						.formatDTO(((RichiestaDonorBO) requestBO).getDTO());
			else if (processType.equals("V"))
				retrieve = formatter
						.formatDTO(((RichiestaDonorVirtualeBO) requestBO)
								.getDTO());
			else if (processType.equals("W"))
				retrieve = formatter
						.formatDTO(((RichiestaRecipientVirtualeBO) requestBO)
								.getDTO());
			else {
				// Any type other than D, V or W is rejected here, so retrieve stays null and the
				// catch logs a null id.
				log.write("9999", "LA RICHIESTA DI BUSINESS NON E' COMPATIBILE CON IL PROCESSO: "
                        +processType);
                throw new Exception("LA RICHIESTA DI BUSINESS NON E' COMPATIBILE CON IL PROCESSO: "
                        +processType);
			}

			log.write("0090", "idRichiesta:" + retrieve.getIdRichiesta());

			// Saved before queuing, so the row already exists when processHandleMessage reloads it
			// by the unique id carried in the message.
			dao.save(retrieve);

			msg = creaNotificaRetrieve(retrieve, processType);
			inserisciNotificaInCoda(msg);

			log.write("0091", "idRichiesta:" + retrieve.getIdRichiesta());

		} catch (Exception ex) {
			ex.printStackTrace();
			// retrieve is null when formatting failed or the type was rejected, hence the guarded
			// read.
			Object idRichiesta = (retrieve != null) ? retrieve.getIdRichiesta() : null;
			log.write("9999", "Impossibile notificare la richiesta:"
					+ idRichiesta + " , exception:"
					+ ex.toString());
			log.write("0092", "idRichiesta:" + idRichiesta);
			// Rethrown after logging so the caller sees the failure; if save or message creation
			// failed, nothing was queued.
			throw ex;
		}
	}

	// metodo che crea la notifica che verrà presentata alla coda
	private NotificationMessage creaNotificaRetrieve(
			MnpSdpRetrieveOut retrieve, String processType) {
		// Builds the same values as inserisciInCoda: the unique id as a decimal string,
		// notification type "1" and system provider 93.
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();

		messaggio.setUnique_id(retrieve.getUniqueId() + "");
		messaggio.setNotificationType(Integer
				.toString(1));
		messaggio.setProcessType(processType);
		messaggio.setSystemProvider(93);

		return messaggio;
	}

	/**
	 * Consumer side: the message must be a UniqueIdNotificationMessage, and its unique id must
	 * parse as a long, or the cast or Long constructor throws.
	 */
	public void processHandleMessage(NotificationMessage msg,
			boolean fuoriFinestreTemporali) throws Exception {
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage) msg;
		Long uniqueId = new Long(message.getUnique_id());
		String processType = message.getProcessType();
		String processTypeDesc = ProcessMapper.getProcessoByID(processType);

		MnpSdpRetrieveOut mnpSdpRetrieveOut = dao.findById(uniqueId);

		int daScodare = -1;

		// A missing row is treated as an error rather than skipped, so the caller sees the
		// failure.
		if (mnpSdpRetrieveOut == null) {
			throw new Exception("LA NOTIFICA NEL PROCESSO " + processTypeDesc
					+ " UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
		}

		daScodare = mnpSdpRetrieveOut.getDaScodare().intValue();
		switch (daScodare) {
		// Rows in 0 or 3 are already sent, discarded or parked, so a duplicate or stale delivery
		// is only logged.
		case 0:
		case 3:
			log.write("0078", "NOTIFICA DEL PROCESSO " + processTypeDesc
					+ " UNIQUE_ID: " + uniqueId);
			break;
		case 1:

			// SCODA SU FINESTRE TEMPORALI
			if (fuoriFinestreTemporali) {
				mnpSdpRetrieveOut.setDaScodare(new Long(3));
				dao.merge(mnpSdpRetrieveOut);
				log.write("9999",
						"MESSAGGIO SCODATO PER FINESTRE TEMPORALI NEL PROCESSO "
								+ processTypeDesc + " UNIQUE_ID: " + uniqueId);
				break;
			}

			// GENERARE L'OGGETTO DI BUSINESS E INVOCARE IL METODO CHECK
			// DEL BO SPECIFICO
			RequestIF requestBO = BoFactory
					.getBusinessRequest(mnpSdpRetrieveOut.getIdRichiesta());

			// On a passing check the row is marked 0 with a send date and flushed before any web
			// service call, so it is no longer in state 1 for recuperoQueue even if a later call
			// fails.
			if (checkRequestForRetrieve(requestBO)) {
				mnpSdpRetrieveOut.setDaScodare(new Long(0));
				mnpSdpRetrieveOut.setDataInvio(new Date());
				dao.merge(mnpSdpRetrieveOut);
				dao.flush();

				// INVIA BU
				if (mnpSdpRetrieveOut.getTipoCliente().equals("BU")) {

					WSRestHandler restHandler = new WSRestHandler(log);
					restHandler.retrieveSdpBU(mnpSdpRetrieveOut);

					// Merged after each web service call, so any fields the call set on the row
					// are persisted before the BO handles the response from it.
					dao.merge(mnpSdpRetrieveOut);

					if (processType.equals("D"))
						((RichiestaDonorBO) requestBO)
								.gestisciSdpBUResponse(mnpSdpRetrieveOut);

					else if (processType.equals("V"))
						((RichiestaDonorVirtualeBO) requestBO)
								.gestisciSdpBUResponse(mnpSdpRetrieveOut);

					else if (processType.equals("W"))
						((RichiestaRecipientVirtualeBO) requestBO)
								.gestisciSdpBUResponse(mnpSdpRetrieveOut);

					else {
						log.write("9999",
								"LA RICHIESTA DI BUSINESS NON E' COMPATIBILE CON IL PROCESSO: "+processType);
                        throw new Exception("LA RICHIESTA DI BUSINESS NON E' COMPATIBILE CON IL PROCESSO: "+processType);
					}

				} else {

					// INVIA CO20b
					WSRestHandler restHandler = new WSRestHandler(log);
					restHandler.retrieveSdp20b(mnpSdpRetrieveOut);

					dao.merge(mnpSdpRetrieveOut);

					boolean prevalidazioneId20b = false;

					if (processType.equals("D"))
						prevalidazioneId20b = ((RichiestaDonorBO) requestBO)
								.gestisciSdpCO20bResponse(mnpSdpRetrieveOut);

					else if (processType.equals("V"))
						prevalidazioneId20b = ((RichiestaDonorVirtualeBO) requestBO)
								.gestisciSdpCO20bResponse(mnpSdpRetrieveOut);

					else if (processType.equals("W"))
						prevalidazioneId20b = ((RichiestaRecipientVirtualeBO) requestBO)
								.gestisciSdpCO20bResponse(mnpSdpRetrieveOut);

					else {
						log.write("9999",
								"LA RICHIESTA DI BUSINESS NON E' COMPATIBILE CON IL PROCESSO: "
										+ processType);
						throw new Exception(
								"LA RICHIESTA DI BUSINESS NON E' COMPATIBILE CON IL PROCESSO: "
										+ processType);
					}

					// CO18a is sent only when the BO's CO20b response handling returns true.
					if (prevalidazioneId20b) {

						// INVIA CO18a
						restHandler = new WSRestHandler(log);
						restHandler.retrieveSdp18a(mnpSdpRetrieveOut);

						dao.merge(mnpSdpRetrieveOut);

						// No unknown-type branch is needed here: the CO20b chain above already
						// threw for anything but D, V or W, so the final else means W.
						if (processType.equals("D"))
							((RichiestaDonorBO) requestBO)
									.gestisciSdpCO18aResponse(mnpSdpRetrieveOut);

						else if (processType.equals("V"))
							((RichiestaDonorVirtualeBO) requestBO)
									.gestisciSdpCO18aResponse(mnpSdpRetrieveOut);

						else
							((RichiestaRecipientVirtualeBO) requestBO)
									.gestisciSdpCO18aResponse(mnpSdpRetrieveOut);
					}

				}
			} else {
				// LA RICHIESTA NON E' NELLO STATO ADEGUATO: SI SCARTA
				scartaRetrieve(mnpSdpRetrieveOut);
			}

			break;
		// Any daScodare value other than 0, 1 or 3 is rejected.
		default:
			throw new UnsupportedOperationException(
					"PARAMETRO DA_SCODARE SCONOSCIUTO!");
		}
	}

	/**
	 * Closes the row by setting it to 0 without contacting SDP, so a later delivery of the same
	 * message is only logged.
	 */
	public void scodaPerRecovery(NotificationMessage msg) throws Exception {
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage) msg;
		Long uniqueId = new Long(message.getUnique_id());

		MnpSdpRetrieveOut mnpSdpRetrieveOut = dao.findById(uniqueId);

		mnpSdpRetrieveOut.setDaScodare(new Long(0));
		dao.merge(mnpSdpRetrieveOut);
		log.write("9999", "MESSAGGIO SCODATO PER RECOVERY");
	}

	/**
	 * Recupera dalla tabella i messaggi che risultano scodati fuori finestra e
	 * li reinserisce in coda
	 */
	public void manageQueueRestoreEvent() throws Exception {
		// Rows in state 3 were parked outside the time windows.
		recuperaMessaggi(3);
	}

	/**
	 * Recupera dalla tabella i messaggi che risultano non presenti su coda e li
	 * reinserisce
	 */
	public void recuperoQueue() throws Exception {
		// Rows in state 1 are pending but may have lost their queue message.
		recuperaMessaggi(1);
	}

	/**
	 * Each row is re-queued in its own user transaction, so a failure rolls back only that row and
	 * the loop moves on. For state 3, the row is first reset to 1 so processHandleMessage will act
	 * on it when the message arrives.
	 */
	private void recuperaMessaggi(int daScodare) throws Exception {
		UserTransaction uTX = null;
		MnpSdpRetrieveOut mnpSdpRetrieveOut = null;
		String processType = null;
		List messaggiRecuperati = dao.findByProperty("daScodare", new Long(
				daScodare));
		log.write("9999",
				"MESSAGGI DA RECUPERARE DALLA TABELLA MNP_SDP_RETRIEVE_OUT : "
						+ messaggiRecuperati.size());
		Iterator iterMessage = messaggiRecuperati.iterator();
		while (iterMessage.hasNext()) {
			try {
				mnpSdpRetrieveOut = (MnpSdpRetrieveOut) iterMessage.next();
				uTX = UserTransactionUtility.beginUserTransaction();
				if (daScodare == 3) {
					mnpSdpRetrieveOut.setDaScodare(new Long(1));
					dao.merge(mnpSdpRetrieveOut);
				}

				// determina il processo
				try {
					// The macro type is looked up through BoFactory by request id, since it is not
					// read from the row itself.
					processType = BoFactory
							.getMacroProcessType(mnpSdpRetrieveOut
									.getIdRichiesta());
				} catch (NonExistantProcessException ex) {
					log.write("9999",
							"LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O DONOR VIRTUALE, ID_RICHIESTA : "
									+ mnpSdpRetrieveOut.getIdRichiesta());
					throw ex;
				}

				inserisciInCoda(mnpSdpRetrieveOut, processType);
				log.write("0046", "MessageQueueSdpOut");
				UserTransactionUtility.endUserTransaction(uTX, true);
			} catch (Throwable ex) {
				log.write("9999",
						"ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE "
								+ daScodare + ", UNIQUE_ID : "
								+ mnpSdpRetrieveOut.getUniqueId());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
		}
	}

	/**
	 * Does nothing for this handler.
	 */
	public void retryIBSend(Long uniqueId, int notificationType)
			throws Exception {
		// non implementato in questo event handler
	}

	/**
	 * Permette di rispedire la richiesta, aggiungendola su coda
	 */
	public void retryQueueSend(Long uniqueId, int notificationType)
			throws Exception {

		// recupera il messaggio dal db
		MnpSdpRetrieveOut mnpSdpRetrieveOut = dao.findById(uniqueId);
		String processType = null;

		if (mnpSdpRetrieveOut == null) {
			throw new Exception(
					"ERRORE DURANTE retryQueueSend, LA NOTIFICA DONOR UNIQUE_ID :"
							+ uniqueId + " NON ESISTE SUL DB");
		}

		// Reset to 1 before re-queuing, so the consumer processes the row again whether it was
		// sent (0) or parked (3).
		mnpSdpRetrieveOut.setDaScodare(new Long(1));
		dao.merge(mnpSdpRetrieveOut);

		// determina il processo
		try {
			processType = BoFactory.getMacroProcessType(mnpSdpRetrieveOut
					.getIdRichiesta());
		} catch (NonExistantProcessException ex) {
			log.write("9999",
					"LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O DONOR VIRTUALE, ID_RICHIESTA : "
							+ mnpSdpRetrieveOut.getIdRichiesta());
			throw ex;
		}

		inserisciInCoda(mnpSdpRetrieveOut, processType);
		log.write("0046", "MessageQueueSdpOut");
	}

	/**
	 * Metodo che inserisce una notifica in coda
	 * 
	 * @param mnpSdpRetrieveOut
	 * @param processType
	 * @throws Exception
	 */
	private void inserisciInCoda(MnpSdpRetrieveOut mnpSdpRetrieveOut,
			String processType) throws Exception {
		NotificationMessage message = null;

		message = creaUniqueIdNotificationMessage(mnpSdpRetrieveOut
				.getUniqueId(), 1,
				93,
				processType);
		inserisciNotificaInCoda(message);
	}

	/**
	 * Dispatches to the typed overloads by macro type; an unknown type throws
	 * UnsupportedProcessException, which processHandleMessage passes on to its caller.
	 */
	private final boolean checkRequestForRetrieve(RequestIF request) throws Exception {
        String processType = request.getMacroProcessType();
        
        if (processType.equals("D")) 
            return checkRequestForRetrieve((RichiestaDonorBO) request);
        else if (processType.equals("V"))
            return checkRequestForRetrieve((RichiestaDonorVirtualeBO) request);
        else if (processType.equals("W"))
            return checkRequestForRetrieve((RichiestaRecipientVirtualeBO) request);

        throw new UnsupportedProcessException("Tipo processo sconosciuto: "+ processType);
    }
	
	/**
	 * Controlla le condizioni della richiesta donor per poter procedere
	 * con la retrieve
	 * 
	 */
	protected final boolean checkRequestForRetrieve(RichiestaDonorBO richiestaDonor) throws Exception {

		// dichiarazione variabili
		int codContrPIC = -1;

		// Unboxing throws if the control code is null.
		codContrPIC = richiestaDonor.getDTO().getCodControlloPresaincarico()
				.intValue();

		// Passes only when stato is 1 and the control code is not 3, 6, 7 or 8. Example: stato 1
		// with code 5 gives true, while stato 1 with code 7 gives false.
		return ((richiestaDonor.getDTO().getStato().intValue() == 1)
				&& (codContrPIC != 3) 
				&& (codContrPIC != 6)
				&& (codContrPIC != 7)
				&&(codContrPIC != 8)
				&&(codContrPIC != 8));
	}

	/**
	 * Controlla le condizioni della richiesta recipient virtuale per poter
	 * procedere con la retrieve
	 * 
	 */
	private final boolean checkRequestForRetrieve(RichiestaRecipientVirtualeBO recipientVirtualeBO) {
		// Virtual recipient requests are checked on stato alone, with 1 meaning ready.
		return recipientVirtualeBO.getDTO().getStato().intValue() == 1;
	}

	/**
	 * Controlla le condizioni della richiesta donor virtuale per poter
	 * procedere con la retrieve
	 * 
	 */
	private final boolean checkRequestForRetrieve(RichiestaDonorVirtualeBO donorVirtualeBO) {
		// Virtual donor requests likewise need only stato 1.
		return donorVirtualeBO.getDTO().getStato().intValue() == 1;
	}

	/**
	 * Esegue le operazioni di scarto della retrieve
	 * 
	 */
	private final void scartaRetrieve(MnpSdpRetrieveOut retrieve)
			throws Exception {

		log.write("9999", "LA RICHIESTA NON SI TROVA NELLO STATO ADEGUATO PER LA RETRIEVE");
		// respTimeout 1 is recorded on the row, and daScodare 0 keeps the row out of both recovery
		// queries.
		retrieve.setRespTimeout(new Long(1));
		retrieve.setDaScodare(new Long(0));
		dao.merge(retrieve);
	}
}
