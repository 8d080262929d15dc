/*
 * Forces the cancellation of a batch of number-portability requests (recipient, donor or
 * cessazione porting) that an earlier step left in the session result bean. execute chooses one
 * handler from the first request's process type. For each request not already flagged as not
 * cancellable, the handler opens a transaction and asks StateManager whether the cancelled state
 * is reachable. If it is, stateTransition updates the request and writes a history row, and
 * external systems are optionally notified. The handler then records a bonifica note through
 * inserimentoNota, commits and traces the outcome, or rolls back and marks the request KO. The
 * shared nota field is reset by execute and extended by the handler before stateTransition reads
 * it.
 */
package mnp.command;

import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.UserTransaction;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.database.AnagOperatori;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.GuiDAO;
import mnp.database.dao.RichiestaCessPortingDAO;
import mnp.database.dao.RichiestaDonorGuiDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.objects.CIRCEMapper;
import mnp.objects.CausaliRifiutoValidazione;
import mnp.objects.DettaglioBonifiche;
import mnp.objects.InfoAnnullamentoRichieste;
import mnp.objects.InfoBonificheRichiesta;
import mnp.objects.dao.StoricoCessPorting;
import mnp.objects.dao.StoricoDonor;
import mnp.objects.dao.StoricoRecipient;
import mnp.objects.result.AnnullamentoRichiesteResult;
import mnp.objects.ui.LoginBean;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.circe.CirceController;
import mnp.systemcontroller.dbcgo.DbcGoController;
import mnp.utility.StateManager;

/**
 * @brief Command utilizzato per l'annullamento forzato delle richieste (Recipient, Donor, Cessazione Porting)
 */
public class AnnullaRichieste extends AbstractCommand
{
    /**
     * Session result bean; its requests are the batch, and it is put back on the request so the
     * outcome page shows each esito.
     */
    private AnnullamentoRichiesteResult result;
    private InfoAnnullamentoRichieste[] richieste;
    private CirceController circeCtr;
    private BITController bitCtr;
    /**
     * Begins and ends the per-request transactions used by all three handlers.
     */
    private UserTransactionUtility trans;
    /**
     * Transaction of the request being processed; the catch blocks roll it back only when it is
     * non-null.
     */
    private UserTransaction utx;      
    /**
     * History note written as nome_file by stateTransition. It holds the fixed prefix set in
     * execute plus the user's "nota" parameter appended by the handler.
     */
    private String nota;
    private CausaliRifiutoValidazione causaRif;
    /**
     * Session info of the logged user, passed to Tracer for every traced outcome.
     */
    private SessionInfo si = null;
    
    @Override
    public String execute(HttpServletRequest req, HttpServletResponse res)
    throws Exception
    {    	
        String ret = null;
        String processo = "";
        // Reset on each execution so that a user note appended in an earlier run is not carried
        // into this run's history rows.
        nota = "ANNULLAMENTO_FORZATO: ";   
        initLogging(req);
        
        log.info("INIZIO PROCESSO " + ": Annullamento delle richieste");

        // getSession(false) does not create a session. A missing bean means nothing was selected
        // for cancellation, so the method stops with an exception before touching the database.
        result = (AnnullamentoRichiesteResult) req.getSession(false).getAttribute("resultBean");
        if(result == null)
        {
            log.warning("non ci sono richieste da annullare");
            log.info("PROCESSO TERMINATO CON ECCEZIONI ");
            throw new Exception("non ci sono richieste da annullare");
        }

		si = ((LoginBean) req.getSession().getAttribute("LoginBean")).getSessionInfo();

        richieste = result.getRichieste();
        if(richieste == null){
        	throw new  Exception("Errore in Annulla Richieste");
        }
        
        // Only the first element's type picks the handler, so the batch is assumed non-empty and
        // of one process type. A null type becomes "" and falls into the not-cancellable branch.
        if(richieste[0].getTipo_processo() != null){
        	processo = richieste[0].getTipo_processo();
		}else{
			processo = "";
		}        	
        
        // Comparison ignores case, so "r", "k" and "d" select the same handlers.
        if(processo.equalsIgnoreCase("R")){// solo per Recipient
        	ret = annullaRichiesteRecipient(richieste, req);
        }else if(processo.equalsIgnoreCase("K")){
        	ret = annullaRichiesteCessPorting(richieste, req);
        }else if (processo.equalsIgnoreCase("D")){
        	ret = annullaRichiesteDonor(richieste, req);
        }		
        else
        {
        	// Unknown type: only the first request is marked not cancellable, nothing is written
        	// to the database, and the outcome page is still returned.
        	InfoAnnullamentoRichieste ric = richieste[0];
            ric.setEsito("Richiesta non annullabile");

            req.setAttribute("resultBean", result);
            log.warning("Richiesta non annullabile");
            ret = "EsitoAnnullamentoRichieste.do";
        }
                
        return ret;
    }
    
