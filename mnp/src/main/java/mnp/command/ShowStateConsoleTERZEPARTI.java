/*
 * Builds the request-state console for third-party requests. execute reads the TerzePartiFilter
 * from the request attribute resultBean and replaces a full operator selection with "*". It then
 * builds the StateConsole through creaStateConsole and puts it in as resultBean, while the filter
 * is stored in the session as stateFilter. Success forwards to ShowStateConsole.do; any exception
 * forwards to Error.do, and either outcome writes an OK or KO action log.
 */
package mnp.command;

import it.zentera.logging.Azione;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.crontab.command.ActionLogMapping;
import mnp.database.dao.TerzaParteConsoleDAO;
import mnp.database.utility.TerzaParteQueryBuilder;
import mnp.objects.dao.StateConsole;
import mnp.objects.filter.TerzePartiFilter;

/**
 * @pattern COMMAND
 */
public class ShowStateConsoleTERZEPARTI extends AbstractCommand {

	public ShowStateConsoleTERZEPARTI() {
		super();
	}

	public String execute(HttpServletRequest request,HttpServletResponse res) throws Exception {
		String retCommand = "";
		retCommand = "ShowStateConsole.do";

		TerzePartiFilter terzepartiF = new TerzePartiFilter();
		StateConsole state = null;

		int lenArrayOperatori = -1;
		int f = 0;

		// per il log
		Map paramLog = null;
		String objectLog = "";
		Azione azione = null;
		int actionCode = 0;

		try{

			try{
				// A missing or non-numeric lenArray leaves -1, which the non-negative count f can
				// never equal, so the operator list is then kept as sent.
				lenArrayOperatori = Integer.parseInt(request.getParameter("lenArray"));
			}
			catch(NumberFormatException ex){
				// parametro assente o non numerico: resta -1
			}

			actionCode = ActionLogMapping.StatoRichiesteTerzaParte;
			objectLog = "Stato Richieste Terza Parte";

			// estraggo il filtro costruito nella pagina precedente
			terzepartiF = (TerzePartiFilter)request.getAttribute("resultBean");

			// controllo l'opzione
			String[] aOperatore = terzepartiF.getOperatore();
			String[] newOperatore = null;
			for(int i=0;i<aOperatore.length;i++){
				if((aOperatore[i] != null) && (!aOperatore[i].equals(""))) f++;
			}
			// For example, lenArray=3 with three non-empty operators becomes {"*"}, while two out
			// of three stay explicit.
			if(f == lenArrayOperatori){
				newOperatore = new String[]{"*"};
				terzepartiF.setOperatore(newOperatore);
			}

			state = creaStateConsole(terzepartiF);

			request.getSession().setAttribute("stateFilter",terzepartiF);

			request.removeAttribute("resultBean");
			request.setAttribute("resultBean",state);

			// logging
			paramLog = terzepartiF.getMap();
			azione = new Azione(actionCode,paramLog,0,objectLog,"OK");
			this.setActionLog(azione);

		}
		catch (Exception e){
			// paramLog is filled only after success, so a KO entry is logged with a null parameter
			// map.
			retCommand = "Error.do";
			request.setAttribute("resultBean",e);

			// logging
			azione = new Azione(actionCode,paramLog,-1,objectLog,"KO");
			this.setActionLog(azione);
		}
		return retCommand;
	}

	/**
	 * Runs seven query and row pairs in a fixed sequence. Each builder call produces the SQL array
	 * that the matching DAO call turns into one StateConsole row; note that the NONEVASEINVIATE
	 * query feeds getStateRowNONEVASAINVIATA. Failures propagate to execute.
	 */
	private StateConsole creaStateConsole(TerzePartiFilter filtro) throws Exception
	{
		StateConsole stateConsole = new StateConsole();
		TerzaParteConsoleDAO terzaparteDao = new TerzaParteConsoleDAO();
		TerzaParteQueryBuilder tpqb = new TerzaParteQueryBuilder();
		String[] sql = null;

		sql = tpqb.makeQueryACQUISITA(false,filtro);
		stateConsole.putRow(terzaparteDao.getStateRowACQUISITA(sql));
		sql = tpqb.makeQuerySCARTATA(false,filtro);
		stateConsole.putRow(terzaparteDao.getStateRowSCARTATA(sql));
		sql = tpqb.makeQueryATTESAEVASIONE(false,filtro);
		stateConsole.putRow(terzaparteDao.getStateRowATTESAEVASIONE(sql));
		sql = tpqb.makeQueryNONEVASA(false,filtro);
		stateConsole.putRow(terzaparteDao.getStateRowNONEVASA(sql));
		sql = tpqb.makeQueryNONEVASEINVIATE(false,filtro);
		stateConsole.putRow(terzaparteDao.getStateRowNONEVASAINVIATA(sql));
		sql = tpqb.makeQueryEVASA(false,filtro);
		stateConsole.putRow(terzaparteDao.getStateRowEVASA(sql));
		sql = tpqb.makeQueryESPLETATA(false,filtro);
		stateConsole.putRow(terzaparteDao.getStateRowESPLETATA(sql));

		return stateConsole;
	}
}
