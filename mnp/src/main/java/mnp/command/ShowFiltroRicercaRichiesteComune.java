/*
 * Counts, for a single shared filter, how many requests match in each of five request families:
 * donor, recipient, third party, cessation and voluntary cessation. The counts are collected into
 * one ProcessConsole for the process-console view. Each family has its own query builder and DAO.
 * The builder is called with false rather than the true the list commands pass, and the matching
 * DAO count method runs the SQL. The filter is also kept in the session as "commonFilter". Success
 * and failure are each recorded in the action log.
 */
package mnp.command;

import it.zentera.logging.Azione;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.crontab.command.ActionLogMapping;
import mnp.database.dao.CessPortingConsoleDAO;
import mnp.database.dao.CessazioneConsoleDAO;
import mnp.database.dao.DonorConsoleDAO;
import mnp.database.dao.RecipientConsoleDAO;
import mnp.database.dao.TerzaParteConsoleDAO;
import mnp.database.utility.CessPortingQueryBuilder;
import mnp.database.utility.CessazioneQueryBuilder;
import mnp.database.utility.DonorQueryBuilder;
import mnp.database.utility.RecipientQueryBuilder;
import mnp.database.utility.TerzaParteQueryBuilder;
import mnp.objects.dao.ProcessConsole;
import mnp.objects.filter.FiltroRichiesta;

public class ShowFiltroRicercaRichiesteComune extends AbstractCommand {

  @Override
  public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception {

    //Variabili Generali
    String retCommand = "";
      String sql = "";
      //Variabili di Log 
      Map paramLog = null;
      String objectLog = "";
      Azione azione = null;
      int    actionCode = 0;  
      ProcessConsole processConsole = new ProcessConsole();
      
      FiltroRichiesta filtroComune = (FiltroRichiesta)request.getAttribute("resultBean");
      // The session copy is written before anything is checked, so it is replaced even when this
      // run fails. A null filter is stored as well.
      request.getSession().setAttribute("commonFilter", filtroComune); 
        
      RecipientQueryBuilder rqb = new RecipientQueryBuilder();
      RecipientConsoleDAO recipientDAO = new RecipientConsoleDAO();
      
      DonorQueryBuilder dqb = new DonorQueryBuilder();
      DonorConsoleDAO   donorDAO = new DonorConsoleDAO();
      
      TerzaParteQueryBuilder tqb = new TerzaParteQueryBuilder();
      TerzaParteConsoleDAO terzaDAO = new TerzaParteConsoleDAO();
      
      CessazioneQueryBuilder cqb = new CessazioneQueryBuilder();
      CessazioneConsoleDAO cessDAO = new CessazioneConsoleDAO();
      
      CessPortingQueryBuilder cpqb = new CessPortingQueryBuilder();
      CessPortingConsoleDAO cessPortDAO = new CessPortingConsoleDAO();
      
      try{           
        actionCode = ActionLogMapping.RicercaRichieste;
        objectLog  = "Richieste";
        // A missing "resultBean" filter fails here, before any count query runs, and the catch
        // routes the request to Error.do.
        paramLog = filtroComune.getMap();
        
        //Estraggo le cardinalita dei Donor
        sql = dqb.makeQueryFilter(false,filtroComune);
        // Each putProcessRow adds the row returned by one DAO count method. The five calls run one
        // after another, so an exception in, say, the third count skips the last two, and none of
        // the partial rows are shown.
        processConsole.putProcessRow(donorDAO.getTotFiltroRichiesteDonor(sql));
        
        //Estraggo le cardinalita dei Recipient
        sql = rqb.makeQueryFilter(false,filtroComune);
        processConsole.putProcessRow(recipientDAO.getTotFiltroRichiesteRecipient( sql ));
  
        //Estraggo le cardinalita delle Terze Parti
        sql = tqb.makeQueryFilter(false,filtroComune);
        processConsole.putProcessRow(terzaDAO.getTotFiltroRichiesteTP( sql ));
  
        //Estraggo le cardinalita di Cessazioni
        sql = cqb.makeQueryFilter(false,filtroComune);
        processConsole.putProcessRow(cessDAO.getTotFiltroRichiesteCess( sql ));
        
        //Estraggo le cardinalita di Cessazioni Volontarie
         sql = cpqb.makeQueryFilter(false,filtroComune);
        processConsole.putProcessRow(cessPortDAO.getTotFiltroRichiesteCessPort( sql ));
  
        request.removeAttribute("resultBean");
        request.setAttribute("resultBean", processConsole);
        // The forward target is set only after all five counts have succeeded. Until then
        // retCommand stays empty, and the catch overwrites it on failure.
        retCommand = "ShowProcessConsole.do";
        
        azione =  new Azione( actionCode , paramLog , 0, objectLog , "OK");
        setActionLog(azione);
      }
      catch(Exception ex){
        retCommand = "Error.do";
        // The partly filled processConsole is dropped. The error page gets the exception as
        // "resultBean" instead.
        request.setAttribute("resultBean", ex);
        azione =  new Azione( actionCode , paramLog , -1, objectLog , "KO");
        setActionLog(azione);
      }
      return retCommand;
  }
}