    /**
     * Persists one cancellation. It branches on the request's own process type, sets the request
     * to cancelled through the matching DAO, then inserts a history row from stato_da to the
     * cancellation state. The row carries the current nota and the forced-cancellation code. It
     * runs inside the caller's transaction, so an exception from either DAO call is rethrown and
     * the caller rolls back both writes. A type other than R, K or D writes nothing.
     */
    private void stateTransition(InfoAnnullamentoRichieste richiesta) throws Exception{
    	
    	RichiestaRecipientDAO rDAO = null;
    	RichiestaCessPortingDAO cpDAO = null;
    	RichiestaDonorGuiDAO donorDAO = null;
    	// Forced-cancellation motive code, stored in tipo_file as the string "22" for all three
    	// process types.
    	final int f_motAnnullamen = 22;
    	
    	if(richiesta.getTipo_processo().equalsIgnoreCase("R")){// solo per Recipient
    		rDAO = new RichiestaRecipientDAO();
    		StoricoRecipient stR = new StoricoRecipient();
    		stR.setId_richiesta(richiesta.getId_richiesta());
    		stR.setStato_da(richiesta.getStato_da());
    		// Must equal the target state 17 that annullaRichiesteRecipient checks with
    		// StateManager.CheckTransition.
    		stR.setStato_a(17);//Stato di annullamento Recipient
    		stR.setNome_file(nota);
    		stR.setTipo_file(String.valueOf(f_motAnnullamen));// salvo il codice del motivo di annullamento forzato
    		try{
    			// The request row is updated before the history row is added; both are undone
    			// together if the caller rolls back.
    			rDAO.annullaRichiesta(richiesta.getId_richiesta());
    			rDAO.insertInStorico(stR);
    		}catch(Exception ex){
    			System.out.println("Errore in stateTransaction per il processo Recipient");
    			throw ex;
    		}
    	}else if(richiesta.getTipo_processo().equalsIgnoreCase("K")){
    		cpDAO = new RichiestaCessPortingDAO();
    		StoricoCessPorting stCp = new StoricoCessPorting();
    		stCp.setId_richiesta(richiesta.getId_richiesta());
    		stCp.setStato_da(richiesta.getStato_da());
    		// Must equal the target state 3 checked in annullaRichiesteCessPorting.
    		stCp.setStato_a(3);//Stato di annullamento Cessazione Porting
    		stCp.setNome_file(nota);
    		stCp.setTipo_file(String.valueOf(f_motAnnullamen));// salvo il codice del motivo di annullamento forzato
    		try{
    			cpDAO.annullaRichiesta(richiesta.getId_richiesta());
    			cpDAO.insertInStorico(stCp);
    		}catch(Exception ex){
    			System.out.println("Errore in stateTransaction per il processo Cessazione Porting");
    			throw ex;
    		}
    	}else if (richiesta.getTipo_processo().equalsIgnoreCase("D")){
    		donorDAO = new RichiestaDonorGuiDAO();
    		StoricoDonor stD = new StoricoDonor();
    		stD.setId_richiesta(richiesta.getId_richiesta());
    		stD.setStato_da(richiesta.getStato_da());
    		// Must equal the target state 22 checked in annullaRichiesteDonor.
    		stD.setStato_a(22);//Stato di annullamento Donor
    		stD.setNome_file(nota);
    		stD.setTipo_file(String.valueOf(f_motAnnullamen));// salvo il codice del motivo di annullamento forzato
    		try{
    			donorDAO.annullaRichiesta(richiesta.getId_richiesta());
    			donorDAO.insertInStorico(stD);
    		}catch(Exception ex){
    			System.out.println("Errore in stateTransaction per il processo Donor");
    			throw ex;
    		}
    	}    	
    }
    
    
    /**
     * Cancels recipient requests. It uses StateManager code "S" and CIRCE code 12 for a TIMT donor
     * to TIMG recipient, and code "R" with CIRCE code 8 for every other pair. It can also notify
     * BIT, CCRM and DbcGo. Each request gets its own transaction, so one failure does not undo the
     * others, and the method always returns the outcome page.
     */
    public String annullaRichiesteRecipient(InfoAnnullamentoRichieste[] richieste, HttpServletRequest req)
	throws Exception
	{
        DbcGoController dbcGoController = DbcGoController.getInstance();
        String nota1 = null;
        Map paramLog = null;
        String objectLog = "";
		Azione azione = null;
		int actionCode = ActionLogMapping.AnnullaRichiesta;

        // Trouble-ticket value, saved with the bonifica note and copied into each committed result
        // row; it may be null.
        String sCampoTT = req.getParameter("TT");
        nota1 = req.getParameter("nota");
        // Appended before the loop so every history row written by stateTransition carries the
        // prefix plus the user note.
        if(nota1 != null)
        	nota+=nota1;

        // A flag is "1" when the checkbox parameter is present with any value, and "0" when it is
        // absent.
        String notificaCirce = req.getParameter("notificaCirce") != null ? "1" : "0";
        String notificaCCrm = req.getParameter("notificaCCrm") != null ? "1" : "0";
        System.out.println("NOTIFICA CCRM : " + notificaCCrm);
	    System.out.println("NOTIFICA CIRCE : " + notificaCirce);
        String notificaBit = req.getParameter("notificaBit") != null ? "1" : "0";
        System.out.println("NOTIFICA BIT : " + notificaBit);

		for (int i = 0; i < richieste.length; i++)
        {
            InfoAnnullamentoRichieste ric = richieste[i];
            String sWarning = ric.getWarning();
            System.out.println("Richiesta: " + ric.getId_richiesta());
            System.out.println("Tipo Cliente: " + ric.getTipo_cliente());
	String tipoCliente = "";	
	objectLog = "Utenza=" + ric.getMsisdn();
	// A fresh map for each request keeps the traced parameters from mixing between iterations.
	paramLog = new TreeMap();
	paramLog.put("Id Richiesta", ric.getId_richiesta());
			// Requests pre-flagged with either warning are skipped. Their esito becomes the
			// warning text, and no transaction, note or trace is produced for them.
			if(sWarning.equals("Richiesta non annullabile") || sWarning.equals("La richiesta non è presente nel database"))
            {            	
            	ric.setEsito(sWarning);            	
            	System.out.println("Richiesta "  + ric.getId_richiesta() +" non annullabile");
            }
            else
            {
                try
                {
                    // One transaction per request covers the state change, the history row, the
                    // bonifica note and any notification that throws.
                    utx = trans.beginUserTransaction();

                    circeCtr = CirceController.getInstance();
                    bitCtr   = BITController.getInstance(); 
                    
                    // Both operator codes are compared ignoring case; every other pair, including
                    // a reversed pair, takes the "R" branch.
                    if(ric.getCodiceOperatoreDonor().equalsIgnoreCase("TIMT") && ric.getCodiceOperatoreRecipient().equalsIgnoreCase("TIMG")){  
                       
                        // A zero result means the move to state 17 is refused; any other value
                        // lets the cancellation proceed.
                        int statoRichiesta = StateManager.CheckTransition(ric.getId_richiesta(), 17, "S");
                        if(statoRichiesta != 0){
                            System.out.println("Chiamo stateTransition....");
                            stateTransition(ric);
                            ric.setData_annullamento(new Date());
                            ric.setEsito("OK: Richiesta annullata");

                            //Controllo se notificare al CIRCE
                            if(notificaCirce.equalsIgnoreCase("1"))
                            {
                                try 
                                {
                                    // A CIRCE failure here is caught and printed, so it does not
                                    // roll back the cancellation already written.
                                    circeCtr.notifica(ric.getId_richiesta(), CIRCEMapper.setInfoNotifica(12));
                                }
                                catch(Exception circeEx)
                                {
                                    System.out.println("errore dentro circe");
                                    circeEx.printStackTrace();
                                }
                            }

			// A null client type becomes "&nbsp", which matches neither "BU" nor "CO", so such
			// requests are never notified to BIT or CCRM.
			tipoCliente = (ric.getTipo_cliente() == null ? "&nbsp" : ric.getTipo_cliente());

                            // BIT is notified with state 25 only when its checkbox was ticked and
                            // the client type is BU.
                            if(notificaBit.equalsIgnoreCase("1") && (tipoCliente.equalsIgnoreCase("BU")))
                            {
                                System.out.println("Chiamo notifica_a_bit....");
                                bitCtr.notificaVariazioneStato(ric.getId_richiesta(), 25);
                            }

			                tipoCliente = (ric.getTipo_cliente() == null ? "&nbsp" : ric.getTipo_cliente());

                            // notificaCCRMRecipient throws for an unknown operator, which sends
                            // control to the catch block and rolls back this request's
                            // cancellation.
                            if(notificaCCrm.equalsIgnoreCase("1") && (tipoCliente.equalsIgnoreCase("CO")))   
                            {
                                System.out.println("Chiamo notifica_a_ccrm....");
                                notificaCCRMRecipient(18, ric, "ANNULLATA FORZATAMENTE DA GUI");
			    }                               

//Notifica a DBCGO
dbcGoController.notificaVariazioneStatoRecipient(ric.getId_richiesta());
                        }else{
                            System.out.println("Richiesta "  + ric.getId_richiesta() +" non annullabile da StateManager");
                            // On a refused transition the esito is KO, yet the bonifica note is
                            // still inserted and the transaction committed below.
                            ric.setEsito("KO: riscontrati problemi");
                        }
                    }else{
                            // Non-TIMT/TIMG pairs are checked with process code "R" against the
                            // same target state 17.
                            int statoRichiesta = StateManager.CheckTransition(ric.getId_richiesta(), 17, "R");
                            if(statoRichiesta != 0){
                                System.out.println("Chiamo stateTransition....");
                                stateTransition(ric);
                                ric.setData_annullamento(new Date());
                                ric.setEsito("OK: Richiesta annullata");

				                //Controllo se notificare al CIRCE
                                if(notificaCirce.equalsIgnoreCase("1"))
                                {
                                    System.out.println("Chiamo notifica_a_circe....");
                                    // This call has no try block, unlike the one for TIMT to TIMG,
                                    // so a CIRCE failure rolls back the whole request.
                                    circeCtr.notifica(ric.getId_richiesta(), CIRCEMapper.setInfoNotifica(8));
                                }

				tipoCliente = (ric.getTipo_cliente() == null ? "&nbsp" : ric.getTipo_cliente());

                                if(notificaBit.equalsIgnoreCase("1") && (tipoCliente.equalsIgnoreCase("BU")))
                                {
                                    System.out.println("Chiamo notifica_a_bit....");
                                    bitCtr.notificaVariazioneStato(ric.getId_richiesta(), 25);
                                }

 				tipoCliente = (ric.getTipo_cliente() == null ? "&nbsp" : ric.getTipo_cliente());

                                if(notificaCCrm.equalsIgnoreCase("1") && (tipoCliente.equalsIgnoreCase("CO")))
                                {
                                	System.out.println("Chiamo notifica_a_ccrm...");

                                	notificaCCRMRecipient(18, ric, "ANNULLATA FORZATAMENTE DA GUI");
                                }

//Notifica a DBCGO
dbcGoController.notificaVariazioneStatoRecipient(ric.getId_richiesta());
                            }else{
                                System.out.println("Richiesta "  + ric.getId_richiesta() +" non annullabile da StateManager");
                                ric.setEsito("KO: riscontrati problemi");
                            }
                    }
                    
                    // The note is stored for both OK and KO outcomes, using the raw user note
                    // without the prefix, or "" when none was sent.
                    inserimentoNota(req,ric.getId_richiesta(),(nota1 == null ? "" : nota1),sCampoTT,"RECIPIENT");
                    
                    // Commits the state change, history row and bonifica note together.
                    trans.endUserTransaction(utx, true);
                    
                    // The outcome is read back from the esito string: an exact (case-insensitive)
                    // match traces code 0 with "OK", anything else traces -1 with "KO".
                    if(ric.getEsito().equalsIgnoreCase("OK: Richiesta annullata"))
					{	
						log.info("Richiesta recipient: " + ric.getId_richiesta() + " annullata correttamente [ TT : " + sCampoTT + " ]");
						azione = new Azione(actionCode, paramLog, 0, objectLog, "OK");
						Tracer.log(si, azione); 
					}
					else
					{
						log.warning("Impossibile annullare richiesta recipient: "+ric.getId_richiesta() + "[ TT : " + sCampoTT + " ]");
						azione = new Azione(actionCode, paramLog, -1, objectLog, "KO");
						Tracer.log(si, azione); 
					}
					
                    System.out.println("Transaction for request: " + ric.getId_richiesta() + ", committed!");
                    // The TT is copied into the result row only on the commit path.
                    ric.setTt(sCampoTT);
                }
                catch(Exception ex)
                {
                    // Rollback path: the esito gets the exception text appended and a KO trace is
                    // written.
                    if(utx != null)
                    {
                        trans.endUserTransaction(utx, false);
                    }
                    ric.setEsito("KO: riscontrati problemi, " + ex.toString());
                    log.error("Errore durante annullamento della richiesta: " + ric.getId_richiesta() + "[ TT : " + sCampoTT + " ]");
                    System.out.println("RollBack della transazione" + ex.toString());
                    ex.printStackTrace();
					
					azione = new Azione(actionCode, paramLog, -1, objectLog, "KO");
					Tracer.log(si, azione); 
                }
            }
        }

        
        // Publishes the result bean on the request so the outcome page shows the esito and
        // cancellation date set on each request.
        req.setAttribute("resultBean", result);
		
		log.info("PROCESSO TERMINATO CORRETTAMENTE ");
        return "EsitoAnnullamentoRichieste.do";

	}
    
