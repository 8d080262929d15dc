package mnp.systemcontroller.gisp.handler;

import selvotec.soa.esitocessmnp.x20230406.EsitoCessMnpRequest;
import selvotec.soa.esitocessmnp.x20230406.EsitoCessMnpResponse;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.transaction.UserTransaction;

import mnp.bo.BoFactory;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.CessazioneDonorDao;
import mnp.database.dao.RichiestaCessazioneDAO;
import mnp.database.dao.RichiestaPortingDAO;
import mnp.database.hb.dao.MnpEsitoAttCessDAO;
import mnp.database.hb.dao.MnpGispAttCessInDAO;
import mnp.database.hb.dao.MnpGispCessRestituzioneOutDAO;
import mnp.database.hb.dao.MnpGispCessResttpOutDAO;
import mnp.database.hb.dao.MnpGispScartoAttCessInDAO;
import mnp.database.hb.dto.MnpEsitoAttCess;
import mnp.database.hb.dto.MnpGispAttCessIn;
import mnp.database.hb.dto.MnpGispCessRestituzioneOut;
import mnp.database.hb.dto.MnpGispCessResttpOut;
import mnp.database.hb.dto.MnpGispScartoAttCessIn;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManagerCess;
import mnp.manager.RequestManagerPorting;
import mnp.manager.RequestManagerVerificaCess;
import mnp.objects.NotificationMessage;
import mnp.objects.ProcessMapper;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.dao.CessazioneDonor;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.RichiestaPorting;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.systemcontroller.eventhandler.AbstractEventHandler;
import mnp.systemcontroller.gisp.formatcontroller.GispAttCessInFormatController;
import mnp.utility.Resources;

/**
 *
 * Classe che implementa la gestione dell'evento GISP_ATT_CESS_IN.
 *
 *
 */
public class GispAttCessInEventHandler extends AbstractEventHandler {

	private ProcessLogger log = null;
	private MnpGispAttCessInDAO dao = null;
	private MnpGispScartoAttCessInDAO scartoDao = null;
	private MnpEsitoAttCessDAO esitoAttCessDao= null;

    private static final String SELECTOR_ATTIVAZIONE = "rispostaAttivazione" ;
    private static final String SELECTOR_CESSAZIONE  = "rispostaCessazione";


    public GispAttCessInEventHandler(ProcessLogger log) {
		this.log = log;
        dao       = new MnpGispAttCessInDAO()    ;
        scartoDao = new MnpGispScartoAttCessInDAO()  ;
        esitoAttCessDao= new MnpEsitoAttCessDAO();
	}


