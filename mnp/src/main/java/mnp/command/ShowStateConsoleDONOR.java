/*
 * Builds the donor state console from a DonorFilter that an earlier step placed in "resultBean".
 * execute collapses a full operator selection into the "*" wildcard, then passes the filter to
 * creaStateConsole, which runs one query set per request state and collects the returned rows into
 * a StateConsole. The console replaces the filter as "resultBean", the filter is kept in the
 * session as "stateFilter", and the outcome is logged as an Azione marked OK or KO. Any failure
 * routes to Error.do with the exception as the bean.
 */
package mnp.command;

import it.zentera.logging.Azione;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.crontab.command.ActionLogMapping;
import mnp.database.dao.DonorConsoleDAO;
import mnp.database.utility.DonorQueryBuilder;
import mnp.objects.dao.StateConsole;
import mnp.objects.filter.DonorFilter;

public class ShowStateConsoleDONOR extends AbstractCommand{
    
  @Override
  public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception {
	String retCommand="";
    retCommand = "ShowStateConsole.do";
    DonorFilter donorF = new DonorFilter();
    StateConsole state = new StateConsole();
    int lenArrayOperatori = -1;
    int f = 0;
    Map paramLog = null;
    String objectLog = "";
    Azione azione = null;
    int actionCode = 0;
  
    try {
      // lenArray is the number of operators the form offered. If it is missing or not numeric, the
      // value stays -1, which the non-negative count f can never equal, so the operator list is
      // left as sent.
      lenArrayOperatori = Integer.parseInt(request.getParameter("lenArray"));
    } catch (NumberFormatException ex) { }
     
    try {
    	actionCode = ActionLogMapping.StatoRichiesteDonor;
        objectLog = "Stato Richieste Donor";
        donorF = (DonorFilter) request.getAttribute("resultBean");
          String[] aOperatore = donorF.getOperatore();
          String newOperatore[] = null;
            // f counts the non-null, non-empty operator entries. Example: with lenArray 4 and four
            // filled entries the list becomes ["*"]; with three it stays unchanged.
            for (int i=0;i<aOperatore.length;i++){
              if (aOperatore[i] != null && !aOperatore[i].equals(""))
                f=f+1;
            }
        // tutti gli operatori selezionati: si usa il carattere jolly
        if (f == lenArrayOperatori ){  
         newOperatore = new String[1];
         newOperatore[0]="*";
         donorF.setOperatore(newOperatore);
        }
    	state = creaStateConsole(donorF);
    	// The filter bean is swapped for the console, so the view receives the counts while the
    	// filter survives in the session.
    	request.removeAttribute("resultBean");
        request.setAttribute("resultBean", state);
        request.getSession().setAttribute("stateFilter", donorF);
        // paramLog is set only once the console is built, so a failure before this point logs the
        // KO action with null parameters.
        paramLog = donorF.getMap();
        azione = new Azione(actionCode, paramLog , 0, objectLog, "OK");
        this.setActionLog(azione);
    } catch (Exception e) {
      // Reached also when no DonorFilter was set under "resultBean" or when any state query fails.
      retCommand = "Error.do";
      request.setAttribute("resultBean", e);
      azione = new Azione(actionCode, paramLog , -1, objectLog, "KO");
      this.setActionLog(azione);
    } 
    return retCommand;
  }
  