    /**
     * Cancels cessazione porting requests with the same per-request transaction loop, checking
     * process code "K" against target state 3. It sends no external notifications and uses no TT:
     * an empty string goes into the note and the result row.
     */
    public String annullaRichiesteCessPorting(InfoAnnullamentoRichieste[] richieste, HttpServletRequest req)
	throws Exception
	{
        String nota1 = null;
        Map paramLog = null;
        String objectLog = "";
		Azione azione = null;
		int actionCode = ActionLogMapping.AnnullaRichiesta;
        DbcGoController.getInstance();

        nota1 = req.getParameter("nota");
        if(nota1 != null)
        	nota+=nota1;

		for (int i = 0; i < richieste.length; i++)
        {
            InfoAnnullamentoRichieste ric = richieste[i];
            String sWarning = ric.getWarning();
            System.out.println("Richiesta: " + ric.getId_richiesta());
			objectLog = "Utenza=" + ric.getMsisdn();
			paramLog = new TreeMap();
			paramLog.put("Id Richiesta", ric.getId_richiesta());
			if(sWarning.equals("Richiesta non annullabile") || sWarning.equals("La richiesta non è presente nel database"))
            {            	
            	ric.setEsito(sWarning);            	
            	System.out.println("Richiesta "  + ric.getId_richiesta() +" non annullabile");
            }
            else
            {
                try
                {
                    utx = trans.beginUserTransaction();

		    // As in the other handlers, zero means the move to state 3 is refused.
		    int statoRichiesta = StateManager.CheckTransition(ric.getId_richiesta(), 3, "K");

                    if(statoRichiesta != 0){
                        System.out.println("Chiamo stateTransition....");
                        stateTransition(ric);
                        ric.setData_annullamento(new Date());
                        ric.setEsito("OK: Richiesta annullata");
                    }else{
                        System.out.println("Richiesta "  + ric.getId_richiesta() +" non annullabile da StateManager");
                        ric.setEsito("KO: riscontrati problemi");
                    }

                    // "CESSAZIONE PORTING" matches neither DONOR nor RECIPIENT, so inserimentoNota
                    // takes its generic branch with no progressive id or detail row.
                    inserimentoNota(req,ric.getId_richiesta(),(nota1 == null ? "" : nota1),"", "CESSAZIONE PORTING");

                    trans.endUserTransaction(utx, true);

                    if(ric.getEsito().equalsIgnoreCase("OK: Richiesta annullata"))
					{	
						log.info("Richiesta di cessazione volontaria: " + ric.getId_richiesta() + " annullata correttamente");
						azione = new Azione(actionCode, paramLog, 0, objectLog, "OK");
						Tracer.log(si, azione); 
					}
					else
					{
						log.warning("Impossibile annullare richiesta di cessazione volontaria: "+ric.getId_richiesta());
						azione = new Azione(actionCode, paramLog, -1, objectLog, "KO");
						Tracer.log(si, azione); 
					}					
                    System.out.println("Transaction for request: " + ric.getId_richiesta() + ", committed!");
                    ric.setTt("");
                }
                catch(Exception ex)
                {
                    // Unlike the recipient handler, no stack trace is printed here; the exception
                    // text reaches only the esito and the console.
                    if(utx != null)
                    {
                        trans.endUserTransaction(utx, false);
                    }
                    ric.setEsito("KO: riscontrati problemi, " + ex.toString());
                    log.error("Errore durante annullamento della richiesta: " + ric.getId_richiesta());
                    System.out.println("RollBack della transazione" + ex.toString());
					azione = new Azione(actionCode, paramLog, -1, objectLog, "KO");
					Tracer.log(si, azione); 
                }
            }
        }

        req.setAttribute("resultBean", result);

		log.info("PROCESSO TERMINATO CORRETTAMENTE ");
        return "EsitoAnnullamentoRichieste.do";

	} 
    