	/**
	 * Metodo che riceve il tracciato da Infobus, lo formatta, lo salva su db e trasferisce su coda JMS
	 *
	 * @param event tipo di evento
	 * @param ibFlowInWrapper flusso ricevuto da Infobus
	 * @throws UnsupportedOperationException
	 * @throws Exception
	 */
	@Override
	public void processAcqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper) throws UnsupportedOperationException, Exception {
		try {

            log.write("0093", "RISPOSTA DI ATTIVAZIONE/CESSAZIONE DA GISP - TRACCIATO: " + ibFlowInWrapper.getTracciato());

            // controllo il tracciato ric da Gisp
            GispAttCessInFormatController formatter = new GispAttCessInFormatController();

            // passo il tracciato da formattare al controllo
            int esito = formatter.checkTracciato(ibFlowInWrapper.getTracciato());

            // 0 means the format checks passed and 1 means rejected. Any other value throws, and
            // the catch below writes a negative action log before rethrowing.
            switch (esito) {
                // Elaborazione ok -> salva record mnp_gisp_att_cess_in e crea la notifica per l'accodamento
                case (0): {
                    // recupero il record formattato
                    MnpGispAttCessIn rispAttCess = formatter.getMnpGispAttCessIn();
                    // The notification carries only the unique id. processHandleMessage reloads
                    // the row by that id and requires DA_SCODARE 1, so the row must be stored with
                    // 1 before it is enqueued. If enqueuing fails after the save, the row stays at
                    // 1 and recuperoQueue enqueues it later.
                    rispAttCess.setDaScodare(new Long (1L));

                    // salvo il messaggio su database
                    dao.save(rispAttCess);
                    this.log.write("0095","MNP_GISP_ATT_CESS_IN - UNIQUE_ID:" + rispAttCess.getUniqueId());

                    // calcolo il tipo di processo
                    String processType = getProcessType(rispAttCess);

                    // compongo il messaggio di notifica
                    NotificationMessage message = this.creaUniqueIdNotificationMessage(rispAttCess.getUniqueId(),
                    		5, 90, processType);

                    // inserisco nella coda JMS
                    this.inserisciNotificaInCoda(message, this.getSelector(processType));
                    this.log.write("0046","MessageQueueGispIn - UNIQUE_ID:" + rispAttCess.getUniqueId());

                  //inserisco il log delle action
    				this.logIBAction( ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), rispAttCess.getCodiceRiproposizione(),
    							      ActionLogMapping.RicezioneNotificaInfobus, true);

                    break;
                }

                // Elaborazione ko -> salva record mnp_gisp_scarto_att_cess_in
                case (1): {
                    this.log.write("9999","RISPOSTA DI ATTIVAZIONE/CESSAZIONE DA GISP SCARTATA PER CONTROLLI FORMALI, TRACCIATO :" + ibFlowInWrapper.getTracciato());

                    // recupero il record formattato
                    MnpGispScartoAttCessIn scartoAttCessIn = formatter.getMnpGispScartoAttCessIn();
                    scartoDao.save(scartoAttCessIn);
                    this.log.write("0095","MNP_GISP_SCARTO_ATT_CESS_IN - UNIQUE_ID:" + scartoAttCessIn.getUniqueId());

                    //inserisco il log delle action con esito negativo
                	this.logIBAction( ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null,
                				      ActionLogMapping.RicezioneNotificaInfobus, false);

                    break;
                }

                default: {
                    throw new Exception ("Errore durante il processamento del tracciato di risposta di attivazione, esito inconsistente : " + esito);
                }
            }
		}

        // traccio l'errore prima di rilanciare l'eccezione
        catch (Exception ex) {
            // Every failure in the switch, including the inconsistent-esito exception, is logged
            // with the TID and trace and recorded as a negative action before being rethrown.
            this.log.write("0096"," TID " + ibFlowInWrapper.getTid() + " " + ibFlowInWrapper.getTracciato() );

            //inserisco il log delle action
        	this.logIBAction( ibFlowInWrapper.getTid(), ibFlowInWrapper.getIdSystem(), null,
					          ActionLogMapping.RicezioneNotificaInfobus, false );

            throw ex;
        }
	}


    /**
     * DBC_RESTITUZIONE maps to C and DBC_TERZEPARTI to P, matched ignoring case. Every other
     * request name takes its macro process type from the request code. The result must be one that
     * getSelector accepts, or enqueuing throws.
     */
    public static String getProcessType (MnpGispAttCessIn rispAttCess) throws Exception {
        String processType = null;
        if ( !(rispAttCess.getNomeRichiesta().equalsIgnoreCase("DBC_RESTITUZIONE")) &&
                !(rispAttCess.getNomeRichiesta().equalsIgnoreCase("DBC_TERZEPARTI"))) {
            processType = BoFactory.getMacroProcessType( rispAttCess.getCodiceRiproposizione() );
        }
        else if (rispAttCess.getNomeRichiesta().equalsIgnoreCase("DBC_RESTITUZIONE"))
            processType = "C";
        else if (rispAttCess.getNomeRichiesta().equalsIgnoreCase("DBC_TERZEPARTI"))
            processType = "P";

        return processType;
    }


    /**
     * D, C and P go to the cessation selector, R and W to the activation selector. Any other value
     * throws, so a new process type needs a case here.
     */
    private String getSelector (String processType) throws Exception {
        if (processType.equals("D") ||
            processType.equals("C") ||
            processType.equals("P"))
                return SELECTOR_CESSAZIONE;

        else if (processType.equals("R") ||
                 processType.equals("W"))
                return SELECTOR_ATTIVAZIONE;

        else throw new Exception("Tipo processo non gestito: " + ProcessMapper.getProcessoByID( processType ));
    }


	/**
	 * Metodo che elabora la risposta di attivazione/cessazione ricevuta da Gisp in base al tipo di processo.
	 * @param msg messaggio di notifica con lo unique id del record
	 * @param fuoriFinestreTemporali true se si e' fuori dalle finestre temporali
	 * @throws UnsupportedOperationException
	 * @throws Exception
	 */
	@Override
	public void processHandleMessage(NotificationMessage msg, boolean fuoriFinestreTemporali) throws UnsupportedOperationException, Exception {
        // The message must be a UniqueIdNotificationMessage; any other type throws
        // ClassCastException.
        UniqueIdNotificationMessage uniqueIdMessage = (UniqueIdNotificationMessage)msg;
        Long uniqueId = new Long(uniqueIdMessage.getUnique_id());

        MnpGispAttCessIn rispAttCess = (MnpGispAttCessIn)dao.findById(uniqueId);
        int daScodare = -1;

        // controllo che il messaggio sia da scodare
		daScodare  = rispAttCess.getDaScodare().intValue();

		switch (daScodare)
	    {
			// se DA_SCODARE vale 0 oppure 3, l'evento e' gia' stato elaborato
			// quindi lo scodamento del messaggio viene interrotto
			case 3:

			case 0:
			{
				this.log.write("0078","GISP - RISPOSTA DI ATTIVAZIONE/CESSAZIONE - UNIQUE_ID: " + uniqueId );
				break;
			}

			// l'elaborazione della risposta di attivazione/cessazione da GISP avviene solo se da_scodare
			// e' uguale a '1'
			case 1:
			{
				// se non si e' nella giusta finestra temporale, allora non elaborare il
				// messaggio
				if (fuoriFinestreTemporali)
				{
					// Value 3 marks a message dropped for the time window. recuperoQueue reads
					// only value 1, so this row is never enqueued again, and a repeated delivery
					// stops at case 3.
					rispAttCess.setDaScodare (new Long (3L) );
                    dao.merge(rispAttCess);
					this.log.write("9999","MESSAGGIO SCODATO PER FINESTRE TEMPORALI - UNIQUE_ID: " + uniqueId);
					break;
				}

				// gestione dell'elaborazione in base al tipo di processo
				else
				{
					// il messaggio e' stato scodato
					rispAttCess.setDaScodare(new Long(0L));
				    // DA_SCODARE is set to 0 and merged before any business step runs.
				    // recuperoQueue only picks rows with value 1, so if a later step throws, this
				    // row is not enqueued again. A second delivery of the same message also stops
				    // at case 0.
				    dao.merge(rispAttCess);

                    // esito diverso da 002: elaborazione in base al tipo di processo
					if (!rispAttCess.getEsitoCas().equals("002")) {
						// processo di tipo RECIPIENT
					 	if (msg.getProcessType().equals("R")) {
					 		RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(rispAttCess.getCodiceRiproposizione());
							recipientBO.gestisciAttivazioneGisp(rispAttCess.getEsitoCas());
							//se esito attivazione è positivo
                        	if (rispAttCess.getEsitoCas().equals("001")) {
                        		insertEsitoRecipient(rispAttCess, recipientBO);
                        	}
						}

						// processo di tipo DONOR
						else if (msg.getProcessType().equals("D")) {
							this.log.write("9999","RICEVUTO ESITO DI CESSAZIONE DA GISP NEL PROCESSO DONOR MVNO PER ID_RICHIESTA : " + rispAttCess.getCodiceRiproposizione());
							RichiestaDonorBO donorBO = new RichiestaDonorBO(rispAttCess.getCodiceRiproposizione(),true);
							CessazioneDonorDao cdDAO = new CessazioneDonorDao();


							CessazioneDonor cdDTO = (CessazioneDonor)cdDAO.loadRequestCessazione(rispAttCess.getCodiceRiproposizione());
							// The extra notification and the two flag updates happen only when a
							// cessation record exists and its TAF is set to something other than P
							// or F. A null record or null TAF skips them.
							if (cdDTO!= null && cdDTO.getTaf()!=null && !cdDTO.getTaf().equals("P") &&!cdDTO.getTaf().equals("F")){
								// msg is reassigned here. The rest of the DONOR branch does not
								// read it, and the later else-if branches are not reached.
								msg = this.creaUniqueIdNotificationMessage(uniqueId, 33,
										90, BoFactory.getMacroProcessType(rispAttCess.getCodiceRiproposizione()));
								this.inserisciNotificaInCoda(msg);
								// These flags are matched by this row's unique id, given as a
								// string.
								cdDAO.updateDa_ScodareByUniqueIdASP_CRM_CESSAZIONE_OUT(1, uniqueId.toString());
								cdDAO.updateDa_InviareByUniqueIdASP_CRM_CESSAZIONE_OUT(1, uniqueId.toString());
							}

                        	if (rispAttCess.getEsitoCas().equals("001")) {
                        		insertEsitoDonor(rispAttCess, donorBO);
                        	}

						}
						// processo di tipo VIRTUALE
						else if (msg.getProcessType().equals("W")) {
							RichiestaRecipientVirtualeBO recipientVirtualeBO = new RichiestaRecipientVirtualeBO
											(rispAttCess.getCodiceRiproposizione());

							// attivo il gsm aggiornando tutti gli stati
							if (rispAttCess.getNomeRichiesta().equals("DBC_ATTIVGSM"))
								recipientVirtualeBO.gestisciAttivazioneGisp(rispAttCess.getEsitoCas(), this.log);

							// cesso il gsm aggiornando tutti gli stati
							else recipientVirtualeBO.gestisciCessazioneGisp(rispAttCess.getEsitoCas(), this.log);
						}

						// processo di tipo CESSAZIONE
						else if (msg.getProcessType().equals("C")) {
							// Only 001 and 003 change the request. Any other result is left as is.
							if (rispAttCess.getEsitoCas().equals("001"))
								RequestManagerCess.avanzaStatoInCESSATA(rispAttCess.getCodiceRiproposizione(), log);

							// se scartata aggiorno lo stato
							else if (rispAttCess.getEsitoCas().equals("003")) {
								// This local dao hides the field of the same name for the rest of
								// this block. The same holds in the PORTING branch and the 002
								// branch.
								RichiestaCessazioneDAO dao = new RichiestaCessazioneDAO();
								RichiestaCessazione ric = dao.getRichiestaByID(rispAttCess.getCodiceRiproposizione());
                                // stato 1: scartata, stato 6: annullata
								if (ric.getStato() == 1) {
									RequestManagerVerificaCess.avanzaStatoInScartata(ric, log);
								}
								else if (ric.getStato() == 6) {
									RequestManagerVerificaCess.avanzaStatoInAnnulata(ric, log);
								}
							}

						}
						// processo di tipo PORTING
						else if (msg.getProcessType().equals("P") ) {
							// Esiti other than 001 and 003 leave the porting request unchanged.
							if (rispAttCess.getEsitoCas().equals("001")) {

								RichiestaPortingDAO dao = new RichiestaPortingDAO();
								RichiestaPorting ric = dao.getRichiestaByID(rispAttCess.getCodiceRiproposizione());
								RequestManagerPorting.avanzaStatoInEvasa(ric, log);
							}
							// se scartata aggiorno lo stato
							else if (rispAttCess.getEsitoCas().equals("003")) {

								RichiestaPortingDAO dao = new RichiestaPortingDAO();
								RichiestaPorting ric = dao.getRichiestaByID(rispAttCess.getCodiceRiproposizione());
								RequestManagerPorting.avanzaStatoInScartata(ric);
							}
						}
					}
					// esito 002: la risposta non viene elaborata e si rimette in coda il messaggio in uscita verso GISP
					else {
						this.log.write("9999","GISP - RISPOSTA DI ATTIVAZIONE/CESSAZIONE NON ELABORATA. ESITO " + rispAttCess.getEsitoCas() + " - UNIQUE_ID: " + uniqueId);

						// processo di tipo CESSAZIONE (restituzione)
						if (msg.getProcessType().equals("C")) {
							MnpGispCessRestituzioneOutDAO dao = new MnpGispCessRestituzioneOutDAO();
							// The first row whose tid equals the request code is taken. An empty
							// result throws IndexOutOfBoundsException, and with several matches
							// only the first is retried.
							MnpGispCessRestituzioneOut mess = (MnpGispCessRestituzioneOut) dao.findByProperty("tid",
									rispAttCess.getCodiceRiproposizione()).get(0);
							mess.setDaScodare(new Long(1L));
							mess.setDaProcessare(new Long(1L));
							// The send counter goes up by one, for example 2 becomes 3. The flags
							// are reset to 1 so the outgoing message is handled again.
							mess.setNumInvii(new Long(mess.getNumInvii().intValue() + 1));
							mess.setDataUltimoInvio(new Date());
							// true builds a CESSAZIONE notification of type 10; false, used below,
							// builds a PORTING one of type 11.
							this.inserisciNotificaInCoda(this.creaNotificationMessage(mess.getUniqueId(), mess.getTid(), true));
						}

						// processo di tipo PORTING (terze parti)
						else if (msg.getProcessType().equals("P") ) {
							MnpGispCessResttpOutDAO dao = new MnpGispCessResttpOutDAO();
							MnpGispCessResttpOut mess = (MnpGispCessResttpOut) dao.findByProperty("tid",
									rispAttCess.getCodiceRiproposizione()).get(0);
							mess.setDaScodare(new Long(1L));
							mess.setDaProcessare(new Long(1L));
							mess.setNumInvii(new Long(mess.getNumInvii().intValue() + 1));
							mess.setDataUltimoInvio(new Date());
							this.inserisciNotificaInCoda(this.creaNotificationMessage(mess.getUniqueId(), mess.getTid(), false));
						}
					}
			   }
			   break;
		     }

			// valore di DA_SCODARE non gestito: blocco l'elaborazione
			default:
			{
				throw new UnsupportedOperationException ("PARAMETRO DA_SCODARE SCONOSCIUTO, DA_SCODARE :" + daScodare);
			}
	    }
	}


	/**
	 * Metodo che recupera da DB in MNP_GISP_ATT_CESS_IN i record
	 * in cui daScodare=1 e li inserisce nuovamente in coda
	 * @throws UnsupportedOperationException
	 * @throws Exception
	 */
	@Override
	public void recuperoQueue() throws UnsupportedOperationException, Exception {

		NotificationMessage message = null;
		UserTransaction uTX = null;

		// carico la lista di messaggi da inserire nuovamente in coda
		List richiesteDaRecuperare = this.dao.findByProperty("daScodare", new Long(1L));

		// se la query ritorna un valore nullo, vuol dire che non ci sono messaggi da elaborare
		if (richiesteDaRecuperare == null) {
			this.log.write("9999","Non ci sono record da recuperare in MNP_GISP_ATT_CESS_IN");
		}
		else {
			this.log.write("9999","Num. record da recuperare in MNP_GISP_ATT_CESS_IN: " + richiesteDaRecuperare.size());

			// effettuo l'iterazione sui messaggi da inserire in coda
			Iterator iter = richiesteDaRecuperare.listIterator();
			MnpGispAttCessIn rispAttCess = null;

			while (iter.hasNext())
			{
				try {
					// Each row gets its own transaction. A failure rolls back only that row, is
					// logged, and the loop moves on to the next one.
					rispAttCess = (MnpGispAttCessIn) iter.next();
					uTX = UserTransactionUtility.beginUserTransaction();

					//compongo la notification message
					this.log.write("9999","Processo UNIQUE_ID :[" + rispAttCess.getUniqueId() + "]" );

					// calcolo il tipo di processo
					String processType = getProcessType(rispAttCess);
					this.log.write("9999","Processo Type :[" + processType + "]" );

					message = this.creaUniqueIdNotificationMessage (rispAttCess.getUniqueId(), 5,
							90, processType);

					// Inserisco il messaggio nella coda
					this.inserisciNotificaInCoda(message, this.getSelector(processType));
					UserTransactionUtility.endUserTransaction(uTX,true);

					this.log.write("9999","Fine processamento UNIQUE_ID :[" + rispAttCess.getUniqueId() + "]" );
				}

				catch(Throwable ex) {
					// The catch takes any Throwable, so an Error in one row does not stop the
					// loop.
					this.log.write("9999","Errore nel trattamento del record con UNIQUE_ID :"+rispAttCess.getUniqueId());
					ex.printStackTrace();
					UserTransactionUtility.endUserTransaction(uTX,false);
				}
			}

			this.log.write("9999","Fine record da recuperare in MNP_GISP_ATT_CESS_IN" );
		}
	}

	/**
	 * Ritorna true se in data odierna e' gia' pervenuto un evento da GISP
	 * per una richiesta di porting con il msisdn indicato.
	 * @param msisdn
	 * @return
	 */
	public boolean existTodayEventPorting(String msisdn) {

		boolean result = false;
		Map parameter = new HashMap();
		parameter.put("msisdn", msisdn);
		List list = dao.findByCustomSql(
				"SELECT M.* FROM MNP_GISP_ATT_CESS_IN M, MNP_GESTIONE_RICHIESTA_PORTING P "+
				"where M.CODICE_RIPROPOSIZIONE=P.ID_RICHIESTA " +
				"and trunc(M.DATA_RICEZIONE)=trunc(sysdate) " +
				"and P.MSISDN=:msisdn", "M", parameter);
		// The count covers today's rows in the database's own calendar day, using trunc on both
		// sides. Every porting request with this msisdn can add a joined row, so the count may
		// exceed the number of GISP events.
		if(list.size()>0){
			result = true;
			log.write("9999","Trovati "+list.size()+" eventi da GISP per msisdn:"+msisdn+" processo Porting");
		}else{
			log.write("9999","Nessun evento trovato da GISP per msisdn:"+msisdn);
		}

		return result;
	}

	/**
	 * Ritorna true se in data odierna e' gia' pervenuto un evento da GISP
	 * per una richiesta di cessazione con il msisdn indicato.
	 * @param msisdn
	 * @return
	 */
	public boolean existTodayEventCess(String msisdn) {

		boolean result = false;
		Map parameter = new HashMap();
		parameter.put("msisdn", msisdn);
		List list = dao.findByCustomSql(
				"SELECT M.* FROM MNP_GISP_ATT_CESS_IN M, MNP_GESTIONE_RICHIESTA_CESS P "+
				"where M.CODICE_RIPROPOSIZIONE=P.ID_RICHIESTA " +
				"and trunc(M.DATA_RICEZIONE)=trunc(sysdate) " +
				"and P.MSISDN=:msisdn", "M", parameter);
		// This is the same day-based rule as the porting check, joined on the cessation requests.
		if(list.size()>0){
			result = true;
			log.write("9999","Trovati "+list.size()+" eventi da GISP per msisdn:"+msisdn+" processo Cessazione");
		}else{
			log.write("9999","Nessun evento trovato da GISP per msisdn:"+msisdn);
		}
		return result;
	}



	/**
	 * Metodo che permette di creare l'oggetto UniqueIdNotificationMessage
	 *
	 * @param uniqueId unique id del messaggio
	 * @param idRichiesta cod richiesta
	 * @param isCessazione true per la cessazione, false per il porting
	 * @return UniqueIdNotificationMessage
	 * @throws Exception
	 */
    public UniqueIdNotificationMessage creaNotificationMessage(Long uniqueId, String idRichiesta, boolean isCessazione) throws Exception {
    	try
        {
			UniqueIdNotificationMessage message = new UniqueIdNotificationMessage();
	    	message.setSystemProvider(90);
	    	//verifico il tipo di richiesta da avviare
	    	if(isCessazione){
	    		message.setProcessType("C");
	    		message.setNotificationType(Integer.toString(10));
	    	}else{
	    		message.setProcessType("P");
	    		message.setNotificationType(Integer.toString(11));
	    	}
	    	message.setTracciato(idRichiesta);
	    	message.setUnique_id(uniqueId.toString());

	    	return message;
        }
    	catch (Exception ex)
        {
    		ex.printStackTrace();
    		throw ex;
        }
    }


    private void insertEsitoDonor(MnpGispAttCessIn rispAttCess, RichiestaDonorBO donorBO) {
    	//Esco dal metodo se il WS di invio esiti e' disattivo
		Boolean WSEnabled = new Boolean( "1".equals( Resources.getDBCM_WS_ENABLED() ));
		if( !WSEnabled ) 
			return;
		
		// Existing donor rows are found by msisdn and request type "1". An existing row keeps its
		// caller and completion date, and only GISP is set as the secondary caller.
		MnpEsitoAttCess mnpEsitoAttCess = esitoAttCessDao.findExisting(donorBO.getGestioneRichiesta().getMsisdn(), "1");
		if (mnpEsitoAttCess!=null){
			mnpEsitoAttCess.setDataRicezioneGisp(new Date());
			mnpEsitoAttCess.setRgn(donorBO.getGestioneRichiesta().getRoutingNumber());
			mnpEsitoAttCess.setSistemaChiamanteSecondario("GISP");
			esitoAttCessDao.merge(mnpEsitoAttCess);
			// Flushing makes the write hit the database here rather than at a later session flush.
			esitoAttCessDao.flush();

			log.write("9999","AGGIORNAMENTO DATA RICEZIONE GISP IN TABELLA DEGLI ESITI EFFETTUATO CON SUCCESSO");

		} else{
			mnpEsitoAttCess = new MnpEsitoAttCess();
			mnpEsitoAttCess.setIdRichiesta( donorBO.getGestioneRichiesta().getIdRichiesta());
			mnpEsitoAttCess.setMsisdn( donorBO.getGestioneRichiesta().getMsisdn());
			mnpEsitoAttCess.setTipoRichiesta( "1");
			mnpEsitoAttCess.setDataEspletamento( rispAttCess.getDataEspletamento());
			mnpEsitoAttCess.setDataRicezioneGisp(new Date());
			mnpEsitoAttCess.setRgn(donorBO.getGestioneRichiesta().getRoutingNumber());
			mnpEsitoAttCess.setSistemaChiamante( "GISP");

			Long idEsito = esitoAttCessDao.save(mnpEsitoAttCess);
			esitoAttCessDao.flush();
			log.write("9999","INSERIMENTO IN TABELLA DEGLI ESITI EFFETTUATO CON SUCCESSO - UNIQUE_ID: "+idEsito);
		}
    }

    private void insertEsitoRecipient(MnpGispAttCessIn rispAttCess, RichiestaRecipientBO recipientBO) {
    	//Esco dal metodo se il WS di invio esiti e' disattivo

		Boolean WSEnabled = new Boolean( "1".equals( Resources.getDBCM_WS_ENABLED() ));
		if( !WSEnabled ) 
			return;

		// Recipient rows use request type "2" and store the IMSI instead of the routing number.
		MnpEsitoAttCess mnpEsitoAttCess = esitoAttCessDao.findExisting(recipientBO.getDTO().getMsisdn(), "2");
		if (mnpEsitoAttCess!=null){
			mnpEsitoAttCess.setDataRicezioneGisp(new Date());
			mnpEsitoAttCess.setImsi(recipientBO.getDTO().getImsi());
			mnpEsitoAttCess.setSistemaChiamanteSecondario("GISP");
			esitoAttCessDao.merge(mnpEsitoAttCess);
			esitoAttCessDao.flush();

			log.write("9999","AGGIORNAMENTO DATA RICEZIONE GISP IN TABELLA DEGLI ESITI EFFETTUATO CON SUCCESSO");

		} else{
			mnpEsitoAttCess = new MnpEsitoAttCess();
			mnpEsitoAttCess.setIdRichiesta( recipientBO.getDTO().getId_richiesta());
			mnpEsitoAttCess.setMsisdn( recipientBO.getDTO().getMsisdn());
			mnpEsitoAttCess.setTipoRichiesta( "2");
			mnpEsitoAttCess.setDataEspletamento( rispAttCess.getDataEspletamento());
			mnpEsitoAttCess.setDataRicezioneGisp(new Date());
			mnpEsitoAttCess.setImsi(recipientBO.getDTO().getImsi());
			mnpEsitoAttCess.setSistemaChiamante( "GISP");
			Long idEsito = esitoAttCessDao.save(mnpEsitoAttCess);
			esitoAttCessDao.flush();

			log.write("9999","INSERIMENTO IN TABELLA DEGLI ESITI EFFETTUATO CON SUCCESSO - UNIQUE_ID: "+idEsito);
		}
    }

	/**
	 * This follows the same save and enqueue path as processAcqIbEvent, but writes no action log.
	 * Results are reported through the ack code OK or KO, each with an empty description.
	 * Exceptions reach the caller unlogged.
	 */
	public EsitoCessMnpResponse processAcqSoapEvent(EsitoCessMnpRequest body, String tracciato) throws Exception {
		// controllo il tracciato ric da Gisp
        GispAttCessInFormatController formatter = new GispAttCessInFormatController();

        EsitoCessMnpResponse response = new EsitoCessMnpResponse();

        // passo il tracciato da formattare al controllo
        int esito = formatter.checkTracciatoSoap(body, tracciato, this.log);

        switch (esito) {
            // Elaborazione ok -> salva record mnp_gisp_att_cess_in e crea la notifica per l'accodamento
            case (0): {
                // recupero il record formattato
                MnpGispAttCessIn rispAttCess = formatter.getMnpGispAttCessIn();
                rispAttCess.setDaScodare(new Long (1L));

                // salvo il messaggio su database
                dao.save(rispAttCess);
                this.log.write("0095","MNP_GISP_ATT_CESS_IN - UNIQUE_ID:" + rispAttCess.getUniqueId());

                // calcolo il tipo di processo
                String processType = getProcessType(rispAttCess);

                // compongo il messaggio di notifica
                NotificationMessage message = this.creaUniqueIdNotificationMessage(rispAttCess.getUniqueId(),
                		5, 90, processType);

                // inserisco nella coda JMS
                this.inserisciNotificaInCoda(message, this.getSelector(processType));
                this.log.write("0046","MessageQueueGispIn - UNIQUE_ID:" + rispAttCess.getUniqueId());

                response.setCODICE_ACK("OK");
                response.setDESCRIZIONE_ACK("");

                break;
            }

            // Elaborazione ko -> salva record mnp_gisp_scarto_att_cess_in
            case (1): {
                this.log.write("9999","RISPOSTA DI ATTIVAZIONE/CESSAZIONE DA GISP SCARTATA PER CONTROLLI FORMALI, TRACCIATO :" + tracciato);

                // recupero il record formattato
                MnpGispScartoAttCessIn scartoAttCessIn = formatter.getMnpGispScartoAttCessIn();
                scartoDao.save(scartoAttCessIn);
                this.log.write("0095","MNP_GISP_SCARTO_ATT_CESS_IN - UNIQUE_ID:" + scartoAttCessIn.getUniqueId());

                response.setCODICE_ACK("KO");
                response.setDESCRIZIONE_ACK("");

                break;
            }

            default: {
                throw new Exception ("Errore durante il processamento del tracciato di risposta di attivazione, esito inconsistente : " + esito);
            }
        }

        return response;
	}


}
