/*
 * Builds the request-state console for recipient requests. execute takes the RecipientFilter that
 * the previous page left as the request attribute resultBean and turns a full operator selection
 * into "*". creaStateConsole then runs one query builder call and one DAO call per request state
 * and collects the rows into a StateConsole. That console replaces the filter as resultBean, and
 * the filter is kept in the session as stateFilter. Success forwards to ShowStateConsole.do with
 * an OK action log; any exception forwards to Error.do, with the exception as resultBean and a KO
 * log.
 */
package mnp.command;

import it.zentera.logging.Azione;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.crontab.command.ActionLogMapping;
import mnp.database.dao.RecipientConsoleDAO;
import mnp.database.utility.RecipientQueryBuilder;
import mnp.objects.dao.StateConsole;
import mnp.objects.filter.RecipientFilter;

/**
 * @pattern COMMAND
 */
public class ShowStateConsoleRECIPIENT extends AbstractCommand {

	public ShowStateConsoleRECIPIENT() {
		super();
	}

	/**
	 * Returns the next command name. The request attribute resultBean is both the input filter
	 * and, afterwards, the output console, so the filter must be set before this runs.
	 */
	public String execute(HttpServletRequest request,HttpServletResponse res) throws Exception {
		String retCommand = "";
		retCommand = "ShowStateConsole.do";

		RecipientFilter recipientF = new RecipientFilter();
		StateConsole state = null;

		// -1 is kept when lenArray is absent or not numeric, since Integer.parseInt(null) also
		// throws NumberFormatException. The count f is never negative, so -1 can never trigger the
		// wildcard shortcut.
		int lenArrayOperatori = -1;
		int f = 0;

		// per il log
		Map paramLog = null;
		String objectLog = "";
		Azione azione = null;
		int actionCode = 0;

		try{

			try{
				lenArrayOperatori = Integer.parseInt(request.getParameter("lenArray"));
			}
			catch(NumberFormatException ex){
				// parametro assente o non numerico: resta -1
			}

			// Action code and label are set before anything that can fail, so the KO entry in the
			// catch still carries them.
			actionCode = ActionLogMapping.StatoRichiesteRecipient;
			objectLog = "Stato Richieste Recipient";

			// estraggo il filtro costruito nella pagina precedente
			recipientF = (RecipientFilter)request.getAttribute("resultBean");

			// controllo l'opzione
			String[] aOperatore = recipientF.getOperatore();
			String[] newOperatore = null;
			// A missing or wrongly typed resultBean makes the cast or the getOperatore call throw;
			// that reaches the outer catch and yields Error.do.
			for(int i=0;i<aOperatore.length;i++){
				if((aOperatore[i] != null) && (!aOperatore[i].equals(""))) f++;
			}
			// When every operator offered by the page is chosen, the list becomes the single
			// wildcard. For example, lenArray=4 with four non-empty entries gives {"*"}, while
			// three filled entries out of four keep the explicit list.
			if(f == lenArrayOperatori){
				newOperatore = new String[]{"*"};
				recipientF.setOperatore(newOperatore);
			}

			// Any query or DAO failure propagates from here to the catch, which skips the session
			// update and the OK log.
			state = creaStateConsole(recipientF);

			request.getSession().setAttribute("stateFilter",recipientF);

			// The filter is swapped for the console result under the same attribute name that the
			// next page reads.
			request.removeAttribute("resultBean");
			request.setAttribute("resultBean",state);

			// logging
			paramLog = recipientF.getMap();
			// The parameter map is taken only on success, so in the catch paramLog is still null
			// when the KO action is built.
			azione = new Azione(actionCode,paramLog,0,objectLog,"OK");
			this.setActionLog(azione);

		}
		catch (Exception e){
			retCommand = "Error.do";
			request.setAttribute("resultBean",e);

			// logging
			azione = new Azione(actionCode,paramLog,-1,objectLog,"KO");
			this.setActionLog(azione);
		}
		return retCommand;
	}

