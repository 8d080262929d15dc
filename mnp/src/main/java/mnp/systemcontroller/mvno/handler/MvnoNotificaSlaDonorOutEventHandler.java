/*
 * Records and sends outgoing SLA notifications for donor-side MVNO requests, using the da_scodare
 * column of each header row as a state machine. processSingleEvent computes the SLA details for a
 * donor, donor virtual or recipient virtual request. It saves a header row and its detail rows,
 * then queues a unique-id message unless the SLA is not yet available. processHandleMessage
 * consumes that message and either defers it or builds the record string and sends it over JMS or
 * Infobus. The restore and retry methods move rows between states: 1 queued, 3 deferred outside
 * time windows, 5 waiting for an SLA, and 0 sent or dequeued.
 */
package mnp.systemcontroller.mvno.handler;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpMvnoDettNotSlaDonOutDAO;
import mnp.database.hb.dao.MnpMvnoNotSlaDonOutDAO;
import mnp.database.hb.dto.MnpMvnoDettNotSlaDonOut;
import mnp.database.hb.dto.MnpMvnoNotSlaDonOut;
import mnp.exception.NonExistantProcessException;
import mnp.exception.UnsupportedProcessException;
import mnp.log.ProcessLogger;
import mnp.objects.BeanSLA;
import mnp.objects.NotificationMessage;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.mvno.formatcontroller.MvnoNotifySlaDonOutFormatController;
import mnp.utility.Func;
import mnp.utility.Resources;

