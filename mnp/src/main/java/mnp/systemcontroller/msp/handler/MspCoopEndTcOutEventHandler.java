/*
 * Sends the end-of-credit-transfer notification to MSPCoop through a queue and InfoBus, with a
 * row's daScodare value as shared state. processSingleEvent builds the row from a D, V or W
 * request BO, saves it with daScodare 1 and enqueues a message carrying only its unique id.
 * processHandleMessage later reloads the row. If the message arrives outside the time window, it
 * parks the row at 3; otherwise it sets 0, stamps the send date and sends the XML over InfoBus.
 * The recovery and retry methods put rows at 1 or 3 back on the queue, or resend them directly.
 */
package mnp.systemcontroller.msp.handler;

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
import mnp.database.hb.dao.MnpMspcoopEndTcOutDAO;
import mnp.database.hb.dto.MnpMspcoopEndTcOut;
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
import mnp.systemcontroller.msp.format.MspCoopEndTcNotifyOutFormatController;

/**
 * 3) Fine Transfer Credito verso MSPCoop
 * 
 */

public class MspCoopEndTcOutEventHandler extends AbstractEventHandler
{
	private ProcessLogger log = null ;
	/**
	 * Shared by every method; rows are always looked up by unique id or by daScodare.
	 */
	private MnpMspcoopEndTcOutDAO mnpMspCoopEndTcOutDAO = null;
	
	public MspCoopEndTcOutEventHandler(ProcessLogger processLogger)
	{
		this.log = processLogger;
		mnpMspCoopEndTcOutDAO = new MnpMspcoopEndTcOutDAO();
	}
	
	@Override
	public void processSingleEvent(int event,
			RequestIF requestBO,
			Object param) throws Exception
	{
		String idRichiesta = null;
		String processType = null;
		MnpMspcoopEndTcOut aMnpMspCoopEndTcOut = null;
		
		try
		{
			MspCoopEndTcNotifyOutFormatController aFormatController = new MspCoopEndTcNotifyOutFormatController();
			// The macro process type picks the BO class to cast to. Any type other than D, V or W
			// throws UnsupportedProcessException, which the catch below logs and rethrows.
			processType = requestBO.getMacroProcessType();
			
			if (processType.equals("D"))
			{
				idRichiesta = ((RichiestaDonorBO)requestBO).getDTO().getIdRichiesta();
				aMnpMspCoopEndTcOut = aFormatController.getMnpMspCoopEndTcOut(event, (RichiestaDonorBO)requestBO);
			}
			else if (processType.equals("V"))
			{
				idRichiesta = ((RichiestaDonorVirtualeBO)requestBO).getDTO().getIdRichiesta();
				aMnpMspCoopEndTcOut = aFormatController.getMnpMspCoopEndTcOut(event, (RichiestaDonorVirtualeBO)requestBO);
			}
			else if(processType.equals("W"))
			{
				idRichiesta = ((RichiestaRecipientVirtualeBO)requestBO).getDTO().getIdRichiesta();
				aMnpMspCoopEndTcOut = aFormatController.getMnpMspCoopEndTcOut(event, (RichiestaRecipientVirtualeBO)requestBO);

			}
			else
				throw new UnsupportedProcessException("Processo non supportato:"
						+requestBO.getClass().getName());
			
			log.write("0090", "EVENTO=["+event+"] - ID RICHIESTA:" + idRichiesta);
			// The row is saved as pending (1) before the queue message exists, because
			// processHandleMessage looks it up by unique id and throws if it is missing.
			aMnpMspCoopEndTcOut.setDaScodare(new Long(1));
			mnpMspCoopEndTcOutDAO.save(aMnpMspCoopEndTcOut);
			log.write("9999", "MESSAGGIO DA NOTIFICARE INSERITO IN MNP_MSPCOOP_END_TC_OUT - UNIQUE_ID:" + aMnpMspCoopEndTcOut.getUniqueId());
			this.inserisciInCoda(aMnpMspCoopEndTcOut, processType);
			log.write("0046", "MessageQueueMSPCoopOut");
			log.write("0091", "EVENTO=["+event+"] - ID RICHIESTA:" + idRichiesta);

		} catch (Exception ex)
		{
			ex.printStackTrace();
			log.write("0092", "ID RICHIESTA:" + idRichiesta);
			log.error(ex, "");
			// Logged with code 0092 and rethrown unchanged so the caller sees the failure.
			throw ex;
		}
	}
	
