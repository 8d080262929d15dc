/*
 * Builds one page of donor-side requests for display, choosing among three loaders by the cmdFrom
 * request parameter. setConsole picks a DAO query from the numeric ric code for the operator in
 * oper. setStateConsole turns a state name plus the DonorFilter kept in the session under
 * stateFilter into SQL for the DAO. setBloccoSblocco lists the requests to unblock. On success
 * each loader wraps the page in a ListaRichiesteDonorResult, stores it as the resultBean request
 * attribute and returns ShowListaRichiesteDONOR.do; when its main try block catches an exception
 * it stores that exception as resultBean instead and returns Error.do.
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.DonorConsoleDAO;
import mnp.database.dao.RichiestaDonorGuiDAO;
import mnp.database.utility.DonorQueryBuilder;
import mnp.objects.dao.RichiestaDonorGui;
import mnp.objects.filter.DonorFilter;
import mnp.objects.result.ListaRichiesteDonorResult;
import mnp.objects.result.PagingResult;

/**
 * Holds no fields of its own: every call creates its DAO, query builder and result objects
 * locally, so only the session filter links one request to another.
 */
public class ShowListaRichiesteDONOR extends AbstractCommand{

	/**
	 * The returned string is the command name chosen by whichever loader ran.
	 */
	public String execute( HttpServletRequest request, HttpServletResponse res )throws Exception{
		String sCmdFrom = null;
		String retCommand = null;
		
		sCmdFrom = request.getParameter("cmdFrom");
	    // The null check comes first so that a request without cmdFrom does not throw; a missing
	    // or unrecognised value, matched ignoring case, falls through to the per-operator console.
	    if (sCmdFrom!=null&&sCmdFrom.equalsIgnoreCase("stateConsole")) {
	      retCommand = this.setStateConsole(request, res);
	    }
	    else if (sCmdFrom!=null&&sCmdFrom.equalsIgnoreCase("blocco")) {
	      retCommand = this.setBloccoSblocco(request, res);
	    }
	    else {
	      // trova le richieste dell' operatore X della GUI DONATING
	      retCommand = this.setConsole(request, res);
	    }
	    return retCommand;
	}
	
	/**
	 * Example: oper=X, ric=6, page=2 calls getListaRichiesteSospese("X", 2) and puts that page in
	 * resultBean.
	 */
	private String setConsole(HttpServletRequest request,
	                                HttpServletResponse res) {
	    String retCommand = "";
	    int iRichiesta = -1;
	   
	    int page = -1;
	    RichiestaDonorGui[] donor = null;
	    ListaRichiesteDonorResult donorRes = new ListaRichiesteDonorResult();
	    PagingResult pagingResult = null;
	    String sOperatore = request.getParameter("oper");
	    pagingResult = new PagingResult();
	    
	    try{
	      // Integer.parseInt throws NumberFormatException for null as well as for non-numeric
	      // text, so an absent or bad page both fall back to page 1.
	      page = Integer.parseInt(request.getParameter("page"));
	    }catch(NumberFormatException ex ){
	      page = 1;
	    }

	    try{
	    	// Unlike page, ric has no default: the exception is rethrown, and because this try
	    	// sits outside the one below, it leaves setConsole and execute rather than leading to
	    	// Error.do.
	    	iRichiesta = Integer.parseInt(request.getParameter("ric"));
	    }catch(NumberFormatException ex ){
	    	throw ex;
	    }

	    try {
	    	DonorConsoleDAO donorDao = new DonorConsoleDAO();
	      // Codes 1 to 15 each select one DAO query with the same operator and page; any other
	      // code takes the default branch and keeps the PagingResult constructed above.
	      switch (iRichiesta){
	        case 1:
	          pagingResult = donorDao.getListaRichiesteAcquisite(sOperatore,page);
	        break;

	        case 2:
	          pagingResult = donorDao.getListaRichiesteAnnullateScartate(sOperatore, page);
	        break;

	        case 3:
	          pagingResult = donorDao.getListaRichiestePreseInCarico(sOperatore, page);
	        break;

	        case 4:
	          pagingResult = donorDao.getListaRichiesteRitPresaInCarico(sOperatore, page);
	        break;

	        case 5:
	          pagingResult = donorDao.getListaRichiesteInValidazioneTIM(sOperatore, page);
	        break;

	        case 6:
	          pagingResult = donorDao.getListaRichiesteSospese(sOperatore, page);
	        break;

	        case 7:
	          pagingResult = donorDao.getListaRichiesteInValidazioneOggi(sOperatore, page);
	        break;

	        case 8:
	          pagingResult = donorDao.getListaRichiesteRitValidazione(sOperatore, page);
	        break;

	        case 9:
	          pagingResult = donorDao.getListaRichiesteValidateOK(sOperatore, page);
	        break;

	        case 10:
	          pagingResult = donorDao.getListaRichiesteValidateKO(sOperatore, page);
	        break;

	        case 11:
	          pagingResult = donorDao.getListaRichiesteRifiutate(sOperatore, page);
	        break;

	        case 12:
	          pagingResult = donorDao.getListaRichiesteInCessazione(sOperatore, page);
	        break;

	        case 13:
	          pagingResult = donorDao.getListaRichiesteInCessazioneOggi(sOperatore, page);
	        break;

	        case 14:
	          pagingResult = donorDao.getListaRichiesteRitEspletamento(sOperatore, page);
	        break;

	        case 15:
	          pagingResult = donorDao.getListaRichiesteEspletate(sOperatore, page);
	        break;

	        default:
	        break;
	      }
	      // The cast expects the DAO to have stored a RichiestaDonorGui array as the result; a
	      // ClassCastException here, like any DAO failure, is handled by the catch below.
	      donorRes.setListaRichieste((RichiestaDonorGui[])pagingResult.getResult());
	      donorRes.setPageInfo(pagingResult.getPageInfo());
	      request.setAttribute("resultBean",donorRes);
	      retCommand = "ShowListaRichiesteDONOR.do";
	    }
	    catch (Exception e) {
	      // The exception is stored under the same resultBean name the success path uses,
	      // replacing the list.
	      retCommand = "Error.do";
	      request.setAttribute("resultBean",e);
	    }
	    return retCommand;
	}
	
