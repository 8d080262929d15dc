/*
 * Moves cessation-of-porting requests through their numbered states. MSS events create a request
 * in state 1 or cancel one to state 5, MSS verification replies decide between cessable (4) and
 * not cessable (5) from state 6, and other entry points move requests to states 2 or 6. Every
 * state change goes through avanzaStato or a direct DAO update, each paired with a history row.
 * Several entry points first ask StateManager.CheckTransition for the from-state and refuse the
 * move when it returns zero. Requests found cessable, or moved to 2 by the TIMG path, are reported
 * to the DBCFX controller through notificaDbcFx.
 */
package mnp.manager;

import mnp.database.dao.GestioneRichiestaDAO;
import mnp.database.dao.MSSDAO;
import mnp.database.dao.RichiestaCessPortingDAO;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.exception.WaitException;
import mnp.log.ProcessLogger;
import mnp.manager.olo.OloHelper;
import mnp.objects.CIRCEMapInfo;
import mnp.objects.CIRCEMapper;
import mnp.objects.UltimoProcesso;
import mnp.objects.dao.RichiestaCessPorting;
import mnp.objects.dao.StoricoCessPorting;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.systemcontroller.circe.CirceController;
import mnp.systemcontroller.dbcfx.DBCFXController;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.StateManager;
import mnp.xml.parser.FileXML;

public class RequestManagerCessPorting 
{	
	/**
	 * Only this state value, read after "STATO=" in the MSS result, makes a request cessable on
	 * MSS. Its five-character length sets how many characters the parser below reads.
	 */
	public static final String valoreUndef = "UNDEF";
	
	/**
	 * Stores the MSS verdict and moves the request from 6 to 4 or to 5 without consulting
	 * CheckTransition. The MNP test runs only when STATO is UNDEF. That test needs no portability
	 * in progress for the msisdn, a last completed process of R, V or W, and a request received
	 * after that process. On the cessable path the esito column is written twice, first "Cessabile
	 * su MSS" and then "Cessabile". Any exception is logged with code 1351 and rethrown.
	 */
	public static void notificaInvioVerificaOKMSS(String id_richiesta,String msisdn,String result,ProcessLogger log) throws Exception
	{
		try
		{
			log.write("9999", "RequestManagerCessPorting.notificaInvioVerificaOKMSS per id_richiesta: "+id_richiesta);
			
			RichiestaCessPortingDAO dao = new RichiestaCessPortingDAO();
			GestioneRichiestaDAO gestioneRichiestaDAO  = new GestioneRichiestaDAO();
			UltimoProcesso proc = new UltimoProcesso();

			// Upper-casing lets the "STATO=" marker and the UNDEF value match whatever case the
			// MSS result uses.
			String resultUC = result.toUpperCase();
			
			// Reads the five characters after the last "STATO=", the length of valoreUndef. For
			// example "ESITO=OK;STATO=UNDEF" has the marker at 9, so the read starts at 15 and
			// gives "UNDEF". Fewer than five characters after the marker gives a shorter value,
			// and a missing marker gives an empty one.
			int posValoreStato = ((resultUC != null) ? resultUC.lastIndexOf("STATO=") + 6 : 0);
			String valoreStato = ((resultUC != null && resultUC.lastIndexOf("STATO=") >= 0) ? resultUC.substring(posValoreStato, Math.min(posValoreStato + 5, resultUC.length())) : "");
			
			if ( valoreStato.equalsIgnoreCase(valoreUndef) )
			{
				dao.updateEsitoCessazione(id_richiesta, "Cessabile su MSS");
				log.write("9999", "La richiesta "+id_richiesta+" è cessabile su MSS");
				
				proc = gestioneRichiestaDAO.callTrovaUltimoProcessoConcluso(msisdn);
				// The && operands short-circuit left to right, so the request is only loaded and
				// its date parsed when no portability is in progress and the process is R, V or W.
				// The received date must be strictly later than the process date, so equal
				// timestamps fall to the non-cessable branch.
				if ((!gestioneRichiestaDAO.loadVerificaPortabilita(msisdn)) && 
					("R".equalsIgnoreCase(proc.getProcesso()) 
					|| ("V".equalsIgnoreCase(proc.getProcesso())) 
					|| ("W".equalsIgnoreCase(proc.getProcesso()))) && 
					DateUtils.toDate(dao.getRichiestaByID(id_richiesta).getDataricezionerichiesta(), "yyyy-MM-dd HH:mm:ss").after(proc.getDataricezionerichiesta()) )
				{
					log.write("9999", "La richiesta "+id_richiesta+" è cessabile su MNP");
					dao.updateEsitoCessazione(id_richiesta, "Cessabile");
					// The request is re-read after the esito update, so the object handed to DBCFX
					// comes from the stored row rather than from an earlier copy.
					RichiestaCessPorting richiestaCessPort = dao.getRichiestaByID(id_richiesta);
		
					// The notification comes before the state change. If notificaDbcFx throws, the
					// request keeps state 6 with esito already "Cessabile", and the exception
					// reaches the catch below.
					notificaDbcFx(richiestaCessPort, log);
					avanzaStato(id_richiesta,"",6,4,"",-1);	
				}
				else
				{
					log.write("9999", "La richiesta "+id_richiesta+" non e' cessabile per portabilita in corso o ultimo processo concluso con successo non e' recipient");
					dao.updateEsitoCessazione(id_richiesta, "Non Cessabile");
					avanzaStato(id_richiesta,"",6,5,"",-1);			
				}
			}
			else
			{
				log.write("9999", "La richiesta "+id_richiesta+" non cessabile su MSS");
				dao.updateEsitoCessazione(id_richiesta, "Non Cessabile su MSS");
				avanzaStato(id_richiesta,"",6,5,"",-1);	
			}
		}
		catch(Exception ex)
		{
			log.write("1351","Eccezione rilevata per la richiesta:"+id_richiesta+" - "+ex.toString());
			throw ex;
		}
	}
	
