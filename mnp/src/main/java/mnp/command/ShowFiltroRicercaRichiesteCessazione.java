package mnp.command;

import it.zentera.logging.Azione;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.crontab.command.ActionLogMapping;
import mnp.database.dao.CessazioneConsoleDAO;
import mnp.database.utility.CessazioneQueryBuilder;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.filter.FiltroRichiestaCessazione;
import mnp.objects.result.ListaRichiesteCessazioneResult;
import mnp.objects.result.PagingResult;

public class ShowFiltroRicercaRichiesteCessazione extends AbstractCommand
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

      retCommand = "ShowListaRichiesteCESSAZIONEBeolo.do";

      CessazioneQueryBuilder cqb = new CessazioneQueryBuilder();
      CessazioneConsoleDAO cessazioneDAO  = new CessazioneConsoleDAO();
      FiltroRichiestaCessazione filterCess = new FiltroRichiestaCessazione();
      ListaRichiesteCessazioneResult cessRes = new ListaRichiesteCessazioneResult();
      RichiestaCessazione[] cess = null;
      PagingResult pagingResult  = null;

      filterCess = (FiltroRichiestaCessazione)request.getAttribute("resultBean");
      
      try{ 
        // A missing or non-numeric "page" makes parseInt throw, so page 1 is used and the incoming
        // filter is stored in the session. A value of null is stored too when the request has no
        // filter.
        page = Integer.parseInt(request.getParameter("page"));
      }
      catch(NumberFormatException ex){
        page = 1;
        request.getSession().removeAttribute("cessazioneFilter");
        request.getSession().setAttribute("cessazioneFilter", filterCess);
      }
     try{
          if(filterCess == null)
            filterCess = (FiltroRichiestaCessazione)request.getSession().getAttribute("cessazioneFilter");

          actionCode = ActionLogMapping.RicercaRichiesteCessazione;
          objectLog  = "Richieste Cessazione";
          // The filter's map becomes the log parameters. It is read before the query runs, so a KO
          // entry still records the filter when only the SQL or DAO step fails.
          paramLog = filterCess.getMap();
    
          sql = cqb.makeQueryFilter(true,filterCess);
          
          pagingResult = cessazioneDAO.getListaFiltroRichiesteCessazione( sql, page );
          
          cessRes.setListaRchieste((RichiestaCessazione[])pagingResult.getResult());
          cessRes.setPageInfo(pagingResult.getPageInfo());
      
          request.removeAttribute("resultBean");
          request.setAttribute("resultBean",cessRes);
          request.removeAttribute("beolo");
          // The flag is read from the same filter that built the query, so the view shows the mode
          // that was searched. It is wrapped as a Boolean because request attributes hold objects.
          request.setAttribute("beolo", new Boolean(filterCess.isBeolo()));
          
          azione =  new Azione( actionCode , paramLog , 0, objectLog , "OK");
          setActionLog(azione);
        }
        catch(Exception ex){
          // Any failure in the block ends here, and the exception itself becomes "resultBean" for
          // the error page. paramLog may still be null if the filter was missing.
          retCommand = "Error.do";
          request.setAttribute("resultBean", ex);
          azione =  new Azione( actionCode , paramLog , -1, objectLog , "KO");
          setActionLog(azione);
        }
      return retCommand;


  }

}
