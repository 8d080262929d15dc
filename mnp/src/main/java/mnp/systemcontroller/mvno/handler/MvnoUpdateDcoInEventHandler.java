/*
 * Receives MVNO updates of a donor request's cutover date from the info bus and applies them
 * through a queue. processAcqIbEvent saves a valid track to MNP_MVNO_UPDATE_DCO_IN with daScodare
 * 1 and nonApplicabile 0, then queues a message with the row's unique id under the updateDCO
 * selector; invalid tracks go to the discard table. processHandleMessage reloads the row, and for
 * daScodare 1 either parks it at 3 outside the time windows or updates the cutover date and sets
 * it to 0. manageQueueRestoreEvent and recuperoQueue re-queue rows at 3 and 1 respectively.
 */
package mnp.systemcontroller.mvno.handler;

import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpMvnoScartoUpdateDcoInDAO;
import mnp.database.hb.dao.MnpMvnoUpdateDcoInDAO;
import mnp.database.hb.dto.MnpMvnoScartoUpdateDcoIn;
import mnp.database.hb.dto.MnpMvnoUpdateDcoIn;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.mvno.formatcontroller.MvnoUpdateDcoInFormatController;
import mnp.utility.DateUtils;
import mnp.utility.Func;

public class MvnoUpdateDcoInEventHandler extends AbstractEventHandler {
	
	private ProcessLogger log = null;
	private MnpMvnoUpdateDcoInDAO  dao = null;
	private MnpMvnoScartoUpdateDcoInDAO daoScarti = null;

	/**
	 * Shared by fresh and recovered messages so both are routed alike.
	 */
	private static final String MESSAGE_SELECTOR = "updateDCO";
	
	public MvnoUpdateDcoInEventHandler(ProcessLogger log) {
		this.log = log;
		dao = new MnpMvnoUpdateDcoInDAO();
		daoScarti = new MnpMvnoScartoUpdateDcoInDAO();
	}

