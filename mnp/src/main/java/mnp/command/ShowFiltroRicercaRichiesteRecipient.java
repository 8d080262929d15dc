/*
 * Runs a filtered, paged search over recipient requests and forwards to the recipient list view.
 * The first request of a search is the one with no numeric "page": it saves the filter from
 * "resultBean" in the session under "recipientFilter" and shows page 1. Later page requests, which
 * carry no filter, reuse that session copy. The recipient query builder turns the filter into SQL,
 * the DAO returns one page, and the view gets the rows, the page info and a "beolo" flag. An OK or
 * KO action-log entry is written in either case.
 */
package mnp.command;

import it.zentera.logging.Azione;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.crontab.command.ActionLogMapping;
import mnp.database.dao.RecipientConsoleDAO;
import mnp.database.utility.RecipientQueryBuilder;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.filter.FiltroRichiestaRecipient;
import mnp.objects.result.ListaRichiesteRecipientResult;
import mnp.objects.result.PagingResult;

public class ShowFiltroRicercaRichiesteRecipient extends AbstractCommand
{

  @Override
  public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception {

    //Variabili Generali
    String retCommand = "";
      String sql = "";
      int page = -1;
        //Variabili di Log 
        Map paramLog = null;
        String objectLog = "";
        Azione azione = null;
        int    actionCode = 0;
        
        retCommand = "ShowListaRichiesteRECIPIENTBeolo.do";
        
        RecipientQueryBuilder rqb = new RecipientQueryBuilder();
        RecipientConsoleDAO recipientDAO  = new RecipientConsoleDAO();
        FiltroRichiestaRecipient filterRecipient = new FiltroRichiestaRecipient();
        ListaRichiesteRecipientResult recRes = new ListaRichiesteRecipientResult();
        RichiestaRecipient[] recipient = null;
        PagingResult pagingResult  = null;
        
        filterRecipient = (FiltroRichiestaRecipient)request.getAttribute("resultBean");
  
       try{ 
          // For example, "page=2" keeps the session filter and asks for page 2. "page=abc" or no
          // parameter resets to page 1 and overwrites "recipientFilter".
          page = Integer.parseInt(request.getParameter("page"));
        }
        catch(NumberFormatException ex){
          page = 1;
          request.getSession().removeAttribute("recipientFilter");
          request.getSession().setAttribute("recipientFilter", filterRecipient);
        }
       try{
         if(filterRecipient == null)
           filterRecipient = (FiltroRichiestaRecipient)request.getSession().getAttribute("recipientFilter");
          // The flag is printed to standard output on every run. Because this line reads the
          // filter, a missing filter throws here and the request goes straight to the catch.
          System.out.println("isBeolo : "+filterRecipient.isBeolo());
          actionCode = ActionLogMapping.RicercaRichiesteRecipient;
          objectLog  = "Richieste Recipient";
          paramLog = filterRecipient.getMap();
          
          sql = rqb.makeQueryFilter(true,filterRecipient); 
          // The DAO gets the built SQL and the page number, and its PagingResult carries both the
          // rows and the page info used just below.
          pagingResult  = recipientDAO.getListaFiltroRichiesteRecipient( sql, page ); 
          // The cast assumes the DAO filled the result with a RichiestaRecipient array. Any other
          // type throws ClassCastException, which the catch handles like any other failure.
          recRes.setListaRchieste((RichiestaRecipient[])pagingResult.getResult());
          recRes.setPageInfo(pagingResult.getPageInfo());
          
          request.removeAttribute("resultBean");
          request.setAttribute("resultBean",recRes);
          request.removeAttribute("beolo");
          request.setAttribute("beolo", new Boolean(filterRecipient.isBeolo()));
          
          azione =  new Azione( actionCode , paramLog , 0, objectLog , "OK");
          setActionLog(azione);
        }
        catch(Exception ex){
          retCommand = "Error.do";
          request.setAttribute("resultBean", ex);
          // Besides forwarding to Error.do, this command also prints the stack trace to standard
          // error.
          ex.printStackTrace();
          azione =  new Azione( actionCode , paramLog , -1, objectLog , "KO");
          setActionLog(azione);
        }
        return retCommand;
  }
}
