/*
 * Blocks (op_type 1) or unblocks (op_type 2) each recipient-side request in a
 * ModificaRichiesteResult list kept in the session. Each entry marked OK is reloaded and
 * re-checked by refreshEsito; if it is still OK, RichiestaRecipientBO moves it inside its own user
 * transaction. BloccoSbloccoDAO then stores the block or unblock record, and Tracer logs the
 * action. The fields tt, data_sblocco, op_type, si and actionCode are set at the start of execute
 * and read by the helper methods, so they must be set before any helper runs. The processed
 * entries go to the request as "returnBean".
 */
package mnp.command;

import it.zentera.logging.Azione;
import it.zentera.logging.SessionInfo;
import it.zentera.logging.Tracer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.UserTransaction;

import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.BloccoSbloccoDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.objects.InfoBloccoSbloccoRichiesta;
import mnp.objects.StatoRichiestaRec;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.result.ModificaRichiesteResult;
import mnp.objects.ui.LoginBean;

public class ShowEsitoBloccaSbloccaRec extends BloccoSbloccoRecipient {

	private UserTransactionUtility trans;

	private UserTransaction utx = null;

	/**
	 * Set from the request at the start of execute and cleared to "" for each unblocked entry.
	 */
	private String data_sblocco;
	
	private String tt;
	
	/**
	 * Set once per call by initSecurityLoggingInfo and used for every Tracer entry of that call.
	 */
	private int actionCode = 0;
	
	/**
	 * Session info from the LoginBean, passed to Tracer.log with each action.
	 */
	private SessionInfo si = null;
	
	private final String NOME_FILE_BLOCCO = "Congelamento";
	
	private final String NOME_FILE_SBLOCCO = "Scongelamento";

	/**
	 * Fixed for the whole call, so every entry in the list gets the same operation.
	 */
	private int op_type;
	
	public ShowEsitoBloccaSbloccaRec() {
		super();
	}

