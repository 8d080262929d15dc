/*
 * Runs a filtered, paged search over donor requests and forwards to the donor list view. The
 * filter comes from the request attribute "resultBean", or from the session key "donorFilter" when
 * the user moves between pages. A request without a numeric "page" starts over at page 1 and saves
 * the current filter in the session. The donor query builder makes the SQL, the DAO returns one
 * page of RichiestaDonorGui rows, and those rows, the page info and a "beolo" flag go to the view.
 * The outcome is logged as OK or KO.
 */
package mnp.command;

import it.zentera.logging.Azione;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.crontab.command.ActionLogMapping;
import mnp.database.dao.DonorConsoleDAO;
import mnp.database.utility.DonorQueryBuilder;
import mnp.objects.dao.RichiestaDonorGui;
import mnp.objects.filter.FiltroRichiestaDonor;
import mnp.objects.result.ListaRichiesteDonorResult;
import mnp.objects.result.PagingResult;

public class ShowFiltroRicercaRichiesteDonor extends AbstractCommand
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

      DonorQueryBuilder dqb = new DonorQueryBuilder();
      DonorConsoleDAO donorDAO  = new DonorConsoleDAO();
      FiltroRichiestaDonor filterDonor = new FiltroRichiestaDonor();
      ListaRichiesteDonorResult donorRes = new ListaRichiesteDonorResult();
      RichiestaDonorGui[] donor = null;
      PagingResult pagingResult  = null;
      
      filterDonor = (FiltroRichiestaDonor)request.getAttribute("resultBean");

      try{ 
        page = Integer.parseInt(request.getParameter("page"));
      }
      catch(NumberFormatException ex){
        // This branch also runs when "page" is absent, because parseInt(null) throws
        // NumberFormatException. Only a first search replaces the session filter.
        page = 1;
        request.getSession().removeAttribute("donorFilter");
        request.getSession().setAttribute("donorFilter", filterDonor);
      }
    try{
        if(filterDonor == null)
          filterDonor = (FiltroRichiestaDonor)request.getSession().getAttribute("donorFilter");

        actionCode = ActionLogMapping.RicercaRichiesteDonor;
        objectLog  = "Richieste Donor";
        paramLog = filterDonor.getMap();
        
        // The true flag matches the other list commands, while the count-only common search passes
        // false for the same builders.
        sql = dqb.makeQueryFilter(true,filterDonor); 
        pagingResult  = donorDAO.getListaFiltroRichiesteDonor( sql, page );
        donorRes.setListaRichieste((RichiestaDonorGui[])pagingResult.getResult());
        donorRes.setPageInfo(pagingResult.getPageInfo());
        
        request.removeAttribute("resultBean");
        request.setAttribute("resultBean",donorRes);
        request.removeAttribute("beolo");
        request.setAttribute("beolo", new Boolean(filterDonor.isBeolo()));
        // Unlike the sibling commands, the list target is assigned only on success. retCommand
        // starts empty, and the catch sets Error.do.
        retCommand = "ShowListaRichiesteDONORBeolo.do";
        
        azione =  new Azione( actionCode , paramLog , 0, objectLog , "OK");
        setActionLog(azione);
      }
      catch(Exception ex){
        retCommand = "Error.do";
        // The exception object itself is put under "resultBean", replacing whatever filter or
        // result was there, for the error page to read.
        request.setAttribute("resultBean", ex);
        azione =  new Azione( actionCode , paramLog , -1, objectLog , "KO");
        setActionLog(azione);
      }
      
      return retCommand;

  }
}