	@Override
	public void processAcqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper) throws Exception {
			
			MvnoUpdateDcoInFormatController formatter = new MvnoUpdateDcoInFormatController();
			String tracciato = ibFlowInWrapper.getTracciato();
			try {
				log.write("0093", "RICHIESTA DI UPDATE DCO IN DA MVNO - TRACCIATO: " + ibFlowInWrapper.getTracciato());
				
				// esito 0 accepts the track; 1 and 2 are both treated as discards, and anything
				// else is thrown as inconsistent.
				int esito = formatter.checkTracciato(tracciato);
				
				if (esito == 0) {
					// caso OK
					MnpMvnoUpdateDcoIn updateDcoIn = formatter.getDto();
					updateDcoIn.setIdreqInfobus(ibFlowInWrapper.getTid());
					updateDcoIn.setDaScodare(new Long(1));
					// nonApplicabile starts at 0 and becomes 1 only when the donor request refuses
					// the new cutover date.
					updateDcoIn.setNonApplicabile(new Long(0));
					dao.save(updateDcoIn);
					// Flushing writes the insert before a message referencing the row's unique id
					// is queued.
					dao.flush();
					log.write("0095", "MNP_MVNO_UPDATE_DCO_IN");
					NotificationMessage message = creaUniqueIdNotificationMessage(updateDcoIn.getUniqueId(), 6, 11, "HMVNO");   							
					inserisciNotificaInCoda(message, MESSAGE_SELECTOR);
					log.write("0046","MessageQueueMvnoIn");
					log.write("9999", "TRACCIATO DI UPDATE DCO IN INGRESSO ACQUISITO : " + Func.getFieldDescription(updateDcoIn));
					// Unlike the discard paths, the accepted track is recorded as a successful
					// action.
					logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), "", ActionLogMapping.RicezioneNotificaInfobus,  true);
				} else if (esito == 1 || esito == 2) {
					// scarto
					log.write("9999", "TRACCIATO DI UPDATE DCO IN INGRESSO SCARTATO PER ERRORE DI PARSING, TRACCIATO :" +tracciato);
					MnpMvnoScartoUpdateDcoIn scartoUpdateDcoIn = formatter.getDtoScarto();
					scartoUpdateDcoIn.setIdreqInfobus(ibFlowInWrapper.getTid());					
					daoScarti.save(scartoUpdateDcoIn);					
					daoScarti.flush();
					logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null, ActionLogMapping.RicezioneNotificaInfobus, false);							          		
				} else {
					throw new Exception("Errore durante il processamento del tracciato di update dco : esito inconsistente : "+esito);
				}
				
			} catch (Exception ex) {
				// Errors are logged with TID and track, recorded as failed actions, and rethrown.
				ex.printStackTrace();
				log.write("0096", " TID: " + ibFlowInWrapper.getTid() + 
						" TRACCIATO: " + ibFlowInWrapper.getTracciato());
				logIBAction(ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null, 
						ActionLogMapping.RicezioneNotificaInfobus, false);							          		
				throw ex;
			}
		}

	
	@Override
	public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws Exception {
		UniqueIdNotificationMessage message = (UniqueIdNotificationMessage) msg;
		Long uniqueId = new Long(message.getUnique_id());
		MnpMvnoUpdateDcoIn updateDcoIn = dao.findById(uniqueId);
		int daScodare = -1;

		if (updateDcoIn == null) {
			throw new Exception(
					"LA RICHIESTA DI UPDATE DCO MVNO UNIQUE_ID :"+uniqueId+" NON ESISTE SUL DB");
		} 
		
		daScodare = updateDcoIn.getDaScodare().intValue();
		// 0 means processed, 1 pending, 3 parked outside the time windows; 0 and 3 are only
		// logged.
		switch(daScodare) {
			//SCARTO_RECOVERY
			case 3:
			//EVENTO non lavorato
			case 0:
				log.write("0078", "RICHIESTA DI UPDATE DCO MVNO UNIQUE_ID: " + uniqueId);
				break;
			case 1:
				// Outside the time windows the row is parked at 3 for manageQueueRestoreEvent and
				// not processed now.
				if(fuoriFinestreTemporali) {
					updateDcoIn.setDaScodare(new Long(3));
					dao.merge(updateDcoIn);
					log.write("9999", "MESSAGGIO SCODATO PER FINESTRE TEMPORALI UNIQUE_ID: " + uniqueId);
				} else {
					//Aggiorna data cutover
					boolean isRequestDonor = true; 
					RichiestaDonorBO richiestaDonorBO= null;		
					try {
						// A constructor failure is taken to mean the id belongs to no donor
						// request; the update is then skipped but the row is still marked
						// processed.
						richiestaDonorBO = new RichiestaDonorBO(updateDcoIn.getIdRichiestaDbc());
					} catch (Exception e) {
						isRequestDonor = false;
						log.write("9999","ID RICHIESTA NON APPARTENENTE A NESSUNA RICHIESTA NEL PROCESSO DONOR: "+ updateDcoIn.getIdRichiestaDbc());
					}
					try {
						// The cutover date is parsed as eight digits, year, month, day; a false
						// result from modificaDataCutOver flags the row not applicable, and the
						// isRequestDonor check keeps a null BO from being used.
						if(isRequestDonor && !richiestaDonorBO.modificaDataCutOver(DateUtils.toDate(updateDcoIn.getDataCutOver(), "yyyyMMdd"),log))
							updateDcoIn.setNonApplicabile(new Long(1));
					} catch (StateTransitionNotPossibleException ex) {
						log.write("9999", "NON ESEGUITA AGGIORNAMENTO CO PER MESSAGGIO DI UPDATE DCO DONOR PRJHOC MVNO : " + Func.getFieldDescription(updateDcoIn));
					} catch (Exception ex) {
						//errore inatteso!
						ex.printStackTrace();
						// Every exception from the update is logged and swallowed, so the row
						// reaches 0 below whether or not the date changed.
						log.write("9999", "DATA CUTOVER NON MODIFICATA X LA RICHIESTA DONOR PRJHOC MVNO " + Func.getFieldDescription(updateDcoIn));
						
					}
					updateDcoIn.setDaScodare(new Long(0));
					dao.merge(updateDcoIn);
				}
				break;
			default :
				// Any value other than 0, 1 or 3 is rejected with an exception.
				throw new UnsupportedOperationException("PARAMETRO DA_SCODARE SCONOSCIUTO, DA_SCODARE :" + daScodare);
		}//End switch da_scodare

	}

	
	/******************************************************************************************
	 * 
	 * Sezione di codice dedicata alla manutenzione proprietà -	queueRestoreEvent
	 * 															recuperoQueue
	 ******************************************************************************************/
	@Override
	public void manageQueueRestoreEvent() throws Exception {
		// Rows parked at 3 are moved back to 1 and re-queued.
		recuperaMessaggi(3);
	}

	@Override
	public void recuperoQueue() throws Exception {
		// Rows still at 1 are queued again without changing their state.
		recuperaMessaggi(1);
	}		

	private void recuperaMessaggi(int daScodare) throws Exception {
		UserTransaction uTX = null;
		MnpMvnoUpdateDcoIn updateDcoIn = null;
		// Loads every row in the requested state; each is then handled in its own user
		// transaction.
		List messaggiRecuperati = dao.findByProperty("daScodare", new Long(daScodare));
		log.write("9999","MESSAGGI DA RECUPERARE DALLA TABELLA MNP_MVNO_UPDATE_DCO_IN : " + messaggiRecuperati.size());
		Iterator iterMessage = messaggiRecuperati.iterator();
		while (iterMessage.hasNext()) {
			try {
				updateDcoIn = (MnpMvnoUpdateDcoIn)iterMessage.next();
				uTX = UserTransactionUtility.beginUserTransaction();
				// The reset from 3 to 1 shares the transaction with the enqueue, so a failed
				// enqueue rolls back and leaves the row at 3.
				if(daScodare == 3) {
					updateDcoIn.setDaScodare(new Long(1));
					dao.merge(updateDcoIn);
				}
				NotificationMessage message = creaUniqueIdNotificationMessage(updateDcoIn.getUniqueId(), 6, 11, "HMVNO");   							
				inserisciNotificaInCoda(message, MESSAGE_SELECTOR);
				log.write("0046","MessageQueueMvnoIn");
				UserTransactionUtility.endUserTransaction(uTX, true);		
			} catch (Throwable ex) {
				// A failure on one row is logged and rolled back, and the loop continues with the
				// next row.
				log.write("9999", "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE " + daScodare + ", UNIQUE_ID : " + updateDcoIn.getUniqueId());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}				
		}
	}	
}
