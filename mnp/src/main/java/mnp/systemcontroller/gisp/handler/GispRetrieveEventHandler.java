/*
 * Runs the GISP retrieve exchange for portability requests. processSingleEvent turns a business
 * request of macro process type D, V or W into MnpGispRetrieveOut rows, saves each one and queues
 * a notification carrying its unique id. processHandleMessage later loads the row by that id and
 * checks the request's state. If the state fits, it sends the XML through InfobusHandler, parses
 * the reply, stores the outcome, marks and prevalidates the request, and calls the customer query
 * service. The daScodare flag on each row is shared by all the entry points: 1 means still to be
 * handled and 0 means handled or discarded, and recuperoQueue, retryQueueSend and scodaPerRecovery
 * each read or set it.
 */
package mnp.systemcontroller.gisp.handler;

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
import mnp.database.hb.dao.MnpBlackListDonorDAO;
import mnp.database.hb.dao.MnpGispRetrieveOutDAO;
import mnp.database.hb.dto.MnpBlackListDonor;
import mnp.database.hb.dto.MnpGispRetrieveOut;
import mnp.exception.RetryException;
import mnp.exception.UnsupportedProcessException;
import mnp.exception.infobus.IBSendException;
import mnp.exception.xml.NotValidXMLException;
import mnp.log.ProcessLogger;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.proxy.ToWTC.InfobusHandler;
import mnp.proxy.ToWTC.InfobusHandlerException;
import mnp.proxy.ws.dbss.service.CustomerQueryService;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.gisp.formatcontroller.GispRetrieveDonorFormatController;
import mnp.utility.Func;
import mnp.validazione.prevalidazione.MnpPreValidator;
import mnp.validazione.prevalidazione.MnpPreValidatorFactory;
import mnp.validazione.prevalidazione.TimPreValidator;
import mnp.validazione.prevalidazione.dto.DonorPrevalidatorData;

public class GispRetrieveEventHandler extends AbstractEventHandler {
	/**
	 * Shared by every instance and used both ways: getTracciato builds the outgoing XML,
	 * formatDTO(String) parses the reply, and formatDTO on a business DTO builds the list of rows
	 * to save.
	 */
	protected static final GispRetrieveDonorFormatController formatter = new GispRetrieveDonorFormatController();

	/**
	 * These six codes are the replies checkForRedelivery accepts; any other code makes it throw
	 * RetryException, so only these reach interpretaGispResponse from processHandleMessage.
	 */
	protected static final String RESP_CODE_OK = "00";

	protected static final String RESP_CODE_NON_APPARTENENTE_DONATING = "01";

	protected static final String RESP_CODE_SERVIZIO_NON_TROVATO = "02";

	protected static final String RESP_CODE_FORMATO_ERRATO = "03";

	protected static final String RESP_CODE_DATI_DISSALINEATI = "05";

	protected static final String RESP_CODE_ERRORE_GENERICO_INTERNO = "99";

	protected static final String RESP_STATO_CESSATO = "CESSATO";

	protected static final String RESP_CESSAZIONE_MNP_YES = "S";

	protected static final String RESP_BLOCCO_ANAGRAFICA = "S";

	protected static final int PROFILO_MVNE_MIN = 104;
	protected static final int PROFILO_MVNE_MAX = 119;
	
	/**
	 * Each handler builds its own DAO, and every lookup, save and merge of retrieve rows in this
	 * class goes through it.
	 */
	protected MnpGispRetrieveOutDAO gispDAO;

	protected ProcessLogger log;

	public GispRetrieveEventHandler(ProcessLogger log) {
		super();

		this.gispDAO = new MnpGispRetrieveOutDAO();

		this.log = log;
	}


