/*
 * Runs a filtered, paged search over voluntary-cessation requests and forwards to their list view.
 * The filter comes in as the request attribute "resultBean". A request without a numeric "page"
 * counts as a new search: page 1 is used and the filter is saved in the session under
 * "cessPFilter", so later page requests can reuse it. The query builder turns the filter into SQL,
 * and the DAO returns one page. Its rows and page info then replace "resultBean", and the outcome
 * is written to the action log as OK or KO.
 */
package mnp.command;

import it.zentera.logging.Azione;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.crontab.command.ActionLogMapping;
import mnp.database.dao.CessPortingConsoleDAO;
import mnp.database.utility.CessPortingQueryBuilder;
import mnp.objects.dao.RichiestaCessPorting;
import mnp.objects.filter.FiltroRichiestaCessPorting;
import mnp.objects.result.ListaRichiesteCessPortingResult;
import mnp.objects.result.PagingResult;

public class ShowFiltroRicercaRichiesteCessPorting extends AbstractCommand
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
      
      retCommand = "ShowListaRichiesteCESSPORTING.do";
      
      RichiestaCessPorting[] cessP = null;
      PagingResult pagingResult = null;
      
      CessPortingQueryBuilder cpqb = new CessPortingQueryBuilder();
      CessPortingConsoleDAO cpDAO  = new CessPortingConsoleDAO();
      FiltroRichiestaCessPorting filterCessP = new FiltroRichiestaCessPorting();
      ListaRichiesteCessPortingResult cessPRes = new ListaRichiesteCessPortingResult();
      
      filterCessP = (FiltroRichiestaCessPorting)request.getAttribute("resultBean");
      
      try{ 
        // Integer.parseInt throws NumberFormatException both for a missing (null) "page" and for a
        // non-numeric one, so both cases take the reset branch below.
        page = Integer.parseInt(request.getParameter("page"));
      }
      catch(NumberFormatException ex){
        page = 1;
        request.getSession().removeAttribute("cessPFilter");
        request.getSession().setAttribute("cessPFilter", filterCessP);
      }
      try{
        // A paging request carries no filter of its own, so the one saved at page 1 is used. If
        // neither the request nor the session holds one, getMap below throws, and the catch sends
        // the user to Error.do and logs KO.
        if(filterCessP == null)
          filterCessP = (FiltroRichiestaCessPorting)request.getSession().getAttribute("cessPFilter");
        
        actionCode = ActionLogMapping.RicercaRichiesteCessazioneVolontaria;
        objectLog  = "Richieste Cessazione Volontaria";
        paramLog = filterCessP.getMap();
        
        sql = cpqb.makeQueryFilter(true,filterCessP);
        // The DAO receives the page number as is; for example, "page=3" asks it for the third page
        // of the same filtered SQL.
        pagingResult = cpDAO.getListaFiltroRichiesteCessPort( sql, page );
          
        cessPRes.setListaRchieste((RichiestaCessPorting[])pagingResult.getResult());
        cessPRes.setPageInfo(pagingResult.getPageInfo());
        request.removeAttribute("resultBean");
        request.setAttribute("resultBean", cessPRes);
        
        azione =  new Azione( actionCode , paramLog , 0, objectLog , "OK");
        setActionLog(azione);
      }
      catch(Exception ex){
        retCommand = "Error.do";
        request.setAttribute("resultBean", ex);
        azione =  new Azione( actionCode , paramLog , -1, objectLog , "KO");
        setActionLog(azione);
      }
      
      return retCommand;
           
	}
	

}