  /**
   * Each state uses a builder method that turns the filter into a String[] of SQL, always called
   * with the same false flag, and a matching DAO method that runs it and returns one row. The 22
   * rows are appended in the fixed order below, from ACQUISITA to SOSPESAACCETTATA. Any exception
   * stops the sequence and propagates to the caller.
   */
  public StateConsole creaStateConsole(DonorFilter filtro) throws Exception {
	StateConsole stateConsole = new StateConsole();
    DonorQueryBuilder dqb = new DonorQueryBuilder();
    DonorConsoleDAO donorConsoleDAO = new DonorConsoleDAO();
    // sql is reassigned by every builder call, so each DAO method receives only its own state's
    // statements.
    String[] sql = new String[3];
    
    sql = dqb.makeQueryACQUISITA(false,filtro);
    stateConsole.putRow(donorConsoleDAO.getStateRowACQUISITA(sql));
        
    sql = dqb.makeQueryPRESAINCARICO(false,filtro);
    stateConsole.putRow(donorConsoleDAO.getStateRowPRESAINCARICO(sql));
        
    sql = dqb.makeQuerySCARTATA(false,filtro);
    stateConsole.putRow(donorConsoleDAO.getStateRowSCARTATA(sql));
    
    sql = dqb.makeQueryVALIDATING(false,filtro);
    stateConsole.putRow(donorConsoleDAO.getStateRowVALIDATING(sql));
    
    sql = dqb.makeQueryVALIDATINGHOC(false,filtro);
    stateConsole.putRow(donorConsoleDAO.getStateRowVALIDATINGHOC(sql));
    
    sql = dqb.makeQueryVALIDATAOK(false,filtro);
    stateConsole.putRow(donorConsoleDAO.getStateRowVALIDATAOK(sql));
    
    sql = dqb.makeQueryVALIDATAOKHOC(false,filtro);
    stateConsole.putRow(donorConsoleDAO.getStateRowVALIDATAOKHOC(sql));
    
    sql = dqb.makeQueryVALIDATAKO(false,filtro);
    stateConsole.putRow(donorConsoleDAO.getStateRowVALIDATAKO(sql));
    
    sql = dqb.makeQueryVALIDATAKOHOC(false,filtro);
    stateConsole.putRow(donorConsoleDAO.getStateRowVALIDATAKOHOC(sql));
    
    sql = dqb.makeQueryACCETTATA(false, filtro);
    stateConsole.putRow(donorConsoleDAO.getStateRowACCETTATA(sql));
    
    sql = dqb.makeQueryACCETTATAHOC(false, filtro);
    stateConsole.putRow(donorConsoleDAO.getStateRowACCETTATAHOC(sql));
    
    sql = dqb.makeQueryRIFIUTATA(false, filtro);
    stateConsole.putRow(donorConsoleDAO.getStateRowRIFIUTATA(sql));
    
    sql = dqb.makeQueryANNULLATA(false, filtro);
    stateConsole.putRow(donorConsoleDAO.getStateRowANNULLATA(sql));

    sql = dqb.makeQueryANNULLATAGRUPPO(false, filtro);
    stateConsole.putRow(donorConsoleDAO.getStateRowANNULLATAGRUPPO(sql));
    
    sql = dqb.makeQueryINCESSAZIONE(false, filtro);
    stateConsole.putRow(donorConsoleDAO.getStateRowINCESSAZIONE(sql));
    
    sql = dqb.makeQueryINCESSAZIONEHOC(false, filtro);
    stateConsole.putRow(donorConsoleDAO.getStateRowINCESSAZIONEHOC(sql));
    
    sql = dqb.makeQueryCESSATA(false, filtro);
    stateConsole.putRow(donorConsoleDAO.getStateRowCESSATA(sql));
    
    sql = dqb.makeQueryCESSATEHOC(false, filtro);
    stateConsole.putRow(donorConsoleDAO.getStateRowCESSATEHOC(sql));    
    
	sql = dqb.makeQueryESPLETATA(false, filtro);
	stateConsole.putRow(donorConsoleDAO.getStateRowESPLETATA(sql)); 
	
	sql = dqb.makeQueryVALIDATING1(false, filtro);
	stateConsole.putRow(donorConsoleDAO.getStateRowVALIDATING1(sql));
	
	sql = dqb.makeQuerySOSPESA(false, filtro);
	stateConsole.putRow(donorConsoleDAO.getStateRowSOSPESA(sql));
	
	sql = dqb.makeQuerySOSPESAACCETTATA(false, filtro);
	stateConsole.putRow(donorConsoleDAO.getStateRowSOSPESAACCETTATA(sql));
	    
	return stateConsole;
  }  
}