	/**
	 * Applies the same MNP cessability test as notificaInvioVerificaOKMSS but reads no STATO
	 * value. A not-permitted reply can therefore still end in state 4. The "Attivita non permessa
	 * su MSS" esito is overwritten by "Cessabile" or "Non Cessabile". Exceptions are logged with
	 * code 9999 instead of 1351.
	 */
	public static void notificaInvioNotPermittedMSS(String id_richiesta,String msisdn,ProcessLogger log) throws Exception
	{
		try
		{
			log.write("9999", "RequestManagerCessPorting.notificaInvioNotPermittedMSS per id_richiesta: "+id_richiesta);
			RichiestaCessPortingDAO dao = new RichiestaCessPortingDAO();
			GestioneRichiestaDAO gestioneRichiestaDAO  = new GestioneRichiestaDAO();
			UltimoProcesso proc = new UltimoProcesso();
			dao.updateEsitoCessazione(id_richiesta, "Attivita non permessa su MSS");
			log.write("9999", "Per la richiesta "+id_richiesta+"operazione non consentita su MSS");
			proc = gestioneRichiestaDAO.callTrovaUltimoProcessoConcluso(msisdn);
			if( (!gestioneRichiestaDAO.loadVerificaPortabilita(msisdn)) && 
				("R".equalsIgnoreCase(proc.getProcesso())
				|| ("V".equalsIgnoreCase(proc.getProcesso()))
				|| ("W".equalsIgnoreCase(proc.getProcesso())) ) && 
				(DateUtils.toDate(dao.getRichiestaByID(id_richiesta).getDataricezionerichiesta(), "yyyy-MM-dd HH:mm:ss").after(proc.getDataricezionerichiesta())) )
			{
				log.write("9999", "Richiesta id_richiesta: "+id_richiesta+" Cessabile su MNP");
				dao.updateEsitoCessazione(id_richiesta, "Cessabile");
				RichiestaCessPorting richiestaCessPort = dao.getRichiestaByID(id_richiesta);
				
                notificaDbcFx(richiestaCessPort, log);
                avanzaStato(id_richiesta,"",6,4,"",-1);     
			}
			else
			{
				log.write("9999", "Richiesta id_richiesta: "+id_richiesta+" non e' cessabile per portabilita in corso o ultimo processo concluso con successo non e' recipient");
				dao.updateEsitoCessazione(id_richiesta, "Non Cessabile");
				avanzaStato(id_richiesta,"",6,5,"",-1);
			}
		}
		catch(Exception ex)
		{
			log.write("9999","Eccezione rilevata per la richiesta:"+id_richiesta+" - "+ex.toString());
			throw ex;
		}
	}