	/**
	 * @see mnp.command.AbstractCommand#execute(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception {
		
		int stato_da = -1;
		int stato_a = -1;
		String desc_stato_a = "";
		String desc_stato_da = "";

		String nome_file = "";
		
		Map paramLog = null;
		String objectLog = "";
		Azione azione = null;
		
		List returnList = new ArrayList();

		String retCommand = "ShowEsitoBloccaSbloccaRec.do";
		
		//si preleva la lista dalla session in modo da eliminarne il contenuto altrimenti viene riutilizzato 
		List resultList = (List) req.getSession().getAttribute("resultBean");
		
		// A missing or non-numeric op_type throws before the loop and propagates out of execute.
		op_type = Integer.parseInt(req.getParameter("op_type"));
		
		tt = req.getParameter("TT");
		
		data_sblocco = req.getParameter("data_sblocco");
		
		si = ((LoginBean)req.getSession().getAttribute("LoginBean")).getSessionInfo();
		
		initLogging(req);
		initSecurityLoggingInfo(op_type);
		
		// Entries whose stored esito is not OK are skipped and do not appear in returnList.
		for (Iterator iter = resultList.listIterator(); iter.hasNext();) {
			
			ModificaRichiesteResult modRicRes = (ModificaRichiesteResult) iter.next();
			
			String esito =modRicRes.getEsito();
			if (esito.equalsIgnoreCase("OK")){
			
				try{
			
					// Each entry has its own transaction, so a failure rolls back only that entry;
					// entries committed earlier stay.
					utx = UserTransactionUtility.beginUserTransaction();
					// The state is reloaded from the database and esito is recomputed, so an entry
					// approved earlier can now be refused.
					modRicRes=this.refreshEsito(modRicRes);
		
					objectLog = new String("Id Richiesta=" + modRicRes.getId_richiesta());
					paramLog = new TreeMap();
					paramLog.put("TT", tt);
					esito =modRicRes.getEsito();
					if (esito.equalsIgnoreCase("OK")){
				
						stato_da = Integer.parseInt(modRicRes.getStato());
						desc_stato_da = StatoRichiestaRec.getStatoDescr(stato_da);
						
						// Blocking always targets 99. Unblocking targets the state that
						// loadStatoSbloccoDaStorico returns for the request.
						if (op_type == 1) {
						
							stato_a = 99;
							desc_stato_a = StatoRichiestaRec.getStatoDescr(stato_a);
							nome_file = NOME_FILE_BLOCCO;
							paramLog.put("Data Sblocco", data_sblocco);
							
						} else if (op_type == 2) {
						
							RichiestaRecipientDAO richRecDao = new RichiestaRecipientDAO();
							stato_a = richRecDao.loadStatoSbloccoDaStorico(modRicRes.getId_richiesta());
							desc_stato_a = StatoRichiestaRec.getStatoDescr(stato_a);
							nome_file = NOME_FILE_SBLOCCO;
							// data_sblocco is a field, so the clearing also holds for the
							// remaining entries, which are unblocks as well.
							data_sblocco = "";
						}
						setStartLoggingInfo(
								op_type, 
								modRicRes.getId_richiesta());
						RichiestaRecipientBO recipientBO = new RichiestaRecipientBO(modRicRes.getId_richiesta());
						recipientBO.bloccaSbloccaRichiesta(stato_a, stato_da, nome_file, "R", log);
						
						BloccoSbloccoDAO bDAO = new BloccoSbloccoDAO();								
						// For an unblock this also looks up the id_prog of the existing block
						// record, which storeBloccoSblocco needs.
						InfoBloccoSbloccoRichiesta infoBonifica = getInfoBloccoSbloccoRichiesta(
								(LoginBean) req.getSession().getAttribute("LoginBean"), 
								op_type, 
								bDAO, 
								modRicRes.getId_richiesta());
						storeBloccoSblocco(bDAO, infoBonifica, op_type);
						setEndLoggingInfo(desc_stato_da,
								desc_stato_a, 
								stato_da,
								stato_a);
						setSecurityLoggingInfo(
								paramLog,
								objectLog,
								azione,
								"OK");
						// The entry now reports the target state as text, for example "99" after a
						// block.
						modRicRes.setStato(Integer.toString(stato_a));
						modRicRes.setTT(tt);
						modRicRes.setData_sblocco(data_sblocco);
						modRicRes.setTipo_processo("R");
						returnList.add(modRicRes);
					}
					else {
						
						// The refresh refused the entry: nothing is written and the entry is
						// returned with its new esito, while the empty transaction is still
						// committed.
						modRicRes.setTT(tt);
						modRicRes.setData_sblocco(data_sblocco);						
						modRicRes.setTipo_processo("R");						
						returnList.add(modRicRes);
					}
					UserTransactionUtility.endUserTransaction(utx, true);
	
				} catch (Exception ex) {
					// The rollback undoes this entry's writes; the entry is still returned, marked
					// "Problemi con il DB", and logged as KO.
					if (utx!=null)
						UserTransactionUtility.endUserTransaction(utx, false);
					System.out.println("RollBack della transazione" + ex.toString());
					log.error("Impossibile aggiornare i dati sul DB");
					log.info("PROCESSO TERMINATO CON ECCEZIONI ");
					ex.printStackTrace();
					modRicRes.setEsito("Problemi con il DB");
					returnList.add(modRicRes);
					setSecurityLoggingInfo(
							paramLog,
							objectLog,
							azione,
							"Problemi con il DB");
				}
			}
		}
		req.getSession().removeAttribute("resultBean"); 
		// op_type goes along with the results so the page knows which operation they belong to.
		req.setAttribute("returnBean", returnList);
		req.setAttribute("op_type", new Integer(op_type));
		return retCommand;
	}

	/**
	 * @param paramLog
	 * @param objectLog
	 * @param azione
	 * @param esito
	 */
	private void setSecurityLoggingInfo(Map paramLog, String objectLog, Azione azione, String esito) {
		// The azione argument is only replaced locally. The Azione built here carries actionCode
		// and is logged with 0/"OK" for "OK" and -1/"KO" for any other esito.
		if (esito.equalsIgnoreCase("OK")) {
			azione = new Azione(actionCode,
					paramLog,
					0,
					objectLog, 
					"OK");	
		}
		else {
			azione = new Azione(actionCode,
					paramLog,
					-1,
					objectLog,
					"KO");		
		}			
		Tracer.log(si, azione);
	}