public class MvnoNotificaSlaDonorOutEventHandler extends
        AbstractEventHandler {
    /**
     * Selector passed with every message queued by inserisciInCoda, so this handler's queued
     * messages share one selector value.
     */
    private final static String MESSAGE_SELECTOR = "donorSlaOut";

    private final static MvnoNotifySlaDonOutFormatController formatter = new MvnoNotifySlaDonOutFormatController();

    private ProcessLogger log = null;

    private MnpMvnoNotSlaDonOutDAO notSlaDonDao = null;

    private MnpMvnoDettNotSlaDonOutDAO notDettSlaDonDao = null;

    /**
     * Stored on the instance but overwritten from the SLA_RIFIUTO parameter on each virtual donor
     * or recipient event and read only within that call.
     */
    private boolean isSlaRifiuto;

    /**
     * Sentinel of fourteen zeros that isNoSla compares against a detail's start and end times to
     * detect a NO SLA window.
     */
    public final static String NO_SLA = "00000000000000";

    /**
     * Both DAOs are created once here and reused by every method, so every read and write goes
     * through the same two DAO instances.
     */
    public MvnoNotificaSlaDonorOutEventHandler(ProcessLogger log) {
        this.log = log;
        this.notSlaDonDao = new MnpMvnoNotSlaDonOutDAO();
        this.notDettSlaDonDao = new MnpMvnoDettNotSlaDonOutDAO();
    }

    /**
     * Gestisce la logica di insert sula tabella MNP_MVNO_NOT_SLA_DON_OUT
     */
    @Override
    public void processSingleEvent(int event, RequestIF requestBO,
            Object param) throws Exception {
        String idRichiesta = null;
        String processType = null;
        // The parameter must be a Hashtable holding a String array under ARRAY_SLA. Virtual
        // processes also need a Boolean under SLA_RIFIUTO, and recipient virtual needs a String
        // under NOTIFICA_SLA.
        Hashtable hash = (Hashtable) param;
        String[] slaArrayParameter = (String[]) hash.get("ARRAY_SLA");
        try {
            MnpMvnoNotSlaDonOut notSlaDonOut = null;
            MnpMvnoDettNotSlaDonOut dettSlaDonOut = null;
            List slaList = null;
            List slaDonorListDTO = null;
            // The macro process type picks the cast and the SLA source: D uses the donor SLA
            // calculation, while V and W use the virtual transition dates.
            if (requestBO.getMacroProcessType().equals("D")) {
                idRichiesta = ((RichiestaDonorBO) requestBO).getDTO()
                        .getIdRichiesta();
                // The ad hoc flag is true only when the request field equals "1". It changes both
                // how the SLA is computed and how the formatter builds the detail rows.
                boolean isPrjHoc = ((RichiestaDonorBO) requestBO).getDTO()
                        .getRichiestaadhocaom().equals("1");
                notSlaDonOut = formatter.formatDto(event, (RichiestaDonorBO) requestBO, param);
                slaList = Func.getDonorMvnoProcessSla(idRichiesta,slaArrayParameter,isPrjHoc);
                // Reads the first SLA entry for the log, so an empty SLA list raises an index
                // error here, which the catch below logs and rethrows.
                log.write("9999","timeSlaList "+((BeanSLA)slaList.get(0)).getTIniziale()+" Tfinale "+((BeanSLA)slaList.get(0)).getTFinale());
                slaDonorListDTO = formatter.getDtoSlaList(slaList, isPrjHoc);
                log.write("9999","slaDonorListDTO "+((MnpMvnoDettNotSlaDonOut)slaDonorListDTO.get(0)).getTIniziale()+" Tfinale "+((MnpMvnoDettNotSlaDonOut)slaDonorListDTO.get(0)).getTFinale());
            } else if (requestBO.getMacroProcessType().equals("V")) {
                idRichiesta = ((RichiestaDonorVirtualeBO) requestBO).getDTO()
                        .getIdRichiesta();
                notSlaDonOut = formatter.formatDto(event, (RichiestaDonorVirtualeBO) requestBO,
                        param);
                isSlaRifiuto=((Boolean) hash.get("SLA_RIFIUTO")).booleanValue();
                slaList = Func.getDonorVirtTransitionDate(idRichiesta,isSlaRifiuto,slaArrayParameter);
                slaDonorListDTO = formatter.getDtoSlaListDonorRecVirt(slaList);
            } else if (requestBO.getMacroProcessType().equals("W")) {
                idRichiesta = ((RichiestaRecipientVirtualeBO) requestBO)
                        .getDTO().getIdRichiesta();
                notSlaDonOut = formatter.formatDto(event, (RichiestaRecipientVirtualeBO) requestBO,
                        param);
                isSlaRifiuto=((Boolean) hash.get("SLA_RIFIUTO")).booleanValue();
                String tipoNotifica=(String) hash.get("NOTIFICA_SLA");
                slaList = Func.getRecVirtTransitionDate(idRichiesta,slaArrayParameter,true,isSlaRifiuto,
                        tipoNotifica);
                slaDonorListDTO = formatter.getDtoSlaListDonorRecVirt(slaList);
            } else {
                // Any other process type aborts the event; the catch block logs the request id and
                // rethrows.
                throw new UnsupportedProcessException("Processo non supportato:"
                        + requestBO.getClass().getName());
            }
            
            processType=requestBO.getMacroProcessType();
            log.write("0090", "EVENTO=[" + event + "] - ID RICHIESTA:"
                    + idRichiesta);
            // imposto mnp_mvno_not_sla_don_out.da_scodare a 1, o a 5 se NO SLA
            boolean isNoSla = isNoSla(slaDonorListDTO,requestBO.getMacroProcessType());
            if(!isNoSla){
            	notSlaDonOut.setDaScodare(new Long(1));
            }else{
            	notSlaDonOut.setDaScodare(new Long(5));
            }
            // The header is saved before the details because each detail is linked through the
            // header's unique id, read right after this save.
            notSlaDonDao.save(notSlaDonOut);
            // inserisco i dettagli di SLA nella tabella
            for (int i = 0; i < slaDonorListDTO.size() && !isNoSla; i++) {
                dettSlaDonOut = (MnpMvnoDettNotSlaDonOut) slaDonorListDTO
                        .get(i);
                dettSlaDonOut.setIdNotifica(notSlaDonOut.getUniqueId());
                notDettSlaDonDao.save(dettSlaDonOut);
            }
            log
                    .write(
                            "9999",
                            "MESSAGGIO DA NOTIFICARE INSERITO IN MNP_MVNO_NOTIFICA_DON_OUT - UNIQUE_ID:"
                                    + notSlaDonOut.getUniqueId());
            // Only state 1 rows get a queue message; a state 5 row depends on the restore path to
            // be picked up again.
            if(!isNoSla){ 
            	// metto l'evento in coda
            	this.inserisciInCoda(notSlaDonOut, processType);
            }
            log.write("0046", "MessageQueueMvnoOut");
            log.write("0091", "EVENTO=[" + event + "] - ID RICHIESTA:"
                    + idRichiesta);
        } catch (Exception ex) {
            ex.printStackTrace();
            log.write("0092", "ID RICHIESTA:" + idRichiesta);
            log.error(ex, "");
            throw ex;
        }
    }

    /**
     * Verifica se ci sono finestre NO SLA applicate.
     * Il controllo viene eseguito solo per il processo Donor, non per
     * DonorVirtuale e RecipientVirtuale
     * 
     * @param slaDonorListDTO
     * @param processType
     * @return true se almeno un dettaglio ha un tempo NO SLA
     */
	private boolean isNoSla(List slaDonorListDTO,String processType) {
		// Returns true at the first detail whose start or end equals NO_SLA. It returns false for
		// an empty list and for every process type other than D.
		MnpMvnoDettNotSlaDonOut dettSlaDonOut;
		// Per i processi differenti da Donor NON viene eseguita la gestione NO SLA
		if(processType.equals("D")){  
			for (int i = 0; i < slaDonorListDTO.size(); i++) {
				dettSlaDonOut = (MnpMvnoDettNotSlaDonOut) slaDonorListDTO
					.get(i);
				String tIniziale = dettSlaDonOut.getTIniziale();
				String tFinale = dettSlaDonOut.getTFinale();
				if(NO_SLA.equals(tIniziale) || NO_SLA.equals(tFinale)){
					return true;
				}
			}
		}
		return false;
	}

    /**
     * Gestisce la logica di notifica via IB delle notifiche di sla uscente
     */
    @Override
    public void processHandleMessage(NotificationMessage msg,
            boolean fuoriFinestreTemporali) throws Exception {
        // The message must be a UniqueIdNotificationMessage; its unique id selects the header row
        // and its process type is used in logs and JMS resends.
        UniqueIdNotificationMessage message = (UniqueIdNotificationMessage) msg;
        Long uniqueId = new Long(message.getUnique_id());
        String processType = message.getProcessType();
        String processTypeDesc = ProcessMapper.getProcessoByID(processType);
        MnpMvnoNotSlaDonOut mvnoNotSlaDonOut = null;
        
        // The header is reloaded from the database so the decision is based on its current
        // da_scodare value, not on the message content.
        mvnoNotSlaDonOut = notSlaDonDao.findById(uniqueId);
        
        InfobusHandler ibHanlder = new InfobusHandler();
        int daScodare = -1;

        if (mvnoNotSlaDonOut == null) {
            throw new Exception("LA NOTIFICA NEL PROCESSO " +
            		processTypeDesc + " UNIQUE_ID :" + uniqueId +
                    " NON ESISTE SUL DB");
        } else {
            // A missing row has already thrown above, so the state read here always comes from a
            // stored row.
            daScodare = mvnoNotSlaDonOut.getDaScodare().intValue();
            switch (daScodare) {
            // States 0 and 3 fall through to the same log-and-break path. A redelivered message
            // for a row already sent, dequeued or deferred therefore sends nothing.
            case 0: // case in cui nel processo di gestione e' presente un
                // errore prima di impostare da_scodare a 1
            case 3: // case in cui il messaggio e' già stato scodato e per
                // fuoriFineTemporali viene scodato nuovamente col startServer
                log.write("0078", "NOTIFICA DEL PROCESSO "+processTypeDesc+" UNIQUE_ID: "
                    + uniqueId);
                break;
            // State 1 is the only case that acts. It either defers the row or sends it and moves
            // it to 0.
            case 1:
                // finestre temporali
                if (fuoriFinestreTemporali) {
                    // Moving to state 3 hands the row to manageQueueRestoreEvent, which resets it
                    // to 1 and queues it again.
                    mvnoNotSlaDonOut.setDaScodare(new Long(3)); // metto in
                    // fuori
                    // finestre
                    // temporali
                    notSlaDonDao.merge(mvnoNotSlaDonOut);
                    log
                            .write(
                                    "9999",
                                    "MESSAGGIO SCODATO PER FINESTRE TEMPORALI NEL PROCESSO "+processTypeDesc+" UNIQUE_ID: "
                                            + uniqueId);
                } else { // spedisco la notifica a mvno
                    // Details are read back from the detail table by header id, so the record is
                    // built from stored rows rather than recomputed SLA values.
                    List slaList = notDettSlaDonDao
                            .getDettaglioSla(mvnoNotSlaDonOut.getUniqueId());
                    String tracciato = formatter.getTracciato(
                            mvnoNotSlaDonOut, slaList);
                    // aggiorno il db
                    mvnoNotSlaDonOut.setDaScodare(new Long(0));
                    mvnoNotSlaDonOut.setDataInvio(new Date());
                    notSlaDonDao.merge(mvnoNotSlaDonOut);
                    // The flush pushes the state and date change to the database before the record
                    // leaves over JMS or Infobus.
                    notSlaDonDao.flush();
                    // Invio Tracciato - inizio
                    if (Resources.JMS_TRCS_ENABLED()) {
                        // JMS
                        inserisciInCodaTrcs(mvnoNotSlaDonOut, message
                                .getProcessType(), tracciato);
                        // The JMS path queues the ready record string with the process type; the
                        // Infobus path below sends it directly with the request id.
                        log.write("9999",
                        	"TRACCIATO INVIATO VIA JMS NEL PROCESSO "+processTypeDesc+" : "
                                + tracciato);
                    } else {
                        // Infobus
                        ibHanlder.notificaMvno(tracciato, mvnoNotSlaDonOut
                                .getIdRichiesta(), 18);
                        log.write("9999",
                        	"TRACCIATO INVIATO VIA INFOBUS NEL PROCESSO "+processTypeDesc+" : "
                                + tracciato);
                    }
                    // Invio Tracciato - fine
                }
                break;
            // Any other state, including 5, is rejected with an exception, so a waiting row must
            // pass through recuperaMessaggiSLA before it can be sent.
            default:
                throw new UnsupportedOperationException(
                        "PARAMETRO DA_SCODARE SCONOSCIUTO!");
            }
        }
    }

    /**
     * Gestisce la logica di recupero alla chiamata di startServer
     */
    @Override
    public void manageQueueRestoreEvent() throws Exception {
        // MESSAGGI NON GESTITI ENTRO LE FINESTRE TEMPORALI
        recuperaMessaggi(3);
        // MESSAGGI NO SLA DA RECUPERARE
        recuperaMessaggiSLA(5);
    }

    /**
     * Gestisce la logica di recupero dalla chiamata al contesto MQ
     */
    @Override
    public void recuperoQueue() throws Exception {
        // MESSAGGI CON SLA ASSOCIATO
        recuperaMessaggi(1);
        // MESSAGGI NO SLA DA RECUPERARE
        recuperaMessaggiSLA(5);
    }

    /**
     * Recupera i messaggi che non sono stati inviati entro le finestre
     * temporali o messaggi la cui insert non e' stata commitata
     * 
     * @param daScodare
     *            se 3, recupera i messaggi che non sono stati inviati entro le
     *            finestre temporali, se 1, recupera i messaggi la cui insert
     *            non e' stata commitata
     * @throws Exception
     */
    private void recuperaMessaggi(int daScodare) throws Exception {
        // Each recovered row runs in its own user transaction, so one failing row is rolled back
        // without stopping the others.
        UserTransaction uTX = null;
        MnpMvnoNotSlaDonOut notSlaDonOut = null;
        String processType = null;
        List messaggiRecuperati = notSlaDonDao.findByProperty("daScodare",
                new Long(daScodare));

        log
                .write(
                        "9999",
                        "MESSAGGI DA RECUPERARE DALLA TABELLA MNP_MVNO_NOT_SLA_DON_OUT : "
                                + messaggiRecuperati.size());

        for (Iterator iterMessage = messaggiRecuperati.iterator(); iterMessage
                .hasNext();) {
            try {
                notSlaDonOut = (MnpMvnoNotSlaDonOut) iterMessage
                        .next();
                uTX = UserTransactionUtility.beginUserTransaction();
                // Only deferred rows are reset to 1; rows already at 1 are queued again unchanged,
                // so processHandleMessage will send both.
                if (daScodare == 3) {
                    notSlaDonOut.setDaScodare(new Long(1)); // modifico il messaggio.
                    notSlaDonDao.merge(notSlaDonOut);
                }
                // The process type is looked up from the request id because the stored header does
                // not carry it. An unknown request is logged and rethrown so the row's transaction
                // is rolled back.
                try {
                    processType = BoFactory.getMacroProcessType(notSlaDonOut
                            .getIdRichiesta());
                } catch (NonExistantProcessException ex) {
                    log
                            .write(
                                    "9999",
                                    "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR O DONOR VIRTUALE, "
                                            + "ID_RICHIESTA : "
                                            + notSlaDonOut.getIdRichiesta());
                    throw ex;
                }
                this.inserisciInCoda(notSlaDonOut, processType);
                log.write("0046", "MessageQueueMvnoOut");
                // Committing after the queue insert makes the state change and the new message
                // succeed or fail together.
                UserTransactionUtility.endUserTransaction(uTX, true);
            } catch (Throwable ex) {
                log.write("9999",
                        "ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE "
                                + daScodare + ", UNIQUE_ID : "
                                + notSlaDonOut.getUniqueId());
                ex.printStackTrace();
                UserTransactionUtility.endUserTransaction(uTX, false);
            }
        }
    }
    
    /**
     * Ricalcola lo SLA dei messaggi in attesa (NO SLA) e li rimette in coda
     * se lo SLA e' ora disponibile
     */
	private void recuperaMessaggiSLA(int daScodareWait) throws Exception {
		UserTransaction uTX = null;
		MnpMvnoNotSlaDonOut notSlaDonOut = null;
		List slaList = null; 
		String processType = null;
		List messaggiRecuperati = notSlaDonDao.findByProperty("daScodare",
				new Long(daScodareWait));

		log
				.write(
						"9999",
						"MESSAGGI DA RECUPERARE DALLA TABELLA MNP_MVNO_NOT_SLA_DON_OUT : "
								+ messaggiRecuperati.size());

		Iterator iterMessage = messaggiRecuperati.iterator();
		// Recovery always recomputes only the SLA1 parameter, unlike processSingleEvent, which
		// uses the array passed with the event.
		String[] slaArrayParameter={"SLA1"};
		boolean isPrjHoc;
		List slaDonorListDTO = new ArrayList();
		String idRichiesta="";
		while (iterMessage.hasNext()) {
			try {
				notSlaDonOut = (MnpMvnoNotSlaDonOut) iterMessage.next();
				uTX = UserTransactionUtility.beginUserTransaction();

				idRichiesta = notSlaDonOut.getIdRichiesta();
				RequestIF richiesta = BoFactory
						.getBusinessRequest(idRichiesta);
				processType = richiesta.getMacroProcessType();
				MnpMvnoDettNotSlaDonOut dettSlaDonOut   = null;
				// Only donor requests recompute the SLA here; for other types isNoSla returns
				// false, so the row moves to state 1 and is queued.
				if (processType.equals("D")) { // RECUPERO DONOR
					isPrjHoc=((RichiestaDonorBO) richiesta).getDTO()
							.getRichiestaadhocaom().equals("1");
					slaList = Func.getDonorMvnoProcessSla(idRichiesta,slaArrayParameter,isPrjHoc);
					slaDonorListDTO = formatter.getDtoSlaList(slaList,isPrjHoc);
				} 
				log.write("9999","TENTATIVO DI RECUPERO DELLO SLA PER ID RICHIESTA:"+idRichiesta);
				 // imposto mnp_mvno_not_sla_don_out.da_scodare a 1, o a 5 se ancora NO SLA
	            boolean isNoSla = isNoSla(slaDonorListDTO,processType);
	            if(!isNoSla){
	            	// da scodare a 1
	            	notSlaDonOut.setDaScodare(new Long(1));
	            }else{
	            	// da scodare a 5
	            	notSlaDonOut.setDaScodare(new Long(5));
	            }
	            // merge rather than save is used because the header row already exists from
	            // processSingleEvent.
	            notSlaDonDao.merge(notSlaDonOut);
	            // inserisco i dettagli di SLA nella tabella
	            for (int i = 0; i < slaDonorListDTO.size()  && !isNoSla; i++) {
	                dettSlaDonOut = (MnpMvnoDettNotSlaDonOut) slaDonorListDTO
	                        .get(i);
	                dettSlaDonOut.setIdNotifica(notSlaDonOut.getUniqueId());
	                notDettSlaDonDao.save(dettSlaDonOut);
	            }
	            log.write("9999","MESSAGGIO DA NOTIFICARE INSERITO IN MNP_MVNO_NOTIFICA_DON_OUT - UNIQUE_ID:"
	                 + notSlaDonOut.getUniqueId());
	            
				if(!isNoSla){
					// metto l'evento in coda
					this.inserisciInCoda(notSlaDonOut, processType);
				}
				log.write("0046", "MessageQueueMvnoOut");
				log.write("9999","FINE DEL RECUPERO DELLO SLA PER RICHIESTA"+ idRichiesta);
				// Commit covers the state change, the new details and the queue message for this
				// row only.
				UserTransactionUtility.endUserTransaction(uTX, true);
			} catch (Exception ex) {
				log.write("9999",
						"ERRORE DURANTE IL RECUPERO DEL MESSAGGIO CON DA_SCODARE "
								+ daScodareWait + ", UNIQUE_ID : "
								+ notSlaDonOut.getUniqueId());
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
		}
	}


    /**
     * Forces the row to state 0 without sending, so a later delivery of its message only logs in
     * processHandleMessage.
     */
    @Override
    public void scodaPerRecovery(NotificationMessage msg) throws Exception {
        UniqueIdNotificationMessage message = (UniqueIdNotificationMessage) msg;
        Long uniqueId = new Long(message.getUnique_id());
        MnpMvnoNotSlaDonOut notSlaDonOut = notSlaDonDao
                .findById(uniqueId);

        notSlaDonOut.setDaScodare(new Long(0));
        notSlaDonDao.merge(notSlaDonOut);

        log.write("9999", "MESSAGGIO SCODATO PER RECOVERY");
    }

    /**
     * Rinvia la notifica di sla uscente via IB
     */
    @Override
    public void retryIBSend(Long uniqueId, int notificationType)
            throws Exception {
        // Resends directly without touching da_scodare. It rebuilds the record from the stored
        // details and updates only the send date.
        InfobusHandler ibHandler = new InfobusHandler();
        String processType = null;
        MnpMvnoNotSlaDonOut notSlaDonOut = notSlaDonDao.findById(uniqueId);

        if (notSlaDonOut == null) {
            throw new Exception(
                    "ERRORE DURANTE retryIBSend, LA NOTIFICA DONOR UNIQUE_ID :"
                            + uniqueId + " NON ESISTE SUL DB");
        } else {
            // Generazione tracciato
            List slaList = notDettSlaDonDao
                    .getDettaglioSla(notSlaDonOut.getUniqueId());
            String tracciato = formatter.getTracciato(
                    notSlaDonOut, slaList);
            // Aggiornamento DB
            notSlaDonOut.setDataInvio(new Date());
            notSlaDonDao.merge(notSlaDonOut);
            // Flushes the new send date to the database before the record is sent.
            notSlaDonDao.flush();
            // Invio Tracciato - inizio
            if (Resources.JMS_TRCS_ENABLED()) {
                // JMS
                try {
                    // JMS resends need the process type for the queue message, so it is looked up
                    // from the request id. An unknown request is logged and rethrown before
                    // anything is sent.
                    processType = BoFactory
                            .getMacroProcessType(notSlaDonOut
                                    .getIdRichiesta());
                } catch (NonExistantProcessException ex) {
                    log
                            .write(
                                    "9999",
                                    "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR, DONOR "
                                            + "VIRTUALE O RECIPIENT VIRTUALE "
                                            + "ID_RICHIESTA : "
                                            + notSlaDonOut.getIdRichiesta());
                    throw ex;
                }
                inserisciInCodaTrcs(notSlaDonOut, processType, tracciato);
            } else {
                // Infobus
                log.write("9999", "TRACCIATO INVIATO VIA INFOBUS: "
                        + tracciato);
                ibHandler.notificaMvno(tracciato, notSlaDonOut
                        .getIdRichiesta(), 18);
            }
            // Invio Tracciato - fine
        }
    }

    /**
     * Rinvia la notifica di sla uscente via coda
     */
    @Override
    public void retryQueueSend(Long uniqueId, int notificationType)
            throws Exception {
        // Unlike retryIBSend, this resets the row to state 1 and queues a new message.
        // processHandleMessage then builds and sends the record again.
        MnpMvnoNotSlaDonOut notSlaDonOut = notSlaDonDao
                .findById(uniqueId);
        String processType = null;
        if (notSlaDonOut == null) {
            throw new Exception(
                    "ERRORE DURANTE retryQueueSend, LA NOTIFICA DONOR UNIQUE_ID :"
                            + uniqueId + " NON ESISTE SUL DB");
        } else {
            // imposto mnp_mvno_not_sla_don_out.da_scodare a 1
            notSlaDonOut.setDaScodare(new Long(1));
            notSlaDonDao.merge(notSlaDonOut);
            // Metto in coda
            try {
                processType = BoFactory
                        .getMacroProcessType(notSlaDonOut
                                .getIdRichiesta());
            } catch (NonExistantProcessException ex) {
                log
                        .write(
                                "9999",
                                "LA RICHIESTA NON E' COMPATIBILE CON IL PROCESSO DI BUSINESS DONOR, DONOR "
                                        + "VIRTUALE O RECIPIENT VIRTUALE "
                                        + "ID_RICHIESTA : "
                                        + notSlaDonOut.getIdRichiesta());
                throw ex;
            }
            this.inserisciInCoda(notSlaDonOut, processType);
            log.write("0046" ,"MessageQueueMvnoOut");
        }
    }

    /**
     * Builds a unique-id message for the header and puts it on the queue with this handler's
     * selector; processHandleMessage later receives it.
     */
    private void inserisciInCoda(MnpMvnoNotSlaDonOut notSlaDonOut,
            String processType) throws Exception {
        NotificationMessage message = null;
        // Forziamo il ciclo di tentativi a 11
        message = creaUniqueIdNotificationMessage(notSlaDonOut.getUniqueId(),
                7, 11, processType);

        inserisciNotificaInCoda(message, MESSAGE_SELECTOR);
    }

    /**
     * Builds a message that carries the finished record string and queues it without the handler
     * selector. It is used for JMS sends from processHandleMessage and retryIBSend.
     */
    private void inserisciInCodaTrcs(MnpMvnoNotSlaDonOut notSlaDonOut,
            String processType, String tracciato) throws Exception {
        NotificationMessage message = null;
        message = creaUniqueIdNotificationMessage(notSlaDonOut.getUniqueId(),
                3, 94, processType);
        message.setTracciato(tracciato);
        inserisciNotificaInCoda(message);
    }
}