	@Override
	public void processHandleMessage(NotificationMessage msg,
			boolean fuoriFinestreTemporali) throws Exception
	{
		
		int daScodare = -1;
		// The cast matches what inserisciInCoda enqueues; any other message type would throw
		// ClassCastException.
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
		Long uniqueId = new Long(message.getUnique_id());
		String processType = message.getProcessType();
		String processTypeDesc = ProcessMapper.getProcessoByID(processType);
		MnpMspcoopEndTcOut theMnpCoopMspEndTcOut = mnpMspCoopEndTcOutDAO.findById(uniqueId);
		if(theMnpCoopMspEndTcOut == null) {
			throw new Exception("LA NOTIFICA NEL PROCESSO " + processTypeDesc + " UNIQUE_ID :"+uniqueId+" NON ESISTE SUL DB");
		}
		
		// 1 means pending, while 0 and 3 mean already dequeued and only log. Any other value
		// throws.
		daScodare = theMnpCoopMspEndTcOut.getDaScodare().intValue();
		switch(daScodare){
		case 1: // messaggio da scodare
			// Outside the time window the row moves to 3 and nothing is sent;
			// manageQueueRestoreEvent later resets such rows to 1 and requeues them.
			if (fuoriFinestreTemporali){ // messaggio da scodare fuori finestre temporali
				theMnpCoopMspEndTcOut.setDaScodare(new Long(3)); // "Messaggio scodato fuori dalla finestra temporale"
				mnpMspCoopEndTcOutDAO.merge(theMnpCoopMspEndTcOut);
				log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI NEL PROCESSO " + processTypeDesc + " UNIQUE_ID: "+uniqueId);
				return;
			}
			// State and send date are merged and flushed before the InfoBus call, so a second
			// delivery of the same message finds 0 and only logs.
			theMnpCoopMspEndTcOut.setDaScodare(new Long(0)); // "Messaggio scodato dalla finestra temporale"
			theMnpCoopMspEndTcOut.setDataInvio(new Date());
			mnpMspCoopEndTcOutDAO.merge(theMnpCoopMspEndTcOut);
			mnpMspCoopEndTcOutDAO.flush();
			sendToIB(theMnpCoopMspEndTcOut, theMnpCoopMspEndTcOut.getIdRichiesta(),
					 3);
		break;
		case 0: // messaggio già scodato
		case 3: // messaggio scodato per fine finestre temporali
			log.write("0078", "NOTIFICA DEL PROCESSO " + processTypeDesc + " UNIQUE_ID: "+uniqueId);
		break;
		default:
		throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO!");
		}		
	}
	