	/**
	 * Moves the request from 6 to 5 only when CheckTransition reports 6 as the from-state. Any
	 * other answer leaves the request untouched, and the method returns normally after logging.
	 */
	public static void notificaInvioNotOKMSS(String id_richiesta,ProcessLogger log) throws Exception
	{
		try
		{
			log.write("9999", "RequestManagerCessPorting.notificaInvioNotOKMSS per id_richiesta: "+id_richiesta);
			if (StateManager.CheckTransition(id_richiesta,5,"C")==6) //5xC <-- PRESA IN CARICO
			{
				avanzaStato(id_richiesta,"",6,5,"",-1); //5xC <-- PRESA IN CARICO
				log.write("0064",""+"5 "+id_richiesta); //Transizione di stato riuscita
			}
			else
			{
				log.write("9999","Lo stateManager non permette la transizione di stato. Il msg  viene comunque scodato");
				log.write("9999",""+"5 "+id_richiesta);
				log.write("9999","Messaggio: "+id_richiesta+" sara' sottoposto al retry per errori in elaborazione");
			}
		}
		catch(Exception ex)
		{
			log.write("1351",id_richiesta);
			throw ex;
		}
	}
	
	/**
	 * Creates a new request in state 1 from an MSS cessation event. Any acquired request for the
	 * same msisdn is cancelled first. A fresh id is allocated and the transition is checked. The
	 * request is then stored, a history row from -1 to 1 with file type 14 is added, and the MSS
	 * event is linked to the id and marked with 0. When the transition is refused, nothing is
	 * stored and the event is neither linked nor marked.
	 */
	public static void notificaAcquisizioneMSS(EsitoMSS esitoMss, ProcessLogger log) throws Exception
	{
		RichiestaCessPorting richiesta = null;
		RichiestaCessPortingDAO cessPortDao = null;
		MSSDAO mssDao = null;
		
		try{
				//l'eventuale richiesta in stato acquisita con lo stesso msisdn
				//viene messa in stato 5 che sarebbe il "Annullato da operatore"
				log.write("9999","Processo evento mss cessazione di porting:"+esitoMss.getUniqueID());
				verificaPresenzaRichiesteInAcquisita(esitoMss.getMsisdn(), log);
				mssDao = new MSSDAO();
				cessPortDao = new RichiestaCessPortingDAO();
				//imposto la chiave della richiesta 
				String id_richiesta = Func.getProgRichiestaCess();
				// The event carries the new id as well, so the caller's EsitoMSS object reflects
				// the allocated key even when the transition is refused.
				esitoMss.setId_richiesta(id_richiesta);
				//check transizione di stato richiesta
				if (StateManager.CheckTransition(id_richiesta,1,"K") != 0) 
				{
					richiesta = new RichiestaCessPorting();
					richiesta.setId_richiesta(id_richiesta);
					richiesta.setMsisdn(esitoMss.getMsisdn());
					
					// The recipient request code is set to the internal id, since the MSS event
					// supplies no separate code.
					richiesta.setCodice_richiesta_recipient(id_richiesta);
					richiesta.setDataricezionerichiesta(esitoMss.getData_ora_richiesta());
					richiesta.setData_cut_over(esitoMss.getData_ora_cessazione());
			    	richiesta.setDa_notificare_aom(null);
			    	richiesta.setStato(1);
			    	richiesta.setDa_notificare_npts(0);
			    	// tim_donor becomes 1 when the operator lookup returns TIMG or TIMT for the
			    	// msisdn without its first two characters. An msisdn shorter than two
			    	// characters makes substring throw.
			    	int timDonor = 0;
			    	//controlliamo se il donor è TIMG o TIMT
			    	if("TIMG".equalsIgnoreCase(OloHelper.getInstance().getOloDescByNumber(richiesta.getMsisdn().substring(2))) || 
			    		"TIMT".equalsIgnoreCase(OloHelper.getInstance().getOloDescByNumber(richiesta.getMsisdn().substring(2))) ){
			    		timDonor = 1;
			    	}
			    	richiesta.setTim_donor(timDonor);
			    	// The request row is stored before its history row and before the MSS event is
			    	// linked to its id.
			    	cessPortDao.storeRequest(richiesta);
			    	StoricoCessPorting storico = new StoricoCessPorting();
			    	storico.setId_richiesta(richiesta.getId_richiesta());
			    	storico.setI_o(1);
			    	storico.setTipo_file(Integer.toString(14));
			    	// A from-state of -1 marks the history row as the request's creation.
			    	storico.setStato_da(-1);
			    	storico.setStato_a(1);
			    	storico.setNome_file(esitoMss.getNome_file());
			    	cessPortDao.insertInStorico(storico);
			    	mssDao.aggiornaCessPortingIdRichiesta(richiesta.getId_richiesta(), esitoMss.getUniqueID());
			    	// Setting the flag to 0 takes the MSS event out of the set still to be
			    	// processed.
			    	mssDao.setDaProcessareMssCessPorting(esitoMss.getUniqueID(), 0);
			    	log.write("0064",""+" IDRICHIESTA:"+richiesta.getId_richiesta()); 					
				}
				else
				{
					log.write("9999","Per la richiesta "+id_richiesta+" non è possibile effettuare la transizione in ACQUISITA");
				}
			}catch (Exception ex)
			{
				ex.printStackTrace();
				throw ex;
			}
	}
	