	/**
	 * The message must be a UniqueIdNotificationMessage, or the cast fails, and at least one row
	 * must match its unique id because the first element of the lookup is taken.
	 */
	@Override
	public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali)
			throws UnsupportedOperationException, Exception {
		// Implementazione del GISP Retrieve
		// =========================================
		InfobusHandler handler = null;

		// recupero l'unique id del messaggio
		String uniqueId = ((UniqueIdNotificationMessage) msg)
				.getUnique_id();

		// Recupero il GispRetrieveOut corrispondente
		// ===========================================
		MnpGispRetrieveOut retrieveGisp = (MnpGispRetrieveOut) gispDAO
				.findByProperty("uniqueId", uniqueId).get(0);

		
		// definisco i valori delle variabili locali al blocco
		// ====================================================
		String xml = null;
		String xmlResponse = null;
		MnpGispRetrieveOut retrieveGispResponse = null;

		// intValue means daScodare must be set on the row. A row queued by processSingleEvent or
		// re-queued by retryQueueSend is expected to be at 1 here.
		int da_scodare = retrieveGisp.getDaScodare().intValue();

		// A row at 0, dequeued earlier by recovery, by a discard or by a stored response, is only
		// logged. A row at 1 is processed, and any other value is reported as a missing request.
		switch (da_scodare) {
		case 0: // SCARTO
			log.write("0078", "TRACCIATO :[" + Func.getFieldDescription(retrieveGisp) + "]");
			break;
		case 1: // GESTIONE
			// verifico che la richiesta sia in uno stato adatto alla retrieve
                        RequestIF request = BoFactory.getBusinessRequest(retrieveGisp.getIdRichiesta());
                        
                        // If the request is not in a state fit for retrieve, nothing is sent:
                        // scartaRetrieve flags the row as timed out and dequeues it.
                        if (checkRequestForRetrieve(request)) {
				// formatto il flusso in uscita
				xml = formatter.getTracciato(retrieveGisp);

                                handler = new InfobusHandler();

				// Each catch writes a different log code with the XML and rethrows the same
				// exception, so the caller still sees its type. The success log is written only
				// after the send returns.
				try {
					xmlResponse = handler.notificaRetrieveGISP(xml, retrieveGisp.getIdRichiesta());
					log.write("0012", "GISP XML :[" + xml + "]");
				} catch (IBSendException ibse) {
					log.write("0014", "GISP XML :[" + xml + "]");
					throw ibse;
				} catch (InfobusHandlerException e) {
					log.write("0010", "GISP XML :[" + xml + "]");
					throw e;
				} catch (Exception e) {
					log.write("9999", "ERRORE GISP XML :[" + xml + "]");
					throw e;
				}

				log.write("9999", "RICEVUTO RISPOSTA TRACCIATO XML :["
						+ xmlResponse + "]");

				// The parsed reply is a new object that lacks the outgoing row's MSISDN type and
				// number. Both are copied from the request row so that marking and prevalidation,
				// which read the reply, see them.
				try {
					retrieveGispResponse = formatter
							.formatDTO(xmlResponse);
                                        retrieveGispResponse.setMsisdnType(retrieveGisp.getMsisdnType());

				} catch (NotValidXMLException ex) {
					log
							.write("9999", "RISPOSTA XML NON VALIDA:"
									+ ex.toString());
					throw ex;
				}
                                
                                retrieveGispResponse.setMsisdn(retrieveGisp.getMsisdn());

				// é fondamentale specificare se ci sono responsi di tipo
				// ERRATO-FORMATO o ERRORE-GENERICO...
				checkForRedelivery(retrieveGispResponse.getRespCode());

                                // interpreto la risposta Gisp
                                interpretaGispResponse(retrieveGisp, retrieveGispResponse, request);
			} else {
				// The row is closed without a send; see scartaRetrieve.
				scartaRetrieve(retrieveGisp);
			}

			break;
		default:
			throw new Exception("la richiesta "
					+ retrieveGisp.getIdRichiesta() + " non esistente sul DB");

		}

	}

	/**
	 * The macro process type decides which business DTO the formatter reads. Each resulting row is
	 * saved before its notification is queued, so processHandleMessage can find the row by the
	 * unique id in the message.
	 */
	@Override
	public void processSingleEvent(int event, RequestIF requestBO, Object param)
			throws UnsupportedOperationException, Exception {
		// ottengo la lista di record del GispRetrieve a partire dall'oggetto BO
		List listRetrieveGisp = null;
		NotificationMessage msg = null;
		String idRichiesta = "";

		try {
			String processType = requestBO.getMacroProcessType();
			
			// A null process type would fail on equals. A type other than D, V or W is logged and
			// raised as an exception, which the catch below logs again.
			if (processType.equals("D")){
				listRetrieveGisp = formatter.formatDTO(((RichiestaDonorBO) requestBO).getDTO());
			} else if (processType.equals("V")){
				listRetrieveGisp = formatter.formatDTO(((RichiestaDonorVirtualeBO) requestBO).getDTO());
			} else if (processType.equals("W")){
				listRetrieveGisp = formatter.formatDTO(((RichiestaRecipientVirtualeBO) requestBO).getDTO());
			} else {
				log.write("9999", "LA RICHIESTA DI BUSINESS NON E' COMPATIBILE CON IL PROCESSO: "
								+ processType);
				throw new Exception( "LA RICHIESTA DI BUSINESS NON E' COMPATIBILE CON IL PROCESSO: "
						+ processType);
			}
			
			for (Iterator iterator = listRetrieveGisp.iterator(); iterator
					.hasNext();) {
				MnpGispRetrieveOut retrieveGisp = (MnpGispRetrieveOut) iterator
						.next();

				log.write( "0090", "idRichiesta:" + retrieveGisp.getIdRichiesta()
						+ "numerazione:" + retrieveGisp.getMsisdn());
				
				// Kept outside the loop so the catch can report the last request id seen. It stays
				// empty if the failure happens before the first row.
				idRichiesta = retrieveGisp.getIdRichiesta();

				// The save comes first: the queued message carries only the unique id, and the
				// handler resolves it back to this stored row.
				gispDAO.save(retrieveGisp);

				msg = creaNotificaRetrieveGISP(retrieveGisp, processType);
		
				inserisciNotificaInCoda(msg);
				
				log.write("0091", "idRichiesta:"
						+ retrieveGisp.getIdRichiesta());
			}
		} catch (Exception ex) {
			// The failure is logged with log code 9999 and again with 0092, then rethrown
			// unchanged so the caller can decide on rollback.
			ex.printStackTrace();
			
			log.write( "9999",
					"Impossibile notificare la richiesta:" + idRichiesta + " , exception:"
							+ ex.toString());
			
			log.write( "0092", "idRichiesta:"
					+ idRichiesta);
			
			throw ex;
		} 
	}


	/**
	 * Setting daScodare to 0 stops recuperoQueue from re-queuing the row and makes
	 * processHandleMessage only log it if its message is still delivered.
	 */
	@Override
	public void scodaPerRecovery(NotificationMessage msg)
			throws UnsupportedOperationException, Exception {

		// recupero l'unique id del messaggio
		String uniqueId = ((UniqueIdNotificationMessage) msg)
				.getUnique_id();

		MnpGispRetrieveOut retrieveOut = (MnpGispRetrieveOut) gispDAO
				.findByProperty("uniqueId", uniqueId).get(0);

		retrieveOut.setDaScodare(new Long(0));
		gispDAO.merge(retrieveOut);

		log.write("9999", "Messaggio scodato per recovery uniqueID:"
				+ retrieveOut.getUniqueId());

	}


	/**
	 * Re-queues every row still flagged 1, one user transaction per row. A failing row is rolled
	 * back and logged, and the loop moves on to the next row.
	 */
	@Override
	public void recuperoQueue()
			throws UnsupportedOperationException, Exception {

		// reinserisco in coda i record ancora da scodare
		
		NotificationMessage messaggio = null;
		UserTransaction uTX = null;
		
		// Only rows whose daScodare is 1 are picked up; rows at 0 were already handled, discarded
		// or dequeued for recovery.
		List retrieveGisp = gispDAO.findByProperty("daScodare", new Long(1));

		if (retrieveGisp.size() == 0) {
			log.write("9999",
					"Non ci sono record da recuperare in mnp_gisp_retrieve_out");
		} else {
			log.write("9999",
					"num. record da recuperare in mnp_gisp_retrieve_out: "
							+ retrieveGisp.size());

			for (int i = 0; i < retrieveGisp.size(); i++) {
				// begin transaction
                                MnpGispRetrieveOut retrieveOut = (MnpGispRetrieveOut) retrieveGisp.get(i);
                                
                                try {
                                    uTX = UserTransactionUtility.beginUserTransaction();


                                    retrieveOut = (MnpGispRetrieveOut) retrieveGisp.get(i);

                                    log.write("9999", "Processo UNIQUE_ID :[" + retrieveOut.getUniqueId() + "]");

                                    // The row does not store the process type, so it is read again
                                    // from the business request by its id to fill the message.
                                    String processType = BoFactory.getMacroProcessType(retrieveOut.getIdRichiesta());

                                    messaggio = creaNotificaRetrieveGISP(retrieveOut, 
                                                    processType);

		
                                    inserisciNotificaInCoda(messaggio);


                                    // end user transaction
                                    UserTransactionUtility.endUserTransaction(uTX, true);


                                    log.write("9999", "Fine processamento UNIQUE_ID :[" + retrieveOut.getUniqueId() + "]");
                                }
                                catch (Throwable ex){
                                    log.write("9999",
					"Errore nel trattamento del record con id_prog :" + retrieveOut.getIdProg());
                                    
                                    ex.printStackTrace();
                                    
                                    // rollback transaction
                                    UserTransactionUtility.endUserTransaction(uTX, false);
                                }
			}

			log.write("9999",
					"Fine record da recuperare in mnp_gisp_retrieve_out"
				);
		}

	}


	/**
	 * Builds the queue message that processHandleMessage and scodaPerRecovery resolve back to the
	 * row through its unique id. The notification type and the system provider are fixed values
	 * set for every retrieve message.
	 */
	private NotificationMessage creaNotificaRetrieveGISP(
			MnpGispRetrieveOut retrieveGisp, String processType) {

		// costruisco la notifica
		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(retrieveGisp.getUniqueId());
		messaggio.setNotificationType(Integer
				.toString(1));
		messaggio.setProcessType(processType);
		messaggio.setSystemProvider(90);
		
		return messaggio;
	}

	

	/**
	 * For donor requests, true only when stato is 1 and the control code is not 3, 6, 7 or 8. For
	 * example, stato 1 with code 5 gives true, stato 1 with code 7 gives false, and stato 2 gives
	 * false for any code. The control code is read before the stato test, so it must be set even
	 * when stato is not 1.
	 */
	protected final boolean checkRequestForRetrieve(
			RichiestaDonorBO richiestaDonor) throws Exception {
		// reperisco i parametri utili alla decisione
		int codContrPIC = -1;

		// variabile d'appoggio per memorizzare la decisione
		boolean ok = false;

		// reperisco il cod controllo PIC
		codContrPIC = richiestaDonor.getDTO().getCodControlloPresaincarico()
				.intValue();

		// la richiesta č portabile se inviata a gisp con scarti amministrativi
		// non fatali

		// La numerazione da portare dovrŕ essere nello stato aperta donating
		if (richiestaDonor.getDTO().getStato().intValue() == 1) {
			switch (codContrPIC) { 
			case 3: 
			case 6:
			case 7:
			case 8:
				ok = false;
				break;
			// altri codici di controllo -> OK
			default:
				ok = true;
				break;
			}
		} else {
			ok = false;
		}

		return ok;
	}

        /**
         * Controlla la validitŕ dei dati della richiesta per la retrieve, in funzione del suo tipo.
         * 
         * @throws Exception 
         */
        private final boolean checkRequestForRetrieve(RequestIF request) throws Exception {
            // controllo a seconda del tipo di richiesta
            String processType = request.getMacroProcessType();

            // The cast chooses the typed overload at compile time; without it the call would bind
            // to this RequestIF method again.
            if (processType.equals("D")){
                return checkRequestForRetrieve((RichiestaDonorBO) request);	
            } else if (processType.equals("V")){
                return checkRequestForRetrieve((RichiestaDonorVirtualeBO) request);
            } else if (processType.equals("W")){
                return checkRequestForRetrieve((RichiestaRecipientVirtualeBO) request);
            } 

            // else - non si possono avere altri tipi di processo 
            throw new UnsupportedProcessException("Tipo processo sconosciuto: " + processType);
        }

        /**
         * The virtual recipient case checks only that stato is 1, with no control-code exclusions.
         */
        private final boolean checkRequestForRetrieve(RichiestaRecipientVirtualeBO recipientVirtualeBO) {
            if (recipientVirtualeBO.getDTO().getStato().intValue() == 1) {
                return true;
            }

            return false;
        }

        /**
         * The virtual donor case also checks only that stato is 1.
         */
        private final boolean checkRequestForRetrieve(RichiestaDonorVirtualeBO donorVirtualeBO) {
            if (donorVirtualeBO.getDTO().getStato().intValue() == 1) {
                return true;
            }

            return false;
        }

        /**
         * Set dei dati di risposta
         * memorizza l'esito di una retrieve nella sua tavola
         * di pertinenza, sulla base della richiesta di business.
         * 
         * @param retrieveGisp parametri di richiesta della retrieve.
         * @param retrieveGispResponse parametri di risposta della retrieve.
         * @param request richiesta di business.
         */
        private void interpretaGispResponse(MnpGispRetrieveOut retrieveGisp, 
                                            MnpGispRetrieveOut retrieveGispResponse,
                                            RequestIF request)
            throws Exception {
            String statoLinea = null;


            // l'invio č andato a buon fine; scodo sempre.
            retrieveGisp.setRespCode(retrieveGispResponse.getRespCode());
            retrieveGisp.setRespMSG(retrieveGispResponse.getRespMSG());
            // The reply code and message are stored and the row is dequeued before any code check,
            // so even an unrecognised code ends with the row at 0 and its code recorded.
            retrieveGisp.setDaScodare(new Long(0));
            retrieveGisp.setDataInvio(new Date());           
            gispDAO.merge(retrieveGisp);
            // A code outside the six known ones stops here after logging, with no marking,
            // prevalidation or customer query.
            if (!retrieveGispResponse.getRespCode().equals(RESP_CODE_NON_APPARTENENTE_DONATING)
                     &&!retrieveGispResponse.getRespCode().equals(RESP_CODE_OK)
                     &&!retrieveGispResponse.getRespCode().equals(RESP_CODE_DATI_DISSALINEATI)
                     &&!retrieveGispResponse.getRespCode().equals(RESP_CODE_SERVIZIO_NON_TROVATO) 
                     &&!retrieveGispResponse.getRespCode().equals(RESP_CODE_ERRORE_GENERICO_INTERNO)
                     &&!retrieveGispResponse.getRespCode().equals(RESP_CODE_FORMATO_ERRATO)) {
                //codice di risposta non gestito..
                log.write("9999", "RespCode non gestito:"
                                + retrieveGispResponse.getRespCode());
                return;
            }

            // determino lo stato della linea, solo se il codice di risposta č 00|05|02
            if (retrieveGispResponse.getRespCode().equals(RESP_CODE_NON_APPARTENENTE_DONATING)
                     || retrieveGispResponse.getRespCode().equals(RESP_CODE_ERRORE_GENERICO_INTERNO)
                     || retrieveGispResponse.getRespCode().equals(RESP_CODE_FORMATO_ERRATO)) {
                // in questi casi lo stato della linea non viene ricalcolato
                ;
            } else {
                    // determino qui lo stato della numerazione in base ai
                    // dati del tracciato + anagr record, a monte del metodo prevalida
                    
                    statoLinea = getStatoLineaByAnagr(retrieveGispResponse);
                    // Reached only for OK, DATI_DISSALINEATI and SERVIZIO_NON_TROVATO. For the
                    // other three accepted codes, the stato in the reply is kept as parsed.
                    retrieveGispResponse.setStato(statoLinea);
            }

            // assegno l'id Richiesta a questa risposta
            // NB: mi porto appresso i dati relativi a linea e stato...
            retrieveGispResponse.setIdRichiesta(retrieveGisp.getIdRichiesta());
            // Copies the reply fields, including the stato just computed, onto the request row and
            // merges it again. Marking then follows only when msisdnType is 1 and the code is OK,
            // DATI_DISSALINEATI or SERVIZIO_NON_TROVATO.
            updateGispResponse(retrieveGisp, retrieveGispResponse);
            

            // previa verifica del tipoMSISDN, marco la richiesta di business
            if ((retrieveGisp.getMsisdnType().intValue() == 1) 
                    && (!retrieveGispResponse.getRespCode().equals(RESP_CODE_NON_APPARTENENTE_DONATING)) 
                    && (!retrieveGispResponse.getRespCode().equals(RESP_CODE_ERRORE_GENERICO_INTERNO))
                            && (!retrieveGispResponse.getRespCode().equals(RESP_CODE_FORMATO_ERRATO))) {
                    //dati marcaggio
                    request.marcaRichiesta(retrieveGispResponse);
                    //log
                    log.write("9999", "MARCAGGIO EFFETTUATO PER LA RICHIESTA " + retrieveGisp.getIdRichiesta());
            } //if

            // effettuo la prevalidazione

                DonorPrevalidatorData donorPrevalidatorData = request.getDonorPrevalidatorData();
                
		// The factory picks the validator from the request's prevalidator data. checkRequest
		// returns the failed checks as a list of strings, and an empty list means the request
		// passed.
		MnpPreValidator preValidator = MnpPreValidatorFactory.getInstance(donorPrevalidatorData, log);
		
                List prevalidazioneList = preValidator.checkRequest(donorPrevalidatorData, retrieveGispResponse, log);
		
		// The flag becomes true only for the validator subclass tested below, a reply whose
		// prepaid flag is "S", and a list that contains "29". For example, prepaid "S" with ["29"]
		// sets it, and prepaid "S" with ["12"] does not.
		boolean preLoadPhotoFlag = false;

		if (preValidator instanceof TimPreValidator) {
			if ("S".equals(retrieveGispResponse.getRespPrepagato())) {
				if(prevalidazioneList != null && prevalidazioneList.size()>0){
					if(prevalidazioneList.contains(String.valueOf(29)))
						preLoadPhotoFlag = true;
				} 
			} 
		}
                
                // The black list is consulted only when prevalidation passed with a non-null empty
                // list. A hit adds the stored refusal cause, or "25" when the cause is null, so
                // the request no longer passes clean.
                if (null != prevalidazioneList && prevalidazioneList.isEmpty()) {
                    try {
                        MnpBlackListDonorDAO blDAO = new MnpBlackListDonorDAO();
                        
                        String blMsisdn = retrieveGisp.getMsisdn();
                        MnpBlackListDonor retrieveBL = blDAO.findById(blMsisdn);
                        
                        if (null != retrieveBL) {
                            log.write("9999",
                                        "BLACK LIST CHECK MSISDN "
                                                    + "[" + blMsisdn + "] POSITIVE");
                            
                            Long blRespCode = retrieveBL.getCodCausaleRifiuto();
                            
                            prevalidazioneList.add((null == blRespCode)
                                                            ? String.valueOf(25)
                                                            : blRespCode.toString());
                        }
                    } catch (Exception e) {
                        log.write("9999",
                                            "BLACK LIST CHECK FAIL: "
                                                    + "[" + e.getClass().getName() + "] "
                                                    + e.getMessage());
                    }
                }
                
                // The list, the MSISDN type and the photo flag are applied to the business
                // request; the log line below prints the same list as the outcome.
                request.prevalida(prevalidazioneList, 
                                  retrieveGisp.getMsisdnType().intValue(),
                                  preLoadPhotoFlag);
                
                //log
                log.write("9999", 
                                  "PREVALIDAZIONE EFFETTUATA PER LA RICHIESTA " 
                                    + retrieveGisp.getIdRichiesta()
                                    + " CON ESITO " + prevalidazioneList);
	    
            // After marking and prevalidation the state is checked again. If it no longer fits,
            // RetryException is thrown to force a rollback, and the customer query is skipped.
            if (!checkRequestForRetrieve(request)) {
			// forzo il rollback
			log.write("9999", "LA RICHIESTA NON E' IN UNO STATO PER LA RETRIEVE, ROLLBACK");
			throw new RetryException();
			
            }
            

            // chiamo l'ws per la Customer Query
            this.callCustomerQuery(request);
	
            return;
	}
	
	
	/**
	 * A new CustomerQueryService is built for each call; it is reached only once the request has
	 * passed the second state check.
	 */
	private void callCustomerQuery(RequestIF request) throws Exception {
		CustomerQueryService customerQueryService = new CustomerQueryService();
		
		customerQueryService.callCustomerQuery(request);
	}


	/**
	 * The unique id arrives as a Long and is turned into a String for the lookup. The row is set
	 * back to daScodare 1 and re-queued, then merged, so recuperoQueue would also pick it up
	 * again.
	 */
	@Override
	public void retryQueueSend(Long uniqueId, int notificationType)
			throws UnsupportedOperationException, Exception {

		MnpGispRetrieveOut retrieveOut = (MnpGispRetrieveOut) gispDAO
				.findByProperty("uniqueId", uniqueId.toString()).get(0);

		retrieveOut.setDaScodare(new Long(1));

		String processType = BoFactory.getMacroProcessType(retrieveOut.getIdRichiesta());

		NotificationMessage msg = creaNotificaRetrieveGISP(retrieveOut, 
                                                                   processType);
		
		inserisciNotificaInCoda(msg);
		
	
		gispDAO.merge(retrieveOut);

	}

	/**
	 * Used when the request state does not fit: the row is marked as timed out and dequeued, with
	 * no XML sent and no reply stored.
	 */
	private final void scartaRetrieve(MnpGispRetrieveOut retrieve) throws Exception {
            //log
            log.write("9999","LA RICHIESTA NON SI TROVA NELLO STATO ADEGUATO PER LA RETRIEVE");

            // segnalo il ritardo
            retrieve.setRespTimeout(new Long(1));
            retrieve.setDaScodare(new Long(0));
            gispDAO.merge(retrieve);
        }

	/**
	 * Restituisce lo stato di una linea in base all'anagr e all'esito Anagr.
	 * 
	 * @param retrieveGispResponse risposta della retrieve
	 * @return lo stato della linea
	 * @throws Exception
	 */
	protected String getStatoLineaByAnagr(MnpGispRetrieveOut retrieveGispResponse) throws Exception {
		String statoLinea = null;

		try {
			statoLinea = retrieveGispResponse.getStato();

			// Gestione del preattivo
			if ("PREATTIVATO".equalsIgnoreCase(statoLinea)) {
				// Only PREATTIVATO, in any case, combined with anagr "S" becomes PRE-PREATTIVO.
				// For example, "preattivato" with anagr "s" gives PRE-PREATTIVO, while anagr "N"
				// keeps "preattivato"; any other stato, null included, is returned unchanged.
				if (retrieveGispResponse.getAnagr() != null && "S".equalsIgnoreCase(retrieveGispResponse.getAnagr()))
					statoLinea = "PRE-PREATTIVO";
			}

			return statoLinea;
		}

		catch (Exception e) {
			// The stack trace is printed and the same exception is rethrown to the caller.
			e.printStackTrace();
			throw e;

		}
	}

	/**
	 * For FORMATO_ERRATO or ERRORE_GENERICO_INTERNO, the code is stored, the row is dequeued and
	 * merged, and the method returns true. For example, "03" gives true, while "00" gives false
	 * and writes nothing.
	 */
	protected boolean scartaPerCodiceRisposta(MnpGispRetrieveOut retrieveGisp, String respCode)
			throws Exception {

		if (respCode.equals(RESP_CODE_FORMATO_ERRATO)
				|| respCode.equals(RESP_CODE_ERRORE_GENERICO_INTERNO)) {

 

			retrieveGisp.setRespCode(respCode);
			retrieveGisp.setDaScodare(new Long(0));

			gispDAO.merge(retrieveGisp);

			return true;
		}

		return false;
	}

	/**
	 * respCode must be non-null. For example, "05" returns quietly, while "04" is logged and
	 * throws RetryException, leaving the retry to the caller.
	 */
	protected void checkForRedelivery(String respCode)
			throws RetryException {

		// certifico che il codice risposta sia corretto
		// é fondamentale specificare se ci sono responsi di tipo ERRATO-FORMATO o
		// ERRORE-GENERICO...
		if (!respCode.equals(RESP_CODE_OK)
				&& !respCode
						.equals(RESP_CODE_NON_APPARTENENTE_DONATING)
				&& !respCode
						.equals(RESP_CODE_DATI_DISSALINEATI)
				&& !respCode
						.equals(RESP_CODE_SERVIZIO_NON_TROVATO)
				&& !respCode
						.equals(RESP_CODE_ERRORE_GENERICO_INTERNO)
				&& !respCode
						.equals(RESP_CODE_FORMATO_ERRATO)) {

			log.write("9999", "RESPONSE CODE:"
					+ respCode + " RIPROVO DOPO");

			// forzo il rollback
			throw new RetryException();
		}

	}
	
	/**
	 * Copies the reply's line, profile and network fields onto the request row and merges it.
	 * respCode and respMSG are not copied here because interpretaGispResponse has already stored
	 * them.
	 */
	protected void updateGispResponse(MnpGispRetrieveOut retrieveGisp,
			MnpGispRetrieveOut response) {

		retrieveGisp.setDescProfilo((response.getDescProfilo()));
		retrieveGisp.setIccid((response.getIccid()));
		retrieveGisp.setRespAdditional((response.getRespAdditional()));
		retrieveGisp.setRespCessazioneMnp((response
				.getRespCessazioneMnp()));
		retrieveGisp.setRespCfPiva((response.getRespCfPiva()));
		retrieveGisp.setRespMainMsisdn((response
				.getRespMainMsisdn()));
		retrieveGisp.setRespOperatoreInterno((response
				.getRespOperatoreInterno()));
		retrieveGisp.setRespServizioAttivo((response
				.getRespServizioAttivo()));
		retrieveGisp.setRespTipologia((response.getRespTipologia()));
		retrieveGisp.setRespValueUsage((response
				.getRespValueUsage()));
		retrieveGisp.setStato((response.getStato()));
		retrieveGisp.setAnagr((response.getAnagr()));
		retrieveGisp.setRespMarcaggio((response
				.getRespMarcaggio()));
		retrieveGisp.setProfilo((response.getProfilo()));
		retrieveGisp.setStateHZ((response.getStateHZ()));
		retrieveGisp.setStatoSlaveHZ((response.getStatoSlaveHZ()));
		retrieveGisp.setRespPrepagato((response.getRespPrepagato()));
		retrieveGisp.setRespFraud((response.getRespFraud()));
		retrieveGisp.setRespFs((response.getRespFs()));
		retrieveGisp
				.setRespSottoservizio((response.getRespSottoservizio()));
		retrieveGisp
				.setRespReteDataUltimaOper((response.getRespReteDataUltimaOper()));
		retrieveGisp.setRespReteStato((response.getRespReteStato()));
		retrieveGisp
				.setRespReteTipologia((response.getRespReteTipologia()));
		
		gispDAO.merge(retrieveGisp);
	}

}