	/**
	 * @param desc_stato_da
	 * @param desc_stato_a
	 * @param stato_da
	 * @param stato_a
	 */
	private void setEndLoggingInfo(
			String desc_stato_da,
			String desc_stato_a,
			int stato_da,
			int stato_a) {
		log.info("Utente TT: '" + tt + "'");
		
		// stato_a is 99 only for a block, so the unblock date is logged only then.
		if (stato_a==99)
			log.info("Data sblocco: '" + data_sblocco + "'");

		log.info("Dallo stato " + desc_stato_da + "(" + stato_da + ")"  + " allo stato " + desc_stato_a + "(" + stato_a + ")");
		log.info("PROCESSO TERMINATO CORRETTAMENTE ");
	}

	/**
	 * @param op_type
	 * @param idRichiesta
	 */
	private void setStartLoggingInfo(int op_type, String idRichiesta) {
		// Any op_type other than 1 is logged as "Sblocco".
		log.info("INIZIO PROCESSO " +
				": " + 
				(op_type == 1 ? "Blocco" : "Sblocco") + 
				" richiesta '" + idRichiesta + "'");
	}

	/**
	 * @param bDAO
	 * @param infoBonifica
	 * @param op_type
	 */
	private void storeBloccoSblocco(
			BloccoSbloccoDAO bDAO, 
			InfoBloccoSbloccoRichiesta infoBonifica,
			int op_type) throws Exception {
		if (op_type == 1)
			bDAO.insertBloccoRichiesta(infoBonifica);
		else {
			// The unblock entry links to the block via the id_prog set in
			// getInfoBloccoSbloccoRichiesta, and that block is reset after the insert.
			bDAO.insertSbloccoRichiesta(infoBonifica);
			bDAO.resetBloccoRichiesta(infoBonifica.getId_prog());						
		}
	}

	/**
	 * @param aLoginBean
	 * @param op_type
	 * @param bDAO
	 * @param idRichiesta
	 * @return InfoBloccoSbloccoRichiesta
	 */
	private InfoBloccoSbloccoRichiesta getInfoBloccoSbloccoRichiesta(LoginBean aLoginBean, int op_type, BloccoSbloccoDAO bDAO, String idRichiesta) throws Exception {
		InfoBloccoSbloccoRichiesta infoBonifica;
		infoBonifica = new InfoBloccoSbloccoRichiesta();
		
		infoBonifica.setId_richiesta(idRichiesta);				
		infoBonifica.setUtente(aLoginBean.getUserID());
		infoBonifica.setIp_address(aLoginBean.getIpAddress());
		infoBonifica.setTt(tt);
		
		// A block record carries the unblock date, process "R" and da_sbloccare=1. An unblock
		// record only carries the id_prog of the block found by request id.
		if (op_type == 1) {
			
			infoBonifica.setData_sblocco(data_sblocco);						
			infoBonifica.setTipo_processo("R");
			infoBonifica.setDa_sbloccare(1);
		} else {
			int id_prog_blocco = bDAO.getIdProgBloccoRichiesta(idRichiesta);	
			infoBonifica.setId_prog(id_prog_blocco);
		}
		return infoBonifica;
	}

	/**
	 * @param op_type
	 */
	private void initSecurityLoggingInfo(int op_type) {
		// Any op_type other than 1 maps to the unblock action code.
		if (op_type == 1) 
			actionCode = ActionLogMapping.BloccaRichiestaRecipient;
		else
			actionCode = ActionLogMapping.SbloccaRichiestaRecipient;
	}

	/**
	 * @param modRicRes
	 * @return modRicRes
	 */
	private ModificaRichiesteResult refreshEsito(ModificaRichiesteResult modRicRes)
	{
		RichiestaRecipientDAO recipient_dao = new RichiestaRecipientDAO();
		
		// Errors are caught here and turned into esito "Problemi con il DB". execute then takes
		// the no-write branch and commits, without rolling back.
		try
		{
			RichiestaRecipient richRec = recipient_dao.loadRecipientRequest(modRicRes.getId_richiesta());
			
			modRicRes.setStato(Integer.toString(richRec.getStato()));
			modRicRes.setDaInviare(richRec.getDa_inviare());
			
			setEsito(modRicRes, op_type);
			
		}catch(Exception e){
			modRicRes.setEsito("Problemi con il DB");
		}
		return modRicRes;
	}
}