	/**
	 * Cancels the acquired request returned by the DAO for this msisdn, if there is one. It sets
	 * state 5 directly, without CheckTransition, and writes a 1 to 5 history row with empty file
	 * name and type and i_o 1. The state is written with updateStato here, whereas avanzaStato
	 * uses updateStatoRichiesta.
	 */
	public static void verificaPresenzaRichiesteInAcquisita(String msisdn, ProcessLogger log) throws Exception, StateTransitionNotPossibleException
	{
		RichiestaCessPortingDAO richiestaCessPortingDAO = new RichiestaCessPortingDAO();
		RichiestaCessPorting richCessPort = richiestaCessPortingDAO.getRichiestaACQUISITAByMSISDN(msisdn);	
		if (richCessPort != null) { // se c'è una richiesta in stato acquisita va in annullamento di porting
			richiestaCessPortingDAO.updateStato(richCessPort.getId_richiesta(), 5);
			StoricoCessPorting storicoPorting = new StoricoCessPorting();
			storicoPorting.setId_richiesta(richCessPort.getId_richiesta());
			storicoPorting.setStato_da(1);
			storicoPorting.setStato_a(5);
			storicoPorting.setNome_file("");
			storicoPorting.setTipo_file("");
			storicoPorting.setI_o(1);
			richiestaCessPortingDAO.insertInStorico(storicoPorting);
			log.write("0062",""+"5 "+richCessPort.getId_richiesta()); 			
		}
	}
	