	/**
	 * Runs nineteen state queries in a fixed sequence. Each query builder call returns SQL
	 * statements as an array, which are printed to standard output and then passed to the matching
	 * DAO call that yields one StateConsole row. Exceptions are not caught here and reach execute.
	 * Twenty timestamps bracket the nineteen steps, so the gap from "console rec 3" to "console
	 * rec 4" is the time taken by the INVIATA step.
	 */
	private StateConsole creaStateConsole(RecipientFilter filtro) throws Exception
	{
		StateConsole stateConsole = new StateConsole();
		RecipientConsoleDAO recipientDao = new RecipientConsoleDAO();
		RecipientQueryBuilder rqb = new RecipientQueryBuilder();
		// Reused for every state: each builder call replaces the array before the matching DAO
		// call consumes it.
		String[] sql = null;

		System.out.println("console rec 1 - "+new java.util.Date());

		sql = rqb.makequeryACQUISITA(false,filtro);
		for(int i=0;i<sql.length;i++){
			System.out.println(sql[i]);
		}
		stateConsole.putRow(recipientDao.getStateRowACQUISITA(sql));
		System.out.println("console rec 2 - "+new java.util.Date());
		sql = rqb.makequeryACCODATA(false,filtro);
		for(int i=0;i<sql.length;i++){
			System.out.println(sql[i]);
		}
		stateConsole.putRow(recipientDao.getStateRowACCODATA(sql));
		System.out.println("console rec 3 - "+new java.util.Date());
		sql = rqb.makequeryINVIATA(false,filtro);
		for(int i=0;i<sql.length;i++){
			System.out.println(sql[i]);
		}
		stateConsole.putRow(recipientDao.getStateRowINVIATA(sql));
		System.out.println("console rec 4 - "+new java.util.Date());
		sql = rqb.makequeryINVIATAHOC(false,filtro);
		for(int i=0;i<sql.length;i++){
			System.out.println(sql[i]);
		}
		stateConsole.putRow(recipientDao.getStateRowINVIATAHOC(sql));
		System.out.println("console rec 5 - "+new java.util.Date());
		sql = rqb.makequerySCARTATAINPRESAINCARICO(false,filtro);
		for(int i=0;i<sql.length;i++){
			System.out.println(sql[i]);
		}
		stateConsole.putRow(recipientDao.getStateRowSCARTATAINPRESAINCARICO(sql));
		System.out.println("console rec 6 - "+new java.util.Date());
		sql = rqb.makequeryPRESAINCARICO(false,filtro);
		for(int i=0;i<sql.length;i++){
			System.out.println(sql[i]);
		}
		stateConsole.putRow(recipientDao.getStateRowPRESAINCARICO(sql));
		System.out.println("console rec 7 - "+new java.util.Date());
		sql = rqb.makequeryRIFIUTATA(false,filtro);
		for(int i=0;i<sql.length;i++){
			System.out.println(sql[i]);
		}
		stateConsole.putRow(recipientDao.getStateRowRIFIUTATA(sql));
		System.out.println("console rec 8 - "+new java.util.Date());
		sql = rqb.makequeryVALIDATA(false,filtro);
		for(int i=0;i<sql.length;i++){
			System.out.println(sql[i]);
		}
		stateConsole.putRow(recipientDao.getStateRowVALIDATA(sql));
		System.out.println("console rec 9 - "+new java.util.Date());
		sql = rqb.makequeryVALIDATAHOC(false,filtro);
		for(int i=0;i<sql.length;i++){
			System.out.println(sql[i]);
		}
		stateConsole.putRow(recipientDao.getStateRowVALIDATAHOC(sql));
		System.out.println("console rec 10 - "+new java.util.Date());
		sql = rqb.makequeryANNULLATA(false,filtro);
		for(int i=0;i<sql.length;i++){
			System.out.println(sql[i]);
		}
		stateConsole.putRow(recipientDao.getStateRowANNULLATA(sql));
		System.out.println("console rec 11 - "+new java.util.Date());
		sql = rqb.makequeryACCETTATA(false,filtro);
		for(int i=0;i<sql.length;i++){
			System.out.println(sql[i]);
		}
		stateConsole.putRow(recipientDao.getStateRowACCETTATA(sql));
		System.out.println("console rec 12 - "+new java.util.Date());
		sql = rqb.makequeryACCETTATAHOC(false,filtro);
		for(int i=0;i<sql.length;i++){
			System.out.println(sql[i]);
		}
		stateConsole.putRow(recipientDao.getStateRowACCETTATAHOC(sql));
		System.out.println("console rec 13 - "+new java.util.Date());
		sql = rqb.makequeryATTESAEVASIONE(false,filtro);
		for(int i=0;i<sql.length;i++){
			System.out.println(sql[i]);
		}
		stateConsole.putRow(recipientDao.getStateRowATTESAEVASIONE(sql));
		System.out.println("console rec 14 - "+new java.util.Date());
		sql = rqb.makequeryATTESAEVASIONEHOC(false,filtro);
		for(int i=0;i<sql.length;i++){
			System.out.println(sql[i]);
		}
		stateConsole.putRow(recipientDao.getStateRowATTESAEVASIONEHOC(sql));
		System.out.println("console rec 15 - "+new java.util.Date());
		sql = rqb.makequeryEVASA(false,filtro);
		for(int i=0;i<sql.length;i++){
			System.out.println(sql[i]);
		}
		stateConsole.putRow(recipientDao.getStateRowEVASA(sql));
		System.out.println("console rec 16 - "+new java.util.Date());
		sql = rqb.makequeryEVASAHOC(false,filtro);
		for(int i=0;i<sql.length;i++){
			System.out.println(sql[i]);
		}
		stateConsole.putRow(recipientDao.getStateRowEVASAHOC(sql));
		System.out.println("console rec 17 - "+new java.util.Date());
		sql = rqb.makequeryATTESASCIVOLOTACS(false,filtro);
		for(int i=0;i<sql.length;i++){
			System.out.println(sql[i]);
		}
		stateConsole.putRow(recipientDao.getStateRowATTESASCIVOLOTACS(sql));
		System.out.println("console rec 18 - "+new java.util.Date());
		sql = rqb.makequeryANNULLATAGRUPPO(false,filtro);
		for(int i=0;i<sql.length;i++){
			System.out.println(sql[i]);
		}
		stateConsole.putRow(recipientDao.getStateRowANNULLATAGRUPPO(sql));
		System.out.println("console rec 19 - "+new java.util.Date());
		sql = rqb.makequerySOSPESA(false,filtro);
		for(int i=0;i<sql.length;i++){
			System.out.println(sql[i]);
		}
		stateConsole.putRow(recipientDao.getStateRowSOSPESA(sql));
		System.out.println("console rec 20 - "+new java.util.Date());

		return stateConsole;
	}
}
