/*
 * Builds one page of recipient-side requests for display, choosing among three loaders by the
 * cmdFrom request parameter. setConsole picks a RecipientConsoleDAO query from the numeric ric
 * code for the operator in oper. setStateConsole turns a state name plus the RecipientFilter kept
 * in the session under stateFilter into SQL. setBloccoSblocco lists the requests to unblock. On
 * success each loader wraps the page in a ListaRichiesteRecipientResult, stores it as the
 * resultBean request attribute and returns ShowListaRichiesteRECIPIENT.do; when its main try block
 * catches an exception it stores that exception as resultBean instead and returns Error.do.
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.RecipientConsoleDAO;
import mnp.database.utility.RecipientQueryBuilder;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.filter.RecipientFilter;
import mnp.objects.result.ListaRichiesteRecipientResult;
import mnp.objects.result.PagingResult;

public class ShowListaRichiesteRECIPIENT extends AbstractCommand{
	
	/**
	 * Has nothing to initialise, because the class keeps no fields and all state is local to each
	 * call.
	 */
	public ShowListaRichiesteRECIPIENT(){
		
	}
	
	/**
	 * The returned string is the command name chosen by whichever loader ran.
	 */
	public String execute (HttpServletRequest request, HttpServletResponse res) throws Exception{
		String sCmdFrom = "";
	    String retCommand;
	
	    sCmdFrom = request.getParameter("cmdFrom");
	    // The null check guards a request without cmdFrom; missing or unrecognised values,
	    // compared ignoring case, go to the per-operator console.
	    if (sCmdFrom!=null&&sCmdFrom.equalsIgnoreCase("stateConsole")) {
	      retCommand = this.setStateConsole(request, res);
	    }
	    else if (sCmdFrom!=null&&sCmdFrom.equalsIgnoreCase("blocco")) {
	      retCommand = this.setBloccoSblocco(request, res);
	    }
	    else {
	      // trova le richieste dell' operatore X della GUI RECIPIENT
	      retCommand = this.setConsole(request, res);
	    }
	    return retCommand;
	}
	
	/**
	 * Example: oper=X, ric=13, page=1 calls getListaRichiesteRifiutate("X", 1) and puts that page
	 * in resultBean.
	 */
	private String setConsole(HttpServletRequest request,
	                                HttpServletResponse res) {
	    String retCommand = "";
	    RichiestaRecipient[] recipient = null;
	    PagingResult pagingResult = null;
	    ListaRichiesteRecipientResult recRes = new ListaRichiesteRecipientResult();
	    int page = -1;
	    int iRichiesta = -1;
	    
	    try{
	      // Integer.parseInt throws NumberFormatException for null too, so an absent or
	      // non-numeric page becomes page 1.
	      page = Integer.parseInt(request.getParameter("page"));
	    }catch(NumberFormatException ex ){
	    	page = 1;
	    }

	    try{
	    	// ric has no default: the rethrown exception lies outside the try below, so it
	    	// propagates out of setConsole and execute instead of producing Error.do.
	    	iRichiesta = Integer.parseInt(request.getParameter("ric"));
	    }catch(NumberFormatException ex ){
	    	throw ex;
	    }

	    // oper is not checked; a missing parameter reaches the DAO as null.
	    String sOperatore = request.getParameter("oper");
	    pagingResult = new PagingResult();
	    try {
	    	RecipientConsoleDAO recipientDao = new RecipientConsoleDAO();
	      // Codes 1 to 16 each map to one DAO query using the same operator and page; any other
	      // code takes the default branch and keeps the PagingResult constructed above.
	      switch (iRichiesta){
	        case 1:
	          pagingResult = recipientDao.getListaRichiesteAcquisiteAccodate(sOperatore, page);
	        break;

	        case 2:
	          pagingResult = recipientDao.getListaRichiesteScartPresaInCarico(sOperatore, page);
	        break;

	        case 3:
	          pagingResult = recipientDao.getListaRichiesteInviate(sOperatore, page);
	        break;

	        case 4:
	          pagingResult = recipientDao.getListaRichiestePreseInCarico(sOperatore, page);
	        break;

	        case 5:
	          pagingResult = recipientDao.getListaRichiesteMancPreseInCarico(sOperatore, page);
	        break;

	        case 6:
	          pagingResult = recipientDao.getListaRichiesteValidate(sOperatore, page);
	        break;

	        case 7:
	          pagingResult = recipientDao.getListaRichiesteMancValidate(sOperatore, page);
	        break;

	        case 8:
	          pagingResult = recipientDao.getListaRichiesteSospese(sOperatore, page);
	        break;

	        case 9:
	          pagingResult = recipientDao.getListaRichiesteAttesaEvasione(sOperatore, page);
	        break;

	        case 10:
	          pagingResult = recipientDao.getListaRichiesteRitardoEvasione(sOperatore, page);
	        break;

	        case 11:
	          pagingResult = recipientDao.getListaRichiesteMancEvasioneA(sOperatore, page);
	        break;

	        case 12:
	          pagingResult = recipientDao.getListaRichiesteMancEvasioneB(sOperatore, page);
	        break;

	        case 13:
	          pagingResult = recipientDao.getListaRichiesteRifiutate(sOperatore, page);
	        break;

	        case 14:
	          pagingResult = recipientDao.getListaRichiesteAnnullate(sOperatore, page);
	        break;

	        case 15:
	          pagingResult = recipientDao.getListaRichiesteAnnullateGruppo(sOperatore, page);
	        break;

	        case 16:
	          pagingResult = recipientDao.getListaRichiesteEvase(sOperatore, page);
	        break;

	        default:
	        break;
	      }
	      // The cast expects a RichiestaRecipient array inside the PagingResult; a
	      // ClassCastException, like a DAO failure, is caught below.
	      recRes.setListaRchieste((RichiestaRecipient[])pagingResult.getResult());
	      recRes.setPageInfo(pagingResult.getPageInfo());
	      request.setAttribute("resultBean",recRes);
	      retCommand = "ShowListaRichiesteRECIPIENT.do";
	    }catch (Exception e) {
	      // The exception replaces the list under the same resultBean name.
	      retCommand = "Error.do";
	      request.setAttribute("resultBean",e);
	    }
	    return retCommand;
	}
	
	/**
	 * Example: stato=EVASA, tipo=1, page=2 builds SQL with makequeryEVASA from the session filter
	 * and calls getStateListaRichiesteEVASA(sql, 1, 2).
	 */
	private String setStateConsole(HttpServletRequest request,
	                                     HttpServletResponse res) {
	    // Starts as the success command and changes only if the try block throws.
	    String retCommand = "ShowListaRichiesteRECIPIENT.do";
	    RecipientFilter recipientF = null;
	    RichiestaRecipient[] recipient = null;
	    PagingResult pResult = null;
	    String[] sql = null;
	    RecipientQueryBuilder rqb = new RecipientQueryBuilder();
	    ListaRichiesteRecipientResult recRes = new ListaRichiesteRecipientResult();
	    RecipientConsoleDAO recipientDao = new RecipientConsoleDAO();
	    int page = -1;
	    int iTipo = -1;
	    String sStato = request.getParameter("stato");
		// Read from the session, so a filter stored by an earlier request applies; with no
		// stateFilter attribute recipientF is null and is passed to the builder unchanged.
		recipientF = (RecipientFilter) request.getSession().getAttribute("stateFilter");
	    try {
	      // A missing or bad tipo is ignored and stays -1 when it reaches the DAO.
	      iTipo = Integer.parseInt(request.getParameter("tipo"));
	    }
	    catch (NumberFormatException ex) {}
	    
	    try{
	      page = Integer.parseInt(request.getParameter("page"));
	    } catch(NumberFormatException ex){
	      page = 1;
	    }
	      	
	    try {
	      
	      // Each name must match whole, ignoring case, so the _HOC variants never collide with
	      // their plain forms. A null stato throws here, and a name matching no branch leaves
	      // pResult null so the dereference after the chain throws; both are caught and lead to
	      // Error.do.
	      if (sStato.equalsIgnoreCase("ACCODATA")) {
	        sql = rqb.makequeryACCODATA(true, recipientF);
	        pResult = recipientDao.getStateListaRichiesteACCODATA(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("ACCETTATA_HOC")) {
	        sql = rqb.makequeryACCETTATAHOC(true, recipientF);
	        pResult = recipientDao.getStateListaRichiesteACCETTATAHOC(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("ACCETTATA")) {
	        sql = rqb.makequeryACCETTATA(true, recipientF);
	        pResult = recipientDao.getStateListaRichiesteACCETTATA(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("ACQUISITA")) {
	        sql = rqb.makequeryACQUISITA(true, recipientF);
	        pResult = recipientDao.getStateListaRichiesteACQUISITA(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("ANNULLATA")) {
	        sql = rqb.makequeryANNULLATA(true, recipientF);
	        pResult = recipientDao.getStateListaRichiesteANNULLATA(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("ANNULLATAGRUPPO")) {
	        sql = rqb.makequeryANNULLATAGRUPPO(true, recipientF);
	        pResult = recipientDao.getStateListaRichiesteANNULLATAGRUPPO(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("ATTESAEVASIONE_HOC")) {
	    	sql = rqb.makequeryATTESAEVASIONEHOC(true, recipientF);
	        pResult = recipientDao.getStateListaRichiesteATTESAEVASIONEHOC(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("ATTESAEVASIONE")) {
	      	sql = rqb.makequeryATTESAEVASIONE(true, recipientF);
	        pResult = recipientDao.getStateListaRichiesteATTESAEVASIONE(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("ATTESASCIVOLOTACS")) {
	        sql = rqb.makequeryATTESASCIVOLOTACS(true, recipientF);
	        pResult = recipientDao.getStateListaRichiesteATTESASCIVOLOTACS(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("EVASA_HOC")) {
	        sql = rqb.makequeryEVASAHOC(true, recipientF);
	        pResult = recipientDao.getStateListaRichiesteEVASAHOC(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("EVASA")) {
	        sql = rqb.makequeryEVASA(true, recipientF);
	        pResult = recipientDao.getStateListaRichiesteEVASA(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("INVIATA_HOC")) {
	        sql = rqb.makequeryINVIATAHOC(true, recipientF);
	        pResult = recipientDao.getStateListaRichiesteINVIATAHOC(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("INVIATA")) {
	        sql = rqb.makequeryINVIATA(true, recipientF);
	        pResult = recipientDao.getStateListaRichiesteINVIATA(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("PRESAINCARICO")) {
	        sql = rqb.makequeryPRESAINCARICO(true, recipientF);
	        pResult = recipientDao.getStateListaRichiestePRESAINCARICO(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("RIFIUTATA")) {
	        sql = rqb.makequeryRIFIUTATA(true, recipientF);
	        pResult = recipientDao.getStateListaRichiesteRIFIUTATA(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("SCARTATAPRESAINCARICO")) {
	        // The request value is SCARTATAPRESAINCARICO, while the builder and DAO methods it
	        // selects are named SCARTATAINPRESAINCARICO.
	        sql = rqb.makequerySCARTATAINPRESAINCARICO(true, recipientF);
	        pResult = recipientDao.getStateListaRichiesteSCARTATAINPRESAINCARICO(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("SOSPESA")) {
	        sql = rqb.makequerySOSPESA(true, recipientF);
	        pResult = recipientDao.getStateListaRichiesteSOSPESA(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("VALIDATA_HOC")) {
	    	sql = rqb.makequeryVALIDATAHOC(true, recipientF);
	        pResult = recipientDao.getStateListaRichiesteVALIDATAHOC(sql,iTipo, page);
	      }
	      else if (sStato.equalsIgnoreCase("VALIDATA")) {
	        sql = rqb.makequeryVALIDATA(true, recipientF);
	        pResult = recipientDao.getStateListaRichiesteVALIDATA(sql,iTipo, page);
	      }

	      // Same cast and packaging as in setConsole; a failure here also goes to Error.do.
	      recRes.setListaRchieste((RichiestaRecipient[])pResult.getResult());
	      recRes.setPageInfo(pResult.getPageInfo());
	      request.setAttribute("resultBean",recRes);
	    }catch (Exception ex) {
	      retCommand = "Error.do";
	      request.setAttribute("resultBean",ex);
	    }
	    return retCommand;
	}
	
	
	/**
	 * Lists requests to unblock through RecipientConsoleDAO, filtered only by page number; no
	 * operator or session filter is used.
	 */
	private String setBloccoSblocco(HttpServletRequest request,
	                                      HttpServletResponse res) {
	    String retCommand = "";
	    int page = -1;
	    ListaRichiesteRecipientResult recipientRes = new ListaRichiesteRecipientResult();
	    PagingResult pagingResult = new PagingResult();
	    
	    try{
	      // A missing or non-numeric page falls back to 1, as in the other loaders.
	      page = Integer.parseInt(request.getParameter("page"));
	    }catch(NumberFormatException ex ){
	      page = 1;
	    }
	    try {
	      RecipientConsoleDAO recipientDao = new RecipientConsoleDAO();
	      // The DAO call, the cast and the attribute share one try, so resultBean holds either the
	      // full result or the exception.
	      pagingResult = recipientDao.getListaRichiesteDaSbloccare(page);
	      recipientRes.setListaRchieste((RichiestaRecipient[])pagingResult.getResult());
	      recipientRes.setPageInfo(pagingResult.getPageInfo());
	      request.setAttribute("resultBean",recipientRes);
	      retCommand = "ShowListaRichiesteRECIPIENT.do";
	    }
	    catch (Exception e) {
	      retCommand = "Error.do";
	      request.setAttribute("resultBean",e);
	    }
	    return retCommand;
	 }
}