	/**
	 * Does not validate the move; callers must check the transition first. The state update and
	 * the history insert are separate DAO calls made in this order. Callers pass -1 for i_o on
	 * verification replies, 0 for XML and TIMG paths, and 1 for MSS events.
	 */
	public static final void avanzaStato(String id_richiesta,
            String tipo_flusso,
            int stato_da,
            int stato_a,
            String nomeFile,
            int i_o)throws Exception
	{
	  StoricoCessPorting storico =new StoricoCessPorting(); // storico x inserimento
	  storico.setId_richiesta(id_richiesta);
	  storico.setNome_file(nomeFile);
	  storico.setTipo_file(tipo_flusso);
	  storico.setStato_da(stato_da);
	  storico.setStato_a(stato_a);
	  storico.setI_o(i_o);
	  
	  RichiestaCessPortingDAO richCessPortDAO = new RichiestaCessPortingDAO();
	  richCessPortDAO.updateStatoRichiesta(id_richiesta, stato_a);
	  richCessPortDAO.insertInStorico(storico);
	}
	

	/**
	 * The value returned by CheckTransition becomes the history from-state. The history row
	 * records the XML file's type and name with i_o 0. A zero return throws
	 * StateTransitionNotPossibleException and leaves the request unchanged.
	 */
	public static void avanzaStatoInCessata(FileXML fileXML, RichiestaCessPorting richiestaCessPort) throws Exception, StateTransitionNotPossibleException
	{
		int stato_da = StateManager.CheckTransition(richiestaCessPort.getId_richiesta(), 2, "K");
		if (stato_da != 0)
			avanzaStato(richiestaCessPort.getId_richiesta(), Integer.toString(fileXML.getTipo_file()), stato_da, 2, fileXML.getFileName().getNomeFile(), 0);
		else
		{
			throw new StateTransitionNotPossibleException();
		}
	}

	/**
	 * Same move to state 2 as avanzaStatoInCessata, but with no file data, followed by a DBCFX
	 * notification. If that notification fails, the state change has already been written.
	 */
	public static void avanzaStatoInCessataTIMG(RichiestaCessPorting richiestaCessPort, ProcessLogger log) throws Exception, StateTransitionNotPossibleException
	{
		int stato_da = StateManager.CheckTransition(richiestaCessPort.getId_richiesta(), 2, "K");
		if (stato_da != 0 && richiestaCessPort != null) {
			avanzaStato(richiestaCessPort.getId_richiesta(), "", stato_da, 2, "", 0);
			notificaDbcFx(richiestaCessPort, log);
		}
		else
		{
			throw new StateTransitionNotPossibleException();
		}	
	}
	