    /**
     * Cancels donor requests, checking process code "D" against target state 22. After a
     * successful transition it can notify CIRCE (code 4) and always notifies DbcGo. CCRM is
     * notified only for CO clients whose state returned by CheckTransition is in a fixed list.
     * Other per-request steps match the recipient handler.
     */
    public String annullaRichiesteDonor(InfoAnnullamentoRichieste[] richieste, HttpServletRequest req)
	    throws Exception
	{
        DbcGoController dbcGoController = DbcGoController.getInstance();
        String nota1 = null;
        Map paramLog = null;
        String objectLog = "";
		Azione azione = null;
		int actionCode = ActionLogMapping.AnnullaRichiesta;
        
        // Trouble-ticket value, saved with the note and copied into committed result rows.
        String sCampoTT = req.getParameter("TT");

		//Motivazione...
		nota1 = req.getParameter("nota");
        if(nota1 != null)
        	nota+=nota1;
        
        // Each flag is "1" only if its checkbox parameter was sent.
        String notificaCCrm  = req.getParameter("notificaCCrm") != null ? "1" : "0";
		System.out.println("NOTIFICA CCRM : " + notificaCCrm);

        String notificaCirce  = req.getParameter("notificaCirce") != null ? "1" : "0";
        System.out.println("NOTIFICA CIRCE : " + notificaCirce);

        String notificaBit = req.getParameter("notificaBit") != null ? "1" : "0";
        System.out.println("NOTIFICA BIT : " + notificaBit);

	for (int i = 0; i < richieste.length; i++)
        {
            InfoAnnullamentoRichieste ric = richieste[i];
            String sWarning = ric.getWarning();
            System.out.println("Richiesta: " + ric.getId_richiesta());
            System.out.println("Tipo Cliente: " + ric.getTipo_cliente());
			objectLog = "Utenza=" + ric.getMsisdn();
			paramLog = new TreeMap();
			paramLog.put("Id Richiesta", ric.getId_richiesta());
			// Pre-flagged requests are skipped with the warning as esito, without a transaction or
			// trace.
			if(sWarning.equals("Richiesta non annullabile") || sWarning.equals("La richiesta non è presente nel database"))
            {            	
			ric.setEsito(sWarning);            	
            	System.out.println("Richiesta "  + ric.getId_richiesta() +" non annullabile");
            }
            else{
                try
                {
	                // Each request runs in its own transaction so failures stay isolated.
	                utx = trans.beginUserTransaction();
                    
	                circeCtr = CirceController.getInstance();
                    bitCtr   = BITController.getInstance();
	                
                    // The non-zero value returned here is compared below as the request's state to
                    // decide on notifications.
                    int statoRichiesta = StateManager.CheckTransition(ric.getId_richiesta(), 22, "D");
                    if(statoRichiesta != 0){
                        System.out.println("Chiamo stateTransition....");
                        stateTransition(ric);
                        ric.setData_annullamento(new Date());
                        ric.setEsito("OK: Richiesta annullata");

				        //Controllo se notificare al CIRCE
                                if(notificaCirce.equalsIgnoreCase("1"))
                                {
                                    System.out.println("Chiamo notifica_a_circe....");
                                    // No try block here, so a CIRCE failure rolls back this
                                    // request's cancellation.
                                    circeCtr.notifica(ric.getId_richiesta(), CIRCEMapper.setInfoNotifica(4));
                                }

//Notifica a DBCGO
dbcGoController.notificaVariazioneStatoDonor(ric.getId_richiesta());
			
			// A null client type becomes "&nbsp", which matches neither "BU" nor "CO", so such
			// requests get no BIT or CCRM branch.
			String tipoCliente = (ric.getTipo_cliente() == null ? "&nbsp" : ric.getTipo_cliente());

                            if(notificaBit.equalsIgnoreCase("1") && (tipoCliente.equalsIgnoreCase("BU"))
                                    && (statoRichiesta == 6 || statoRichiesta == 18 || statoRichiesta == 19
                                    || statoRichiesta == 20 || statoRichiesta == 7 || statoRichiesta == 8
                                    || statoRichiesta == 9 || statoRichiesta == 14 || statoRichiesta == 15
                                    || statoRichiesta == 10 || statoRichiesta == 16))
                            {
					System.out.println("Chiamo notifica_a_bit....");
                            }

				
			tipoCliente = (ric.getTipo_cliente() == null ? "&nbsp" : ric.getTipo_cliente());

			// CCRM needs three conditions: the checkbox, a CO client, and a state in
			// {6,7,8,9,10,12,14,15,16,18,19,20}. For example, a CO client with state 12 is
			// notified, while state 11 is not.
			if(notificaCCrm.equalsIgnoreCase("1"))
                            {   
				if(tipoCliente.equalsIgnoreCase("CO"))   
                                {   
                                       if(statoRichiesta == 6  ||
					  statoRichiesta == 7  ||
					  statoRichiesta == 9  ||
					  statoRichiesta == 14 ||
					  statoRichiesta == 15 ||
					  statoRichiesta == 16 ||
					  statoRichiesta == 18 ||
					  statoRichiesta == 19 ||
					  statoRichiesta == 20 ||
                                          statoRichiesta == 8  ||
					  statoRichiesta == 10 ||
					  statoRichiesta == 12)
					{
						System.out.println("Chiamo notifica_a_ccrm....");
				        // notificaCCRMDonor throws for an unknown operator, which rolls back this
				        // request's cancellation.
				        notificaCCRMDonor(24, ric, "ANNULLATA FORZATAMENTE DA GUI");
				}
                                     
                                 }
				  else
				   {
					// Reached for any client type other than CO when the CCRM checkbox is ticked;
					// it only writes a log line.
					log.info("ATTENZIONE: per la richiesta" + ric.getId_richiesta()+ " lo stato non prevede la notifica a BIT");
			       }
			 } 
                    }else{
                    System.out.println("Richiesta "  + ric.getId_richiesta() +" non annullabile da StateManager");
                    // A refused transition still leads to the note insert and the commit below.
                    ric.setEsito("KO: riscontrati problemi");
                }
                    
                    // The note is recorded with the raw user text and the TT, under the DONOR
                    // progressive numbering.
                    inserimentoNota(req,ric.getId_richiesta(),(nota1 == null ? "" : nota1),sCampoTT,"DONOR");
                    
	                trans.endUserTransaction(utx, true);
	                // The traced outcome follows the esito string: OK traces 0, anything else -1.
	                if(ric.getEsito().equalsIgnoreCase("OK: Richiesta annullata"))
					{	
						log.info("Richiesta Donor : " + ric.getId_richiesta() + " annullata correttamente [ TT : " + sCampoTT + " ]");
						azione = new Azione(actionCode, paramLog, 0, objectLog, "OK");
						Tracer.log(si, azione); 
					}
					else
					{
						log.warning("Impossibile annullare richiesta donor : " +  ric.getId_richiesta() + " [ TT : " + sCampoTT + " ]");
						azione = new Azione(actionCode, paramLog, -1, objectLog, "KO");
						Tracer.log(si, azione); 
					}
	                System.out.println("Transaction for request: " + ric.getId_richiesta() + ", committed!");
	                ric.setTt(sCampoTT);
	            }
	            catch(Exception ex)
	            {
	                // Rollback path: the esito includes the exception text and a KO trace is
	                // logged.
	                if(utx!=null){
	                    trans.endUserTransaction(utx, false);
	                }
	                ric.setEsito("KO: riscontrati problemi, " + ex.toString());
                    log.error("Errore durante annullamento della richiesta: " + ric.getId_richiesta() + " [ TT : " + sCampoTT + " ]");
                    System.out.println("RollBack della transazione" + ex.toString());
					azione = new Azione(actionCode, paramLog, -1, objectLog, "KO");
					Tracer.log(si, azione); 
	            }
            }
		}
		
		req.setAttribute("resultBean", result);
		
		log.info("PROCESSO TERMINATO CORRETTAMENTE ");
		return "EsitoAnnullamentoRichieste.do";

	}
    
