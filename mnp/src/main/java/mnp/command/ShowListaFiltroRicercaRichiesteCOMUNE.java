/*
 * Runs the search that the shared filter screen saved in the session under "commonFilter", for the
 * process named by the "proc" parameter. Each process has its own query builder and DAO pair. The
 * builder turns the filter into SQL, the DAO returns one page of rows with paging info, and the
 * result bean matches the forward target for that process. Errors are not rethrown here; they send
 * the user to the error page with the exception as the result bean.
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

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
import mnp.objects.dao.RichiestaCessPorting;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.RichiestaDonorGui;
import mnp.objects.dao.RichiestaPorting;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.filter.FiltroRichiesta;
import mnp.objects.result.ListaRichiesteCessPortingResult;
import mnp.objects.result.ListaRichiesteCessazioneResult;
import mnp.objects.result.ListaRichiesteDonorResult;
import mnp.objects.result.ListaRichiestePortingResult;
import mnp.objects.result.ListaRichiesteRecipientResult;
import mnp.objects.result.PagingResult;

public class ShowListaFiltroRicercaRichiesteCOMUNE extends AbstractCommand
{
	
	public String execute(HttpServletRequest request, HttpServletResponse res) 
																			  throws Exception
	{
		String retCommand = "";
		String sql = "";
		int page = -1;
		PagingResult pagingResult = null;
		ProcessConsole processConsole = new ProcessConsole();
		//DAO
		RecipientQueryBuilder rqb = new RecipientQueryBuilder();
      	RecipientConsoleDAO recipientDAO = new RecipientConsoleDAO();
      	DonorQueryBuilder dqb = new DonorQueryBuilder();
      	DonorConsoleDAO donorDAO = new DonorConsoleDAO();
      	TerzaParteQueryBuilder tqb = new TerzaParteQueryBuilder();
      	TerzaParteConsoleDAO terzaDAO = new TerzaParteConsoleDAO();
      	CessazioneQueryBuilder cqb = new CessazioneQueryBuilder();
      	CessazioneConsoleDAO cessDAO = new CessazioneConsoleDAO();
      	CessPortingQueryBuilder cpqb = new CessPortingQueryBuilder();
      	CessPortingConsoleDAO cessPortDAO = new CessPortingConsoleDAO();
      	
        //-- Recupero bean filtro.
		FiltroRichiesta filtroComune = (FiltroRichiesta)request.getSession().getAttribute("commonFilter");
        
		String sProcessoSelezionato = request.getParameter("proc");
        //-- Recupero numero di pagina.
		try {
			// A missing or non-numeric page parameter makes parseInt throw NumberFormatException,
			// and the first page is shown.
			page = Integer.parseInt(request.getParameter("page"));
		}
		catch (NumberFormatException ex) {
			page = 1;
		}
		
		// Without a process the method returns an empty command and sets no result bean; an
		// unknown process name also leaves the command empty.
		if (sProcessoSelezionato != null && !sProcessoSelezionato.equals("")) {
			try
			{
				request.removeAttribute("resultBean");
				
				if(sProcessoSelezionato.equalsIgnoreCase("DONOR")){
					ListaRichiesteDonorResult donorRes = new ListaRichiesteDonorResult();
					RichiestaDonorGui[] donor = null;
					// Every branch passes true as the first builder argument together with the
					// same shared filter.
					sql = dqb.makeQueryFilter(true, filtroComune);
					pagingResult = donorDAO.getListaFiltroRichiesteDonor(sql, page);
                    donorRes.setListaRichieste((RichiestaDonorGui[])pagingResult.getResult());
                    donorRes.setPageInfo(pagingResult.getPageInfo());
                    request.setAttribute("resultBean", donorRes);
                    retCommand = "ShowListaRichiesteDONORBeolo.do";
				}
				else if (sProcessoSelezionato.equalsIgnoreCase("RECIPIENT")){
					ListaRichiesteRecipientResult recRes = new ListaRichiesteRecipientResult();
					RichiestaRecipient[] recipient = null;
					sql = rqb.makeQueryFilter(true, filtroComune);
					pagingResult = recipientDAO.getListaFiltroRichiesteRecipient(sql, page);
					recRes.setListaRchieste((RichiestaRecipient[])pagingResult.getResult());
					recRes.setPageInfo(pagingResult.getPageInfo());
                    request.setAttribute("resultBean", recRes);
                    retCommand = "ShowListaRichiesteRECIPIENTBeolo.do";
				}
				else if (sProcessoSelezionato.equalsIgnoreCase("TERZA PARTE")) {
					ListaRichiestePortingResult portRes = new ListaRichiestePortingResult();
					RichiestaPorting[] porting = null;
					sql = tqb.makeQueryFilter(true, filtroComune);
					pagingResult = terzaDAO.getListaFiltroRichiesteTerzaParte(sql, page);
					portRes.setListaRichieste((RichiestaPorting[])pagingResult.getResult());
					portRes.setPageInfo(pagingResult.getPageInfo());
                    request.setAttribute("resultBean", portRes);
                    retCommand = "ShowListaRichiestePORTINGBeolo.do";
				}
				else if (sProcessoSelezionato.equalsIgnoreCase("CESSAZIONE")) {
					ListaRichiesteCessazioneResult cessRes = new ListaRichiesteCessazioneResult();
					RichiestaCessazione[] cess = null;
					sql = cqb.makeQueryFilter(true, filtroComune);
					pagingResult = cessDAO.getListaFiltroRichiesteCessazione(sql, page);
					cessRes.setListaRchieste((RichiestaCessazione[])pagingResult.getResult());
					cessRes.setPageInfo(pagingResult.getPageInfo());
                    request.setAttribute("resultBean", cessRes);
                    retCommand = "ShowListaRichiesteCESSAZIONEBeolo.do";
				}
				else if (sProcessoSelezionato.equalsIgnoreCase("CESSAZIONI VOLONTARIE")) {
					ListaRichiesteCessPortingResult cessPRes = new ListaRichiesteCessPortingResult();
					RichiestaCessPorting[] cessP = null;
					sql = cpqb.makeQueryFilter(true, filtroComune);
					pagingResult = cessPortDAO.getListaFiltroRichiesteCessPort(sql, page);
					cessPRes.setListaRchieste((RichiestaCessPorting[])pagingResult.getResult());
					cessPRes.setPageInfo(pagingResult.getPageInfo());
                    request.setAttribute("resultBean", cessPRes);
                    retCommand = "ShowListaRichiesteCESSPORTING.do";
				}
				// The "beolo" flag is set only when the filter has it on; otherwise any value
				// already on the request is kept.
				if (filtroComune.isBeolo()) {
	    			request.removeAttribute("beolo");
	    			request.setAttribute("beolo",new Boolean(filtroComune.isBeolo()));
	    		}
			}
			catch(Exception ex) {
				// Exceptions from building the query or from paging are shown on the error page
				// rather than propagated.
				retCommand = "Error.do";
		        request.setAttribute("resultBean",ex);
			}
		}
		
		return retCommand;
	}
}
