/*
 * Receives MVNO credit-transfer tracks from the info bus, stores them, and later applies them to
 * donor or virtual requests through a queue. processAcqIbEvent parses the track; a valid one is
 * saved to MNP_MVNO_TC_IN with daScodare 1, and a message carrying its unique id is queued under
 * the creditTransferIn selector, while rejected tracks go to the discard table.
 * processHandleMessage reloads the row by that id. For daScodare 1 it either parks the row at 3
 * when outside the time windows, or dispatches on event type and process type and then sets the
 * row to 0. manageQueueRestoreEvent and recuperoQueue re-queue rows parked at 3 or still at 1.
 */
package mnp.systemcontroller.mvno.handler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpMvnoScartoTcInDAO;
import mnp.database.hb.dao.MnpMvnoTcInDAO;
import mnp.database.hb.dto.MnpMvnoScartoTcIn;
import mnp.database.hb.dto.MnpMvnoTcIn;
import mnp.exception.RequestAnnullatedException;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.mvno.formatcontroller.MvnoTcInFormatController;

public class MvnoTcInEventHandler extends AbstractEventHandler {
	
	private ProcessLogger log = null;
	private MnpMvnoTcInDAO  dao = null;
	private MnpMvnoScartoTcInDAO daoScarti = null;
	/**
	 * Written only by processAcqIbEvent, each call overwriting the previous message;
	 * processHandleMessage and recuperaMessaggi declare their own locals with the same name.
	 */
	private NotificationMessage message = null;

	/**
	 * Used by both fresh acquisitions and recovery, so re-queued messages are routed the same way
	 * as new ones.
	 */
	private static final String MESSAGE_SELECTOR_TC_IN = "creditTransferIn";
	/**
	 * Event codes are compared with equals against getTipoEvento; a code matching none of the
	 * three runs no business action but the row is still marked 0.
	 */
	private static final String TIPO_EVENTO_TRASFERIMENTO_CREDITO = "01";
	private static final String TIPO_EVENTO_SBLOCCO_CREDITO_ANOMALO = "02";
	private static final String TIPO_EVENTO_SBLOCCO_IMPORTO = "03";	
	
	/**
	 * Hibernate property name recuperaMessaggi uses to select rows by their dequeue state.
	 */
	private static final String HIB_PROP_DASCODARE= "daScodare";
	
	public MvnoTcInEventHandler(ProcessLogger log) {
		this.log = log;
		dao = new MnpMvnoTcInDAO();
		daoScarti = new MnpMvnoScartoTcInDAO();
	}

