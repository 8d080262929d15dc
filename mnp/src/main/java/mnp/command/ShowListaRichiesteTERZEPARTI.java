/*
 * Serves the third-party request console in two modes chosen by the cmdFrom parameter: a plain
 * listing by category, or a state view built from a filter kept in the session. Both paths fetch
 * one page of porting requests through TerzaParteConsoleDAO. They wrap the rows and page info in a
 * ListaRichiestePortingResult, store it as the request attribute resultBean, and return the next
 * command name. If the DAO step fails, they return Error.do and put the exception in resultBean
 * instead.
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.TerzaParteConsoleDAO;
import mnp.database.utility.TerzaParteQueryBuilder;
import mnp.objects.dao.RichiestaPorting;
import mnp.objects.filter.TerzePartiFilter;
import mnp.objects.result.ListaRichiestePortingResult;
import mnp.objects.result.PagingResult;

public class ShowListaRichiesteTERZEPARTI extends AbstractCommand {

    public ShowListaRichiesteTERZEPARTI() {
        super();
    }

    /**
     * cmdFrom is compared case-insensitively; a missing cmdFrom, or any value other than
     * stateConsole, takes the category listing path.
     */
    public String execute(HttpServletRequest request, HttpServletResponse res)
    throws Exception {

        String sCmdFrom = "";
        sCmdFrom = request.getParameter("cmdFrom");
        String retCommand;

        if (sCmdFrom != null && sCmdFrom.equalsIgnoreCase("stateConsole")) {
            retCommand = setStateConsole(request, res);
        } else {
            retCommand = setConsole(request, res);
        }
        return retCommand;
    }

    /**
     * Category listing: ric picks one of seven DAO list methods, from getListaRichiesteAcquisite
     * for 1 to getListaRichiesteEspletate for 7, each called with the oper operator code and the
     * page number.
     */
    private String setConsole(HttpServletRequest request, HttpServletResponse res) {

        String retCommand = "";
        int page = -1;
        int iRichiesta = -1;
        RichiestaPorting[] terzeParti = null;
        PagingResult pagingResult = new PagingResult();
        ListaRichiestePortingResult recPorting = new ListaRichiestePortingResult();
        String sOperatore = request.getParameter("oper");

        try {
            // Integer.parseInt throws NumberFormatException for a missing value as well as a
            // non-numeric one, so either falls back to the first page; e.g. page=abc gives page 1.
            page = Integer.parseInt(request.getParameter("page"));
        }

        catch (NumberFormatException ex) {
            page = 1;
        }

        try {
            // Unlike page, ric has no default: a missing or non-numeric value is rethrown out of
            // execute before the DAO is created, so it skips the Error.do handling below.
            iRichiesta = Integer.parseInt(request.getParameter("ric"));
        }

        catch (NumberFormatException ex) {
            throw ex;
        }

        try {
            TerzaParteConsoleDAO tpDao = new TerzaParteConsoleDAO();

            // A ric outside 1 to 7 matches no case, so pagingResult keeps the empty PagingResult
            // created above.
            switch (iRichiesta) {

                case 1:
                    pagingResult = tpDao.getListaRichiesteAcquisite(sOperatore, page);
                    break;

                case 2:
                    pagingResult = tpDao.getListaRichiesteScartate(sOperatore, page);
                    break;

                case 3:
                    pagingResult = tpDao.getListaRichiesteAttesaEvasione(sOperatore, page);
                    break;

                case 4:
                    pagingResult = tpDao.getListaRichiesteNonEvaseInviate(sOperatore, page);
                    break;

                case 5:
                    pagingResult = tpDao.getListaRichiesteNonEvase(sOperatore, page);
                    break;

                case 6:
                    pagingResult = tpDao.getListaRichiesteEvase(sOperatore, page);
                    break;

                case 7:
                    pagingResult = tpDao.getListaRichiesteEspletate(sOperatore, page);
                    break;

            }

            // Any exception here, including a failed cast of getResult to RichiestaPorting[], is
            // caught below like a DAO failure.
            recPorting.setListaRichieste((RichiestaPorting[])pagingResult.getResult());
            recPorting.setPageInfo(pagingResult.getPageInfo());
            request.setAttribute("resultBean", recPorting);
            retCommand = "ShowListaRichiesteTERZEPARTI.do";

        } catch (Exception e) {
            retCommand = "Error.do";
            request.setAttribute("resultBean", e);
        }

        return retCommand;
    }

    /**
     * State view: stato picks the TerzaParteQueryBuilder method that turns the session filter into
     * SQL, and tipo and page go with it to getStateListaRichieste. The forward target starts as
     * the listing command and changes only on error.
     */
    private String setStateConsole(HttpServletRequest request, HttpServletResponse res) {

        String retCommand = "ShowListaRichiesteTERZEPARTI.do";
        TerzePartiFilter terzePartiF = null;
        RichiestaPorting[] richiestaPorting = null;
        PagingResult pResult = null;
        String[] sql = null;
        TerzaParteQueryBuilder tpqb = new TerzaParteQueryBuilder();
        ListaRichiestePortingResult tpRes = new ListaRichiestePortingResult();
        TerzaParteConsoleDAO tpDao = new TerzaParteConsoleDAO();
        int page = -1, iTipo = -1;
        String sStato = request.getParameter("stato");
        // The filter is read from the session attribute stateFilter and passed unchanged to
        // whichever query builder method is chosen below.
        terzePartiF = (TerzePartiFilter) request.getSession().getAttribute("stateFilter");

        try {
            // A missing or non-numeric tipo is ignored, which leaves iTipo at -1 for the DAO call.
            iTipo = Integer.parseInt(request.getParameter("tipo"));
        }

        catch (NumberFormatException ex) {
        }

        try {
            page = Integer.parseInt(request.getParameter("page"));
        }

        catch (NumberFormatException ex) {
            page = 1;
        }

        try {

            // build the query for the requested state using the filter from the session
            if (sStato.equalsIgnoreCase("ACQUISITA"))
                sql = tpqb.makeQueryACQUISITA(true, terzePartiF);
            else
                if (sStato.equalsIgnoreCase("SCARTATA"))
                    sql = tpqb.makeQuerySCARTATA(true, terzePartiF);
                else
                    if (sStato.equalsIgnoreCase("ATTESAEVASIONE"))
                        sql = tpqb.makeQueryATTESAEVASIONE(true, terzePartiF);
                    else
                        if (sStato.equalsIgnoreCase("NON EVASA"))
                            sql = tpqb.makeQueryNONEVASA(true, terzePartiF);
                        else
                            if (sStato.equalsIgnoreCase("NON EVASA INVIATA"))
                                sql = tpqb.makeQueryNONEVASEINVIATE(true, terzePartiF);
                            else
                                if (sStato.equalsIgnoreCase("EVASA"))
                                    sql = tpqb.makeQueryEVASA(true, terzePartiF);
                                else
                                    if (sStato.equalsIgnoreCase("ESPLETATA"))
                                        sql = tpqb.makeQueryESPLETATA(true, terzePartiF);

            // States are matched case-insensitively, and each builder is called with true and the
            // filter. If stato matches none of the seven names, sql stays null when passed on. A
            // missing stato throws inside this try and ends on the Error.do branch.
            pResult = tpDao.getStateListaRichieste(sql, iTipo, page);

        } catch (Exception ex) {
            retCommand = "Error.do";
            request.setAttribute("resultBean", ex);
        }

        // pResult stays null when the try failed, so the exception stored as resultBean is kept;
        // otherwise the listing replaces it.
        if (pResult != null) {
            tpRes.setListaRichieste((RichiestaPorting[])pResult.getResult());
            tpRes.setPageInfo(pResult.getPageInfo());
            request.setAttribute("resultBean", tpRes);
        }

        return retCommand;
    }

}
