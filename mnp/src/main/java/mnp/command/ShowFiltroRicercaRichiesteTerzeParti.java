/*
 * Runs a filtered, paged search over third-party porting requests and forwards to the porting list
 * view. A new search, meaning one without a numeric "page", stores the filter in the session under
 * "portingFilter" and shows page 1. Page requests then read the filter back from the session. The
 * third-party query builder makes the SQL and the DAO returns one page of RichiestaPorting rows.
 * The rows, the page info and the filter's "beolo" flag are set on the request, and the action log
 * records OK or KO.
 */
package mnp.command;

import it.zentera.logging.Azione;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.crontab.command.ActionLogMapping;
import mnp.database.dao.TerzaParteConsoleDAO;
import mnp.database.utility.TerzaParteQueryBuilder;
import mnp.objects.dao.RichiestaPorting;
import mnp.objects.filter.FiltroRichiestaTerzaParte;
import mnp.objects.result.ListaRichiestePortingResult;
import mnp.objects.result.PagingResult;

public class ShowFiltroRicercaRichiesteTerzeParti extends AbstractCommand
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

      retCommand = "ShowListaRichiestePORTINGBeolo.do";
      RichiestaPorting[] porting = null;
      PagingResult pagingResult  = null;

      TerzaParteQueryBuilder tpqb = new TerzaParteQueryBuilder();
      TerzaParteConsoleDAO terzaPDAO = new TerzaParteConsoleDAO();
      FiltroRichiestaTerzaParte filterPorting = new FiltroRichiestaTerzaParte();
      ListaRichiestePortingResult portRes = new ListaRichiestePortingResult();
      // The instance created just above is replaced here. The filter actually used is whatever the
      // request carries under "resultBean", and that can be null on a paging request.
      filterPorting = (FiltroRichiestaTerzaParte)request.getAttribute("resultBean");

      //senza pagina e' la prima richiesta, quindi resetto il filtro
      try{ 
        // parseInt also throws for a null parameter, so a missing "page" counts as a first request
        // in the same way as a malformed one.
        page = Integer.parseInt(request.getParameter("page"));
      }
      catch(NumberFormatException ex){
        page = 1;
        request.getSession().removeAttribute("portingFilter");
        request.getSession().setAttribute("portingFilter", filterPorting);
      }
    try{
        if(filterPorting == null)
          filterPorting = (FiltroRichiestaTerzaParte)request.getSession().getAttribute("portingFilter");

        actionCode = ActionLogMapping.RicercaRichiesteTerzaParte;
        objectLog  = "Richieste Terza Parte";
        paramLog = filterPorting.getMap();
        
        sql = tpqb.makeQueryFilter(true,filterPorting); 
        pagingResult = terzaPDAO.getListaFiltroRichiesteTerzaParte( sql, page );
        portRes.setListaRichieste((RichiestaPorting[])pagingResult.getResult());
        portRes.setPageInfo(pagingResult.getPageInfo());
      
        request.removeAttribute("resultBean");
        // The old request attribute is removed before the result is set, so the view always finds
        // the result bean and never the filter that came in.
        request.setAttribute("resultBean",portRes);
        
        request.removeAttribute("beolo");
        request.setAttribute("beolo", new Boolean(filterPorting.isBeolo()));
  
        azione =  new Azione( actionCode , paramLog , 0, objectLog , "OK");
        setActionLog(azione);
      }
      catch(Exception ex){
        retCommand = "Error.do";
        // The error page reads the exception from "resultBean". The log entry uses -1 and "KO"
        // where success uses 0 and "OK".
        request.setAttribute("resultBean", ex);
        azione =  new Azione( actionCode , paramLog , -1, objectLog , "KO");
        setActionLog(azione);
      }

      return retCommand;


  }

}