   /**
    * Records the manual correction (bonifica) for one request, inside the caller's transaction, so
    * any exception rolls back the cancellation too. The nota parameter hides the field and holds
    * only the user text. DONOR and RECIPIENT get a header and a detail row linked by a new
    * progressive id; any other process value gets a single cessazione porting header with a fixed
    * description.
    */
   public void inserimentoNota(HttpServletRequest req,String id_richiesta, String nota, String tt,String processo) throws Exception{
	   
	   // The -1 default is never stored: the cessazione branch does not set a progressive id.
	   int id_prog_bon = -1;
	   GuiDAO gDao = new GuiDAO();
	   // User id and IP address come from the LoginBean in the session and are stored with the
	   // note.
	   LoginBean aLoginBean = (LoginBean)req.getSession().getAttribute("LoginBean");
	   
	   InfoBonificheRichiesta infoBonifica = new InfoBonificheRichiesta();
	   infoBonifica.setId_richiesta(id_richiesta);
	   infoBonifica.setTt(tt);
	   infoBonifica.setUtente(aLoginBean.getUserID()); 
       infoBonifica.setIp_address(aLoginBean.getIpAddress());
       infoBonifica.setNota(nota);
       
       if(processo.equalsIgnoreCase("DONOR")){
    	   // The progressive id is fetched first so the header and the detail row below share it.
    	   id_prog_bon = gDao.getIdProgBonDonor();
    	   
    	   infoBonifica.setId_prog(id_prog_bon);
    	   gDao.insertBonificaDonor(infoBonifica);
	       
	       DettaglioBonifiche dettBonifica = new DettaglioBonifiche();
	       dettBonifica.setValore_campo_old("");
	       dettBonifica.setValore_campo_new("");
	       // Bonifica code 3 marks a donor cancellation; old and new field values are left empty
	       // because no field changed.
	       dettBonifica.setId_bonifica(3);// annullamento richiesta donor
	       dettBonifica.setId_modifica(0);// dummy
	       dettBonifica.setId_prog_bon(id_prog_bon);
	       gDao.insertDettBonificaDonor(dettBonifica);
       }else if(processo.equalsIgnoreCase("RECIPIENT")){
    	   // Recipient requests use their own progressive sequence, separate from the donor one.
    	   id_prog_bon = gDao.getIdProgBonRecipient();   
    	   
    	   infoBonifica.setId_prog(id_prog_bon);
	       gDao.insertBonificaRecipient(infoBonifica);
	       
	       DettaglioBonifiche dettBonifica = new DettaglioBonifiche();
	       dettBonifica.setValore_campo_old("");
	       dettBonifica.setValore_campo_new("");
	       // Bonifica code 32 marks a recipient cancellation; the detail is linked through the
	       // same id_prog_bon.
	       dettBonifica.setId_bonifica(32);// annullamento richiesta recipient
	       dettBonifica.setId_modifica(0);// dummy
	       dettBonifica.setId_prog_bon(id_prog_bon);
	       gDao.insertDettBonificaRecipient(dettBonifica);
       }else{
    	   // The cessazione branch sets a description instead of a progressive id and detail row.
    	   infoBonifica.setDescrizione("ANNULLAMENTO FORZATO");
    	   gDao.insertBonificaCessPort(infoBonifica);
       }  
   }
	
    
    /**
     * Inoltra la notifica al CCRM
     * @param tipoNotifica
     * @param richiesta
     * @param causaleRifiuto
     * @throws Exception
     */
    private static void notificaCCRMDonor(int tipoNotifica, InfoAnnullamentoRichieste richiesta, String causaleRifiuto) throws Exception
    {
        // A null request is rejected before any database lookup.
        if(richiesta == null)
        {
            throw new Exception("L'oggetto InfoAnnullamentoRichieste non è stato valorizzato!");
        }

        // Loads the donor request by id to read its effective donor operator and ESP flag.
        RichiestaDonorBO recipientBO = new RichiestaDonorBO(richiesta.getId_richiesta());

        // Routing: a TIMG operator goes to CCRMController, an ESP operator with its flag goes to
        // CCRMWEBCOOPController, and any other operator throws.
        if(AnagOperatori.isGestoreTIMG(recipientBO.getDTO().getCodiceOperatoreDonEff()) == true)
        {
            CCRMController ccrmController = CCRMController.getInstance();
            ccrmController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getId_richiesta(), causaleRifiuto);

        }
        else if(AnagOperatori.isEsp(recipientBO.getDTO().getCodiceOperatoreDonEff(), recipientBO.getDTO().getFlagEsp().intValue()) == true)
        {
            CCRMWEBCOOPController ccrmWebCoopController = CCRMWEBCOOPController.getInstance();
            ccrmWebCoopController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getId_richiesta(), causaleRifiuto);

        }
        else
        {
            // Thrown inside the caller's transaction, so the cancellation of this request is
            // rolled back.
            throw new Exception("Operatore interno sconociuto!");
        }
    }

    /**
     * Inoltra la notifica al CCRM
     * @param tipoNotifica
     * @param richiesta
     * @param causaleRifiuto
     * @throws Exception
     */
    private static void notificaCCRMRecipient(int tipoNotifica, InfoAnnullamentoRichieste richiesta, String causaleRifiuto) throws Exception
    {
        // A null request is rejected before any database lookup.
        if(richiesta == null)
        {
            throw new Exception("L'oggetto InfoAnnullamentoRichieste non è stato valorizzato!");
        }

        // Loads the recipient request by id to read its effective recipient operator and ESP flag.
        RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(richiesta.getId_richiesta());

        // Same routing as notificaCCRMDonor, but based on the effective recipient operator.
        if(AnagOperatori.isGestoreTIMG(recipientBO.getDTO().getCodiceOperatoreRecEff()) == true)
        {                	
            CCRMController ccrmController = CCRMController.getInstance();
            ccrmController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getId_richiesta(), causaleRifiuto);
        }
        else if(AnagOperatori.isEsp(recipientBO.getDTO().getCodiceOperatoreRecEff(), recipientBO.getDTO().getFlagESP()) == true)
        {
            CCRMWEBCOOPController ccrmWebCoopController = CCRMWEBCOOPController.getInstance();
            ccrmWebCoopController.notificaVariazioneStatoCCRM(tipoNotifica, richiesta.getId_richiesta(), causaleRifiuto);
        }
        else
        {
            // Thrown inside the caller's transaction, so the cancellation of this request is
            // rolled back.
            throw new Exception("Operatore interno sconociuto!");
        }
    }// end notificaCCRMRecipient
    
}