	/**
	 * Example: stato=SOSPESA, tipo=2, page=3 builds SQL with makeQuerySOSPESA from the session
	 * filter and calls getStateListaRichiesteSospese(sql, 2, 3).
	 */
	private String setStateConsole(HttpServletRequest request, HttpServletResponse res) {
	    // Starts as the success command and changes only when the try block below throws.
	    String retCommand = "ShowListaRichiesteDONOR.do";
	    DonorFilter donorF = null;
	    RichiestaDonorGui[] donor = null;
	    DonorQueryBuilder rqb = new DonorQueryBuilder();
	    PagingResult pResult = null;
	    String[] sql = null;
	    ListaRichiesteDonorResult donRes = new ListaRichiesteDonorResult();
	    DonorConsoleDAO donorDao = new DonorConsoleDAO();

	    int page = -1;
	    int iTipo = -1;
	    String sStato = request.getParameter("stato");
	    // The filter comes from the session, so whatever an earlier request stored as stateFilter
	    // applies here; if the attribute is absent, donorF is null and is handed to the builder as
	    // is.
	    donorF = (DonorFilter) request.getSession().getAttribute("stateFilter");
	    try {
	      // An unparsable or missing tipo is ignored and stays -1, which reaches the DAO
	      // unchanged.
	      iTipo = Integer.parseInt(request.getParameter("tipo"));
	    }
	    catch (NumberFormatException ex) {}
	    
	    try {
	      page = Integer.parseInt(request.getParameter("page"));
	    }
	    catch (NumberFormatException ex) {
	    	page = 1;
	    }
	    
	    try {
	      // Names are compared ignoring case and must match whole, so ACCETTATA and ACCETTATA_HOC
	      // pick different branches whatever their order. A null stato throws NullPointerException
	      // here, and a name matching no branch leaves pResult null so the dereference after the
	      // chain throws; both end in Error.do.
	      if (sStato.equalsIgnoreCase("ACQUISITA")) {
	        // Every branch follows the same two steps: the builder makes the SQL array from the
	        // filter, then the paired DAO method runs it with tipo and page.
	        sql = rqb.makeQueryACQUISITA(true, donorF);
	        pResult = donorDao.getStateListaRichiesteAcquisite(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("ACCETTATA")) {
	        sql = rqb.makeQueryACCETTATA(true, donorF);
	        pResult = donorDao.getStateListaRichiesteAccettate(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("ACCETTATA_HOC")) {
	        sql = rqb.makeQueryACCETTATAHOC(true, donorF);
	        pResult = donorDao.getStateListaRichiesteAccettateHoc(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("ANNULLATA")) {
	        sql = rqb.makeQueryANNULLATA(true, donorF);
	        pResult = donorDao.getStateListaRichiesteAnnullate(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("ANNULLATAGRUPPO")) {
	        sql = rqb.makeQueryANNULLATAGRUPPO(true, donorF);
	        pResult = donorDao.getStateListaRichiesteAnnullateGruppo(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("CESSATA")) {
	        sql = rqb.makeQueryCESSATA(true, donorF);
	        pResult = donorDao.getStateListaRichiesteCessate(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("CESSATA_HOC")) {
	        sql = rqb.makeQueryCESSATEHOC(true, donorF);
	        pResult = donorDao.getStateListaRichiesteCessateHoc(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("ESPLETATA")) {
	    	sql = rqb.makeQueryESPLETATA(true, donorF);
	        pResult = donorDao.getStateListaRichiesteEspletate(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("INCESSAZIONE")) {
	        sql = rqb.makeQueryINCESSAZIONE(true, donorF);
	        pResult = donorDao.getStateListaRichiesteInCessazione(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("INCESSAZIONE_HOC")) {
	    	sql = rqb.makeQueryINCESSAZIONEHOC(true, donorF);
	        pResult = donorDao.getStateListaRichiesteInCessazioneHoc(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("PRESAINCARICO")) {
	    	sql = rqb.makeQueryPRESAINCARICO(true, donorF);
	        pResult = donorDao.getStateListaRichiestePreseInCarico(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("RIFIUTATA")) {
	    	sql = rqb.makeQueryRIFIUTATA(true, donorF);
	        pResult = donorDao.getStateListaRichiesteRifiutate(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("SOSPESA")) {
	      	sql = rqb.makeQuerySOSPESA(true, donorF);
	        pResult = donorDao.getStateListaRichiesteSospese(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("SOSPESA_ACCETTATA")) {
	        	sql = rqb.makeQuerySOSPESAACCETTATA(true, donorF);
	          pResult = donorDao.getStateListaRichiesteSospeseAccettate(sql,iTipo, page);
	        }
	      else if (sStato.equalsIgnoreCase("VALIDATAKO")) {
	        sql = rqb.makeQueryVALIDATAKO(true, donorF);
	        pResult = donorDao.getStateListaRichiesteValidataKO(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("VALIDATAKO_HOC")) {
	        sql = rqb.makeQueryVALIDATAKOHOC(true, donorF);
	        pResult = donorDao.getStateListaRichiesteValidataKOHoc(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("VALIDATING")) {
	        sql = rqb.makeQueryVALIDATING(true, donorF);
	        pResult = donorDao.getStateListaRichiesteValidating(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("VALIDATING_HOC")) {
	        sql = rqb.makeQueryVALIDATINGHOC(true, donorF);
	        pResult = donorDao.getStateListaRichiesteValidatingHoc(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("VALIDATING1")) {
	        sql = rqb.makeQueryVALIDATING1(true, donorF);
	        pResult = donorDao.getStateListaRichiesteValidating1(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("VALIDATAOK")) {
	        sql = rqb.makeQueryVALIDATAOK(true, donorF);
	        pResult = donorDao.getStateListaRichiesteValidataOK(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("VALIDATAOK_HOC")) {
	        sql = rqb.makeQueryVALIDATAOKHOC(true, donorF);
	        pResult = donorDao.getStateListaRichiesteValidataOKHoc(sql,iTipo, page);
	      }

	      // Same cast and packaging as in setConsole; a failure here also goes to Error.do.
	      donRes.setListaRichieste((RichiestaDonorGui[])pResult.getResult());
	      donRes.setPageInfo(pResult.getPageInfo());
	      request.setAttribute("resultBean",donRes);
	    }
	    catch (Exception ex) {
	      retCommand = "Error.do";
	      request.setAttribute("resultBean",ex);
	    }

	    return retCommand;
	}
	
	/**
	 * Uses RichiestaDonorGuiDAO rather than the console DAO and applies neither operator nor
	 * filter, only the page number.
	 */
	private String setBloccoSblocco(HttpServletRequest request,
	                                      HttpServletResponse res) {
	    String retCommand = "";
	    int page = -1;
	    RichiestaDonorGui[] donor = null;
	    ListaRichiesteDonorResult donorRes = new ListaRichiesteDonorResult();
	    PagingResult pagingResult = new PagingResult();
	    
	    try{
	      // A missing or non-numeric page falls back to 1, as in the other loaders.
	      page = Integer.parseInt(request.getParameter("page"));
	    }catch(NumberFormatException ex ){
	      page = 1;
	    }

	    try {
	      RichiestaDonorGuiDAO donorDao = new RichiestaDonorGuiDAO();
	      // The DAO call, the cast and the attribute share one try, so resultBean is either the
	      // full result or the exception, never a partial list.
	      pagingResult = donorDao.getListaRichiesteDaSbloccare(page);
	      donorRes.setListaRichieste((RichiestaDonorGui[])pagingResult.getResult());
	      donorRes.setPageInfo(pagingResult.getPageInfo());
	      request.setAttribute("resultBean",donorRes);
	      retCommand = "ShowListaRichiesteDONOR.do";
	    }
	    catch (Exception e) {
	      retCommand = "Error.do";
	      request.setAttribute("resultBean",e);
	    }
	    return retCommand;
	}
	
}
