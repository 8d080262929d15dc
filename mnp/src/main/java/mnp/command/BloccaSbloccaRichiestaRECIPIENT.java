/*
 * Blocks or unblocks one recipient request chosen by the id_richiesta parameter. execute derives
 * the operation type from the stato parameter into op_type, then getRequest loads the request and
 * passes it with op_type to the inherited getRichiestaBloccoSblocco. The one-element result list
 * and the outcome computed by getEsitoGlobale go into request attributes for the page of
 * BLOCCA_SBLOCCA_RECIPIENT_DO.
 */
package mnp.command;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.RichiestaRecipientDAO;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.result.ModificaRichiesteResult;

/** Interfaccia che va con la pagina di conferma per bloccare una richiesta
*/
public class BloccaSbloccaRichiestaRECIPIENT extends BloccoSbloccoRecipient{

  // tipo operazione (blocco/sblocco)
  int op_type;

  public BloccaSbloccaRichiestaRECIPIENT() {
    super();
  }

  public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception {
    String retCommand = CommandsDef.BLOCCA_SBLOCCA_RECIPIENT_DO;
    // individua il tipo di operazione
    op_type = getBloccoSbloccoFromStato(Integer.parseInt(req.getParameter("stato")));
    List resultList = getRequest( req );
    int esito_globale = getEsitoGlobale( resultList );
    // collega il risultato al request object
    req.setAttribute("resultBean", resultList);
    // Also stored in the session, so the list is still available after this request ends.
    req.getSession().setAttribute("resultBean", resultList);
    // collega il tipo di operazione al request object
    req.setAttribute("op_type", new Integer(op_type));
    req.setAttribute("esito_globale", new Integer(esito_globale));

    return retCommand;
  }

  protected List getRequest( HttpServletRequest req ) throws Exception{
      RichiestaRecipientDAO recipient_dao = new RichiestaRecipientDAO();
      RichiestaRecipient richRec;
      ModificaRichiesteResult  result = null;
      ArrayList resultList = null;
      try {

        resultList = new ArrayList();
        richRec = recipient_dao.loadRecipientRequest( req.getParameter("id_richiesta") );
        result  = getRichiestaBloccoSblocco( richRec, op_type );
        resultList.add( result );
        return resultList;
      }
      catch( Exception ex ) {
        System.out.println("errore nel caricamento della richiesta");
        ex.printStackTrace();
        throw( ex );
      }
  }
}