	/**
	 * After moving the request to 6, it fetches the AOM list for TIMG and stores it as both the
	 * remote acknowledgement and the AOM notification value. It then sets the NPTS flag to 1 and
	 * notifies CIRCE with mapping type 14. A failure after avanzaStato leaves the request in state
	 * 6 with only part of these updates applied.
	 */
	public static void avanzaStatoInPRESAINCARICO(RichiestaCessPorting richiestaCessPort, ProcessLogger log) throws Exception, StateTransitionNotPossibleException
	{
		log.write("9999", "Start avanzaStatoInPRESAINCARICO");
		int stato_da = StateManager.CheckTransition(richiestaCessPort.getId_richiesta(), 6, "K");
		if (stato_da != 0 && richiestaCessPort != null) {
			avanzaStato(richiestaCessPort.getId_richiesta(), "", stato_da, 6, "", 0);
			log.write("9999", "richiestaCessPort id_richiesta "+richiestaCessPort.getId_richiesta());
			String aom = Func.getPortingAOMString("TIMG", log);
			log.write("9999", "Lista AOM è  "+aom);

			RichiestaCessPortingDAO richCessPortDAO = new RichiestaCessPortingDAO();
			richCessPortDAO.updateRemoteAckCessazione(richiestaCessPort.getId_richiesta(), aom, true);
			richCessPortDAO.updateNotificaAOM(richiestaCessPort.getId_richiesta(), aom);
			richCessPortDAO.updateNotificaNpts(richiestaCessPort.getId_richiesta(), 1);
			CIRCEMapInfo infonotifica = CIRCEMapper.setInfoNotifica(14);
			CirceController controller = CirceController.getInstance();
			controller.notifica(richiestaCessPort.getId_richiesta(), infonotifica);
		}
		else
		{
			throw new StateTransitionNotPossibleException();
		}	
	}
	
	
	/**
	 * Cancels the acquired request for the event's msisdn. If none exists yet, it throws
	 * WaitException, because the matching acquisition event may not have been processed. The
	 * history from-state is the request's stored state, not the value returned by CheckTransition.
	 * A refused transition logs code 0054, and the event is neither linked nor marked.
	 */
	public static void notificaAnnullamentoCessazionePortingMSS(EsitoMSS esitoMss, ProcessLogger log) throws Exception
	{
		
		RichiestaCessPorting richiesta = null;
		RichiestaCessPortingDAO cessPortDao = null;
		MSSDAO mssDao = null;
		
		try{
				//la richiesta in stato acquisita che ha come msisdn quello passato come parametro
				//deve essere messa in stato 5 che sarebbe il "Annullato da operatore"
				log.write("9999","Processo evento mss annullamento cessazione di porting:"+esitoMss.getUniqueID());
				mssDao = new MSSDAO();
				cessPortDao = new RichiestaCessPortingDAO();
				//cerco la richiesta in stato acquisita
				richiesta = cessPortDao.getRichiestaACQUISITAByMSISDN(esitoMss.getMsisdn());
				if (richiesta == null)
				{
					//la richiesta in stato acquisita ancora non esiste
					throw new WaitException("L'esito corrispondente ancora non è stato processato completamente");
				}
				else
				{
					//check transizione di stato richiesta
					if (StateManager.CheckTransition(richiesta.getId_richiesta(),5,"K") != 0) 
					{					    	
						avanzaStato(richiesta.getId_richiesta(),Integer.toString(14),richiesta.getStato(),5,esitoMss.getNome_file(),1);
				    	mssDao.aggiornaCessPortingIdRichiesta(richiesta.getId_richiesta(), esitoMss.getUniqueID());
				    	mssDao.setDaProcessareMssCessPorting(esitoMss.getUniqueID(), 0);
				    	log.write("0064",""+" IDRICHIESTA:"+richiesta.getId_richiesta());
					}
					else
					{
						log.write("0054"," IDRICHIESTA:"+richiesta.getId_richiesta());
					}
				}		    	
			}
			catch (WaitException ex)
			{
				// WaitException is rethrown through its own handler, so it skips the stack-trace
				// printing applied to other failures.
				throw (ex);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				throw ex;
			}		
	
	}
	
	/**
	  * Notifica, al d.b. controller, la ricezione di un evento di interesse del sistema
	  * 
	  * @param richCessPorting richiesta di cessazione porting
	  */
	 private static void notificaDbcFx(RichiestaCessPorting richCessPorting, ProcessLogger log) throws Exception {
	  
		// Sends event code 5 with the request as payload. Any failure is logged, or printed to
		// standard output when log is null. It is then rethrown wrapped in a new Exception that
		// keeps the original as its cause, so callers always see the failure.
		try {
			DBCFXController dbcfxCtr = DBCFXController.getInstance();
			dbcfxCtr.notifySingleEvent(5, null, richCessPorting);
		}
		catch (Exception e) {
		   if (log != null) {
			   log.write("9999", "Errore nella notifica verso DbcFx di idRichiesta: " + richCessPorting.getId_richiesta());
		   } else {
		    System.out.println("9999" + " - Errore nella notifica verso DbcFx di idRichiesta: " + richCessPorting.getId_richiesta());
		   }
		   throw new Exception("Errore nella notifica verso DbcFx di idRichiesta: " + richCessPorting.getId_richiesta(), e);
		}

	 }
	
			

}