	@Override
	public void scodaPerRecovery(NotificationMessage msg) throws Exception 
	{	
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage)msg;
		Long uniqueId = new Long(message.getUnique_id());
		MnpMspcoopEndTcOut aMnpCoopMspEndTcOut = mnpMspCoopEndTcOutDAO.findById(uniqueId);
		// Marks the row as dequeued without sending anything.
		aMnpCoopMspEndTcOut.setDaScodare(new Long(0)); // "Messaggio scodato dalla finestra temporale"
		mnpMspCoopEndTcOutDAO.merge(aMnpCoopMspEndTcOut);
		log.write("9999", "MESSAGGIO SCODATO PER RECOVERY");
	}	
	
	@Override
	public void manageQueueRestoreEvent() throws Exception
	{
		// Requeues the rows parked at 3 by processHandleMessage.
		recuperaMessaggi(3);
		
	}
	
	@Override
	public void recuperoQueue() throws Exception
	{
		// Requeues rows still pending at 1.
		recuperaMessaggi(1);
	}

	private void recuperaMessaggi(int daScodare) throws Exception
	{
		UserTransaction uTX = null;
		MnpMspcoopEndTcOut aMnpMspCoopEndTcOut = null;
		String processType = null;
		// recupero i messaggi con lo stato daScodare richiesto
		List messaggiRecuperati = mnpMspCoopEndTcOutDAO.findByProperty("daScodare", new Long(daScodare));
		log.write("9999", "MESSAGGI DA RECUPERARE DALLA TABELLA MNP_MSPCOOP_END_TC_OUT : "+messaggiRecuperati.size());

		Iterator iterMessage = messaggiRecuperati.iterator();
		while(iterMessage.hasNext())
		{
			try
			{
				aMnpMspCoopEndTcOut = (MnpMspcoopEndTcOut) iterMessage.next();		
				// Each message gets its own user transaction. A failure rolls back only that
				// message, through endUserTransaction with false, and the loop moves on to the
				// next.
				uTX = UserTransactionUtility.beginUserTransaction();
				// Rows at 3 go back to 1 inside the same transaction, so processHandleMessage will
				// send them rather than only log.
				if (daScodare == 3)
				{
					aMnpMspCoopEndTcOut.setDaScodare(new Long(1));
					mnpMspCoopEndTcOutDAO.merge(aMnpMspCoopEndTcOut);
				}
				try {
					// The queue message needs the process type, resolved here from the request id.
					// An unknown id throws, rolling back just this message.
					processType = BoFactory.getMacroProcessType(aMnpMspCoopEndTcOut.getIdRichiesta());
				} catch (NonExistantProcessException ex) {
					log.write("9999", "LA RICHIESTA NON E\' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O DONOR VIRTUALE"+
								", ID_RICHIESTA: "+ aMnpMspCoopEndTcOut.getIdRichiesta());
					throw ex;
				}
				inserisciInCoda(aMnpMspCoopEndTcOut, processType);
				log.write("0046",
						"MessageQueueMspcoopOut");
				UserTransactionUtility.endUserTransaction(uTX, true);

			} catch (Throwable ex)
			{
				log.write("9999", "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE " + daScodare + ", UNIQUE_ID : "
						+ aMnpMspCoopEndTcOut.getUniqueId());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
		}		
	}

	@Override
	public void retryIBSend(Long uniqueId, int notificationType) throws Exception
	{
		// Resends straight to InfoBus without checking or changing daScodare. It rebuilds the XML
		// from the stored row and updates only the send date before sending with event 3.
		InfobusHandler ibHandler = new InfobusHandler();
		String tracciato=null;
		
		MnpMspcoopEndTcOut aMnpMspCoopEndTcOut = mnpMspCoopEndTcOutDAO.findById(uniqueId);
		if(aMnpMspCoopEndTcOut == null) {
			throw new Exception("ERRORE DURANTE retryIBSend, LA NOTIFICA DONOR UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
		}
		
		// Prepara il tracciato da mandare su InfoBus
		MspCoopEndTcNotifyOutFormatController aFormatController = new MspCoopEndTcNotifyOutFormatController();
		tracciato = aFormatController.getTracciato(aMnpMspCoopEndTcOut);
		log.write("9999","TRACCIATO INVIATO VIA INFOBUS: "+tracciato);
		aMnpMspCoopEndTcOut.setDataInvio(new Date());
		mnpMspCoopEndTcOutDAO.merge(aMnpMspCoopEndTcOut);
		mnpMspCoopEndTcOutDAO.flush();
		ibHandler.notificaMSPCoopTc(tracciato,aMnpMspCoopEndTcOut.getIdRichiesta(),aMnpMspCoopEndTcOut.getIdreqInfobus(),3);
	}
	
	@Override
	public void retryQueueSend(Long uniqueId, int notificationType) throws Exception 
	{	
		String processType = null;
		MnpMspcoopEndTcOut aMnpMspCoopEndTcOut = mnpMspCoopEndTcOutDAO.findById(uniqueId);
		
		if(aMnpMspCoopEndTcOut == null) {
			throw new Exception("ERRORE DURANTE retryQueueSend, LA NOTIFICA DONOR UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB");
		}
		// Reset to pending before enqueueing, so the next processHandleMessage sends the row. No
		// user transaction is opened here, unlike recuperaMessaggi.
		aMnpMspCoopEndTcOut.setDaScodare(new Long(1));
		mnpMspCoopEndTcOutDAO.merge(aMnpMspCoopEndTcOut);
		try {
			processType = BoFactory.getMacroProcessType(aMnpMspCoopEndTcOut.getIdRichiesta());
		} catch (NonExistantProcessException ex) {
			log.write("9999", "LA RICHIESTA NON E\' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O DONOR VIRTUALE"+
						", ID_RICHIESTA: "+ aMnpMspCoopEndTcOut.getIdRichiesta());
			throw ex;
		}
		inserisciInCoda(aMnpMspCoopEndTcOut, processType);
		log.write("0046",
				"MessageQueueMspcoopOut");
	}
	

	private void inserisciInCoda(MnpMspcoopEndTcOut aMnpMspCoopEndTcOut, String processType) throws Exception
	{
		NotificationMessage message = null ;
		
		message = creaUniqueIdNotificationMessage(aMnpMspCoopEndTcOut.getUniqueId(),
				3, 61, processType);
		inserisciNotificaInCoda(message);
	}

	private void sendToIB(MnpMspcoopEndTcOut theMnpMspcoopEndTcOut, String idRichiesta, int evento)
	throws IBSendException, InfobusHandlerException, Exception
	{	
		InfobusHandler ibHanlder = null;
		MspCoopEndTcNotifyOutFormatController aFormatController = new MspCoopEndTcNotifyOutFormatController();
				
		// The XML is built outside the try, so a formatting failure propagates without logging.
		// Inside, each catch logs the XML with its own code (0014, 0010 or 9999) and rethrows.
		String tracciato = aFormatController.getTracciato(theMnpMspcoopEndTcOut);
		try {
			ibHanlder = new InfobusHandler();
			ibHanlder.notificaMSPCoopTc(
					tracciato,
					idRichiesta,
					theMnpMspcoopEndTcOut.getIdreqInfobus(),
					evento);

			log.write("0012", "MSPCOOP NOTIFICA FINE TRASFERIMENTO CREDITO OUT XML :["
					+ tracciato + "]");

		} catch (IBSendException ibse) {
			log.write("0014",
					"MSPCOOP NOTIFICA FINE TRASFERIMENTO CREDITO OUT XML :["
							+ tracciato + "]");
			throw ibse;
		} catch (InfobusHandlerException e) {
			log.write("0010",
					"MSPCOOP NOTIFICA FINE TRASFERIMENTO CREDITO OUT XML :["
							+ tracciato + "]");
			throw e;
		} catch (Exception e) {
			log.write("9999",
					"ERRORE MSPCOOP NOTIFICA FINE TRASFERIMENTO CREDITO OUT XML :["
							+ tracciato + "]");
			throw e;
		}
		
	}
}