	@Override
	public void processAcqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper) throws Exception {
			
			// Created per call; getDto and getDtoScarto are read only after checkTracciato has
			// parsed this track into it.
			MvnoTcInFormatController formatter = new MvnoTcInFormatController();
			MnpMvnoScartoTcIn scartoDtoTcIn = null;
			MnpMvnoTcIn dtoTcIn = null;
			String processType = null;
			int esito = -1;
			String tracciato = ibFlowInWrapper.getTracciato();
			try {
				log.write("0093", "RICHIESTA DI TRASFERIMENTO CREDITO DA MVNO - TRACCIATO: " + ibFlowInWrapper.getTracciato());

				// esito 0 accepts the track, 1 and 2 are two discard outcomes (2 logged as a
				// parsing error), and any other value reaches the final else and is thrown.
				esito = formatter.checkTracciato(tracciato);
				if ( esito == 0 ) {
					dtoTcIn = formatter.getDto();
					dtoTcIn.setIdreqInfobus(ibFlowInWrapper.getTid());
					dtoTcIn.setEventoDbc(new Long(event));
					// daScodare 1 marks the row as pending, the only state processHandleMessage
					// acts on and the one recuperoQueue re-queues.
					dtoTcIn.setDaScodare(new Long(1));
					dao.save(dtoTcIn);
					// Flushing writes the insert before a message referencing the row's unique id
					// is built and queued.
					dao.flush();
					log.write("0095", "MNP_MVNO_TC_IN");
					processType = BoFactory.getMacroProcessType(dtoTcIn.getIdRichiestaDbc());
					// The message carries the unique id and the request's macro process type,
					// which processHandleMessage later uses to choose between the D, V and W
					// branches.
					message = creaUniqueIdNotificationMessage(dtoTcIn.getUniqueId(), 5, 11, processType);   							
					inserisciNotificaInCoda(message, MESSAGE_SELECTOR_TC_IN);
					log.write("0046", "MessageQueueMvnoIn");
					
				} else if (esito == 1 ) {
					scartoDtoTcIn = formatter.getDtoScarto();
					scartoDtoTcIn.setIdreqInfobus(ibFlowInWrapper.getTid());
					daoScarti.save(scartoDtoTcIn);
					daoScarti.flush();
					// Discarded tracks are recorded as unsuccessful actions; the accepted path
					// does not call logIBAction.
					logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaInfobus, false);							          		

				} else if (esito == 2 ) {				
					log.write("9999", "TRACCIATO DI TRASFERIMENTO CREDITO IN INGRESSO DA MVNO SCARTATO PER ERRORE DI PARSING, TRACCIATO :" +tracciato);
					scartoDtoTcIn = formatter.getDtoScarto();
					scartoDtoTcIn.setIdreqInfobus(ibFlowInWrapper.getTid());
					daoScarti.save(scartoDtoTcIn);					
					daoScarti.flush();
					logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaInfobus, false);							          		
				} else  {
					throw new Exception("Errore durante il processamento del tracciato di trasferimento credito da mvno. "+
										"esito inconsistente : " + esito);
				}
				 
			} catch (Exception ex) {
				// Any failure, including an inconsistent esito, is logged with the TID and track,
				// recorded as an unsuccessful action, and rethrown to the caller.
				ex.printStackTrace();
				log.write("0096", " TID: " + ibFlowInWrapper.getTid() + 
						" TRACCIATO: " + ibFlowInWrapper.getTracciato());
				logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaInfobus, false);							          		

				throw ex;
			}
		}

	@Override
	public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws Exception {
		// The cast relies on the message having been built by creaUniqueIdNotificationMessage, as
		// both queueing paths in this class do.
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage) msg;
		Long uniqueId = new Long(message.getUnique_id());
		MnpMvnoTcIn mvnoTcIn = dao.findById(uniqueId);
		String processType = message.getProcessType();
		String processTypeDesc = ProcessMapper.getProcessoByID(processType);
		int daScodare = -1;

		// A missing row is treated as an error rather than skipped.
		if(mvnoTcIn == null) {
			throw new Exception("LA RICHIESTA DI TRASFERIMENTO CREDITO NEL PROCESSO " + processTypeDesc + " UNIQUE_ID :" + uniqueId + " NON ESISTE SUL DB" );
		} 
		
		// 0 means processed, 1 pending, 3 parked because it arrived outside the time windows; 0
		// and 3 are only logged, so a parked row waits for manageQueueRestoreEvent.
		daScodare = mvnoTcIn.getDaScodare().intValue();
		switch(daScodare) {
			//SCARTO_RECOVERY
			case 3:
			//EVENTO non lavorato
			case 0:
				log.write("0078", "RICHIESTA DI PORTING UNIQUE_ID: " + uniqueId);
				break;
			case 1:
				// Outside the time windows the row is only parked at 3; it is not re-queued from
				// here.
				if(fuoriFinestreTemporali) {
					mvnoTcIn.setDaScodare(new Long(3));
					dao.merge(mvnoTcIn);
					log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI UNIQUE_ID: " + uniqueId);
				} else {
					String evento = mvnoTcIn.getTipoEvento();
					
					if(evento.equals(TIPO_EVENTO_TRASFERIMENTO_CREDITO)){
						//trasferimento credito residuo
						if(processType.equalsIgnoreCase("D")) {
							RichiestaDonorBO donorBO = new RichiestaDonorBO(mvnoTcIn.getIdRichiestaDbc());
							// Annulled requests and impossible state transitions are swallowed so
							// the row is still marked processed; any other exception escapes and
							// leaves it at 1 for recuperoQueue.
							try {
								// The stored amount is a string parsed as float, for example
								// "12.50" gives 12.5; only a flag exactly equal to "Y" passes
								// true. The donor path passes a null date where V and W pass the
								// current time.
								donorBO.createTcRequest(Float.parseFloat(mvnoTcIn.getImportoCreditoResiduo()), null,  mvnoTcIn.getFlagVerificaCreditoAnomalo().equals("Y"), null, null, null, log);

							} catch(RequestAnnullatedException ex) {
								//scartato perchè la richiesta è annullata
							} catch(StateTransitionNotPossibleException ex) {
								//errore durante il cambio di stato
							}
						} else if(processType.equalsIgnoreCase("V")) {
							RichiestaDonorVirtualeBO donVirtBO = new RichiestaDonorVirtualeBO(mvnoTcIn.getIdRichiestaDbc());
							try {
								Date dataNotifica = new Date();
								donVirtBO.createTcRequest(Float.parseFloat(mvnoTcIn.getImportoCreditoResiduo()), dataNotifica,  mvnoTcIn.getFlagVerificaCreditoAnomalo().equals("Y"), null, null, null, log);								
							} catch(RequestAnnullatedException ex) {
								//scartato perchè la richiesta è annullata
							} catch(StateTransitionNotPossibleException ex) {
								//errore durante il cambio di stato
							}							
						} else if(processType.equalsIgnoreCase("W")) {
							RichiestaRecipientVirtualeBO recVirtBo = new RichiestaRecipientVirtualeBO(mvnoTcIn.getIdRichiestaDbc());
							try {
								Date dataNotifica = new Date();
								recVirtBo.createTcRequest(Float.parseFloat(mvnoTcIn.getImportoCreditoResiduo()), dataNotifica,  mvnoTcIn.getFlagVerificaCreditoAnomalo().equals("Y"), null, null, null, log);								
							} catch(RequestAnnullatedException ex) {
								//scartato perchè la richiesta è annullata
							} catch(StateTransitionNotPossibleException ex) {
								//errore durante il cambio di stato
							}							
						}
					}//fine trasferimento credito residuo
					else if(evento.equals(TIPO_EVENTO_SBLOCCO_CREDITO_ANOMALO)){
						//sblocco per superamento limite credito residuo anomalo
						
						Date dataNotifica = new Date();
						
						if(processType.equalsIgnoreCase("D")) {
							RichiestaDonorBO donorBo = new RichiestaDonorBO(mvnoTcIn.getIdRichiestaDbc());
							// The unblock branches catch nothing, so a failure in getTcRequest or
							// the notification propagates and the row stays at 1.
							RichiestaDonorTcBO donorTcBo = (RichiestaDonorTcBO) donorBo.getTcRequest();
							donorTcBo.notificaRicezioneSbloccoCreditoAnomalo(Float.parseFloat(mvnoTcIn.getImportoCreditoResiduo()),log);							
						} else if(processType.equalsIgnoreCase("V")) {
							RichiestaDonorVirtualeBO donVirtBo = new RichiestaDonorVirtualeBO(mvnoTcIn.getIdRichiestaDbc());												
							RichiestaDonorVirtualeTcBO donVirtTcBo = (RichiestaDonorVirtualeTcBO) donVirtBo.getTcRequest();							
							donVirtTcBo.notificaRicezioneSbloccoCreditoAnomalo(dataNotifica, Float.parseFloat(mvnoTcIn.getImportoCreditoResiduo()), log);
						} else if(processType.equalsIgnoreCase("W")) {
							RichiestaRecipientVirtualeBO recVirtBo = new RichiestaRecipientVirtualeBO(mvnoTcIn.getIdRichiestaDbc());												
							RichiestaRecipientVirtualeTcBO recVirtTcBo = (RichiestaRecipientVirtualeTcBO) recVirtBo.getTcRequest();							
							recVirtTcBo.notificaRicezioneSbloccoCreditoAnomalo(dataNotifica, Float.parseFloat(mvnoTcIn.getImportoCreditoResiduo()), log);
						} 
					
					}//fine sblocco per superamento limite credito residuo anomalo
					else if(evento.equals(TIPO_EVENTO_SBLOCCO_IMPORTO)){
						//Sblocco limite importo trasferimento credito residuo
						
						Date dataNotifica = new Date();
						
						if(processType.equalsIgnoreCase("D")) {
							RichiestaDonorBO donorBo = new RichiestaDonorBO(mvnoTcIn.getIdRichiestaDbc());												
							RichiestaDonorTcBO donorTcBo = (RichiestaDonorTcBO) donorBo.getTcRequest();
							donorTcBo.notificaRicezioneSbloccoImporto(Float.parseFloat(mvnoTcIn.getImportoCreditoResiduo()),log);														
						} else if(processType.equalsIgnoreCase("V")) {
							RichiestaDonorVirtualeBO donVirtBo = new RichiestaDonorVirtualeBO(mvnoTcIn.getIdRichiestaDbc());												
							RichiestaDonorVirtualeTcBO donVirtTcBo = (RichiestaDonorVirtualeTcBO) donVirtBo.getTcRequest();							
							donVirtTcBo.notificaRicezioneSbloccoImporto(dataNotifica, Float.parseFloat(mvnoTcIn.getImportoCreditoResiduo()), log);									
						} else if(processType.equalsIgnoreCase("W")) {
							RichiestaRecipientVirtualeBO recVirtBo = new RichiestaRecipientVirtualeBO(mvnoTcIn.getIdRichiestaDbc());												
							RichiestaRecipientVirtualeTcBO recVirtTcBo = (RichiestaRecipientVirtualeTcBO) recVirtBo.getTcRequest();							
							recVirtTcBo.notificaRicezioneSbloccoImporto(dataNotifica, Float.parseFloat(mvnoTcIn.getImportoCreditoResiduo()), log);									
						}
					
					}//fine sblocco limite importo
					// Reached only when no exception escaped the branches above, so a failed event
					// stays pending and recuperoQueue can resend it.
					mvnoTcIn.setDaScodare(new Long(0));
					dao.merge(mvnoTcIn);
				}//fine else fuori finestre temporali
				break;
			default :
				// Any value other than 0, 1 or 3 is rejected with an exception.
				throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO, DA_SCODARE: " + daScodare);
		}//End switch da_scodare

	}

	
	/******************************************************************************************
	 * 
	 * Sezione di codice dedicata alla manutenzione proprietà -	queueRestoreEvent
	 * 															recuperoQueue
	 ******************************************************************************************/
	@Override
	public void manageQueueRestoreEvent() throws Exception {
		// Rows parked at 3 by processHandleMessage are moved back to 1 and re-queued.
		recuperaMessaggi(3);
	}

	@Override
	public void recuperoQueue() throws Exception {
		// Rows still at 1, queued but not yet applied, are queued again without changing their
		// state.
		recuperaMessaggi(1);
	}		

	private void recuperaMessaggi(int daScodare) throws Exception {
		UserTransaction uTX = null;
		MnpMvnoTcIn mnpMvnoTcIn = null;
		String processType = null;
		NotificationMessage message = null;
		// Loads every row in the requested state at once; each is then handled in its own user
		// transaction.
		List messaggiRecuperati = dao.findByProperty(HIB_PROP_DASCODARE, new Long(daScodare));
		log.write("9999", "MESSAGGI DA RECUPERARE DALLA TABELLA MNP_MVNO_TC_IN : " + messaggiRecuperati.size());
		Iterator iterMessage = messaggiRecuperati.iterator();
		while (iterMessage.hasNext()) {
			try {
				mnpMvnoTcIn = (MnpMvnoTcIn) iterMessage.next();
				uTX = UserTransactionUtility.beginUserTransaction();
				// The reset from 3 to 1 happens in the same transaction as the enqueue, so if
				// queueing fails the rollback leaves the row at 3 for the next restore.
				if(daScodare == 3) {
					mnpMvnoTcIn.setDaScodare(new Long(1));
					dao.merge(mnpMvnoTcIn);
				}
				processType = BoFactory.getMacroProcessType(mnpMvnoTcIn.getIdRichiestaDbc());
				message = creaUniqueIdNotificationMessage(mnpMvnoTcIn.getUniqueId(), 5, 11, processType);   							
				inserisciNotificaInCoda(message, MESSAGE_SELECTOR_TC_IN);
				log.write("0046","MessageQueueMvnoIn");   										
				UserTransactionUtility.endUserTransaction(uTX, true);		
			} catch (Throwable ex) {
				// A failure on one row is logged and its transaction rolled back, and the loop
				// goes on with the remaining rows.
				log.write("9999", "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE " + daScodare + ", UNIQUE_ID : " + mnpMvnoTcIn.getUniqueId());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}				
		}
	}	
}
