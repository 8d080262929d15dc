/*
 * Blocks or unblocks one donor-side request inside a single user transaction. The "stato"
 * parameter picks the direction, and StateManager decides whether the move is allowed. If it is,
 * the request state, its history and the block records are written and DbcGoController is
 * notified. The transaction is then committed and an OK or KO action-log entry is written. The
 * ModificaRichiesteResult already stored under "resultBean" is filled with the outcome.
 */
package mnp.command;

import it.zentera.logging.Azione;

import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.UserTransaction;

import mnp.crontab.command.ActionLogMapping;
import mnp.database.UserTransactionUtility;
import mnp.database.dao.BloccoSbloccoDAO;
import mnp.database.dao.RichiestaDonorGuiDAO;
import mnp.objects.InfoBloccoSbloccoRichiesta;
import mnp.objects.dao.StoricoDonor;
import mnp.objects.result.ModificaRichiesteResult;
import mnp.objects.ui.LoginBean;
import mnp.systemcontroller.dbcgo.DbcGoController;
import mnp.utility.StateManager;

public class ShowEsitoBloccaSblocca extends AbstractCommand {

	private UserTransactionUtility trans;

	private UserTransaction utx = null;

	public ShowEsitoBloccaSblocca() {
		super();
	}

	/**
	 * @see mnp.command.AbstractCommand#execute(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception {
		Map paramLog = null;
		String objectLog = "";
		Azione azione = null;
		int actionCode = 0;

		String retCommand = "ShowEsitoBloccaSblocca.do";
		
		// The bean must already be in the request; it is filled after the try/catch, outside its
		// protection.
		ModificaRichiesteResult modRicRes = (ModificaRichiesteResult) req.getAttribute("resultBean");
		
		String esito = "OK";
		
		String idRichiesta = req.getParameter("id_richiesta");
		
		String sStato = req.getParameter("stato");
		
		String data_sblocco = "";
		
		String tt = req.getParameter("TT");
		
		int stato_db = -1;
		
		int stato_da = -1;
		
		int stato_a = -1;
		
		String sStato_da = null;
		
		String sStato_a = null;
		
		boolean blocco = true;
		
		String nome_file = null;
		
		RichiestaDonorGuiDAO rDAO = null;
		
		StoricoDonor st = null;

		DbcGoController dbcGoController = DbcGoController.getInstance();
		
		try{
			
			// A non-numeric stato throws here before the transaction starts, and the catch reports
			// "Problemi sul DB".
			stato_db = Integer.parseInt(sStato);
			
			utx = UserTransactionUtility.beginUserTransaction();

			objectLog = new String("Id Richiesta=" + idRichiesta);
			
			paramLog = new TreeMap();
			
			paramLog.put("TT", tt);

			// Only 9 selects blocking. For example, stato=9 gives 9 to 99 with "Congelamento" and
			// reads data_sblocco. Any other value, such as 99, gives 99 to 9 with "Scongelamento".
			if (stato_db == 9) {
				
					stato_da = 9;
					sStato_da = "ACCETTATA";
					stato_a = 99;
					sStato_a = "BLOCCATA";
					nome_file = "Congelamento";
					data_sblocco = req.getParameter("data_sblocco");
					paramLog.put("Data Sblocco", data_sblocco);
					actionCode = ActionLogMapping.BloccaRichiestaDonor;
					
			} else {
				
					stato_da = 99;
					sStato_da = "BLOCCATA";
					stato_a = 9;
					sStato_a = "ACCETTATA";
					nome_file = "Scongelamento";					
					blocco=false;
					actionCode = ActionLogMapping.SbloccaRichiestaDonor;
			}
			
			initLogging(req);			
			
			log.info("INIZIO PROCESSO " + ": " + (blocco ? "Blocco" : "Sblocco") + " richiesta '" + idRichiesta + "'");
			
			// Writes happen only when CheckTransition returns non-zero. Otherwise the empty
			// transaction is committed and esito reports that the transition was refused.
			if (StateManager.CheckTransition(idRichiesta, stato_a, "D") != 0) {

				rDAO = new RichiestaDonorGuiDAO();
			
				// The history row records the from/to pair and the file label chosen above, with
				// tipo_file left empty.
				rDAO.updateCongelaScongela(idRichiesta, stato_a);
				
				st = new StoricoDonor();

				st.setStato_da(stato_da);
				st.setStato_a(stato_a);
				st.setNome_file(nome_file);
				st.setId_richiesta(idRichiesta);
				st.setTipo_file("");
			
				rDAO.insertInStorico(st);
			
				dbcGoController.notificaVariazioneStatoDonor(idRichiesta);

				BloccoSbloccoDAO bDAO = new BloccoSbloccoDAO();
				
				// The LoginBean must be in the session; its user id and IP address go into the
				// block record.
				LoginBean aLoginBean = (LoginBean) req.getSession().getAttribute("LoginBean");
				
				InfoBloccoSbloccoRichiesta infoBonifica = new InfoBloccoSbloccoRichiesta();
				
				infoBonifica.setId_richiesta(idRichiesta);				
				infoBonifica.setUtente(aLoginBean.getUserID());
				infoBonifica.setIp_address(aLoginBean.getIpAddress());
				infoBonifica.setTt(tt);
				
				// Blocking inserts a new record flagged da_sbloccare=1 that carries the unblock
				// date. Unblocking looks up the id_prog of the existing block by request id,
				// inserts the unblock entry linked to it, then resets that block.
				if (blocco) {
					
					infoBonifica.setData_sblocco(data_sblocco);						
					infoBonifica.setTipo_processo("D");
					infoBonifica.setDa_sbloccare(1);

					bDAO.insertBloccoRichiesta(infoBonifica);						
				} else {
					int id_prog_blocco = bDAO.getIdProgBloccoRichiesta(idRichiesta);
					infoBonifica.setId_prog(id_prog_blocco);
					bDAO.insertSbloccoRichiesta(infoBonifica);					
					bDAO.resetBloccoRichiesta(id_prog_blocco);						
				}
			} else {
				esito = "Transizione di stato non consentita";
			}
			
			log.info("Utente TT: '" + tt + "'");
			
			// stato_a is 99 only when blocking, so the unblock date is logged only then.
			if (stato_a==99)
				log.info("Data sblocco: '" + data_sblocco + "'");
	
			log.info("Dallo stato " + sStato_da + "(" + stato_da + ")"+ " allo stato " + sStato_a + "(" + stato_a + ")");
			
			// The commit also runs when the transition was refused; in that case nothing was
			// written.
			UserTransactionUtility.endUserTransaction(utx, true);
			
			// esito stays "OK" only when the transition was allowed and nothing threw. The action
			// log gets 0/"OK" in that case and -1/"KO" otherwise.
			if (esito.equalsIgnoreCase("OK")) {
				log.info("PROCESSO TERMINATO CORRETTAMENTE ");
				azione = new Azione(actionCode,
						paramLog,
						0,
						objectLog,
						"OK");
				setActionLog(azione);
			}
			else {
				azione = new Azione(actionCode,
						paramLog,
						-1,
						objectLog,
						"KO");
				setActionLog(azione);
			}
				
		} catch (Exception e) {
			// If parsing failed before the branch, actionCode is still 0 and the KO entry is
			// logged with it.
			if (utx!=null)
				UserTransactionUtility.endUserTransaction(utx, false);
			System.out.println("RollBack della transazione" + e.toString());
			esito = "Problemi sul DB";
			log.error("Impossibile aggiornare i dati sul DB");	
			log.info("PROCESSO TERMINATO CON ECCEZIONI ");
			azione = new Azione(actionCode,
					paramLog,
					-1,
					objectLog,
					"KO");
			setActionLog(azione);
		}
		
		// sStato_a is null when stato could not be parsed, so the result then carries a null
		// state.
		modRicRes.setId_richiesta(idRichiesta);
		modRicRes.setStato(sStato_a);
		modRicRes.setTT(tt);
		modRicRes.setData_sblocco(data_sblocco);
		modRicRes.setEsito(esito);
		modRicRes.setTipo_processo("D");
		
		req.setAttribute("resultBean", modRicRes);
		
		return retCommand;
	}
}
