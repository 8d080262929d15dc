package mnp.command;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.RichiestaRecipientDAO;
import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.result.ModificaRichiesteResult;
import mnp.servlets.util.FileUpload;
import mnp.servlets.util.RequestUploadUtil;

public class BloccaSbloccaRichiesteRECIPIENT extends BloccoSbloccoRecipient {

  // tipo operazione (blocco/sblocco)
  int op_type;

  public BloccaSbloccaRichiesteRECIPIENT() {
    super();
  }


  public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception {
    String retCommand = CommandsDef.BLOCCA_SBLOCCA_RECIPIENT_DO;
    RequestUploadUtil ut = null;
    // estrae i parametri dal requestUtilita'
    List resultList;
    try {
      ut  = new RequestUploadUtil(req);
      // The radio choice sets op_type. This must happen before getRequest, which reads it for
      // every line.
      op_type = getBloccoSbloccoFromSelection( (String) ut.getParameter("bloccoSbloccoRadio") );
      resultList = getRequest( ut );
    }
    catch( Exception ex ) {
      // Upload or parsing errors are printed and rethrown, so no result attributes are set.
      System.out.println("errore nell'instanza del request upload...");
      ex.printStackTrace();
      throw( ex );
    }

    int esito_globale = getEsitoGlobale( resultList );
    // collega il risultato al request object
    req.setAttribute("resultBean", resultList);
    req.getSession().setAttribute("resultBean", resultList);
    // collega il tipo di operazione al request object
    req.setAttribute("op_type", new Integer(op_type));
    req.setAttribute("esito_globale", new Integer(esito_globale));
    // restituisce il comando successivo
    return retCommand;
  }

  protected List getRequest( RequestUploadUtil ut ) throws Exception{
      FileUpload upload = null;
      BufferedReader reader = null;
      RichiestaRecipientDAO recipient_dao = null;
      RichiestaRecipient richRec;
      ArrayList resultList = null;
      String line = null;

      // estrae il file dalla request
      upload = ut.getFileUpload("bloccoSbloccoFile");
      // With no file field, the message shown to the user comes from this exception.
      if( upload ==  null ) {
        throw( new Exception("Selezionare un file.") );
      }

      // The reader is opened outside the try. If opening fails there is nothing to close, and the
      // exception propagates as is.
      reader = new BufferedReader( new FileReader( upload.getLocalFilePath() ) );
      try {
        recipient_dao = new RichiestaRecipientDAO();
        // si crea un vettore Dinamico
        resultList = new ArrayList();
        // estrae un id-richiesta alla volta e ricerca la richiesta sul DB
        while( (line = reader.readLine()) != null ) {
          ModificaRichiesteResult  result;
          // Surrounding spaces are dropped, and blank or whitespace-only lines are skipped.
          String id = line.trim();
          if ( id == null || id.equals("") )
            continue;
          // cerca la richiesta sul database
          richRec = recipient_dao.loadRecipientRequest( id );
          // se la richiesta e' stata caricata correttamente, viene cambiato lo stato
          if ( richRec != null  ) {
            // One result per non-blank line, in file order. A repeated id is loaded and processed
            // again each time.
            result  = getRichiestaBloccoSblocco( richRec, op_type );
          }
          else {
            // An id not found still gets a result, with stato "-1" and a message, so the page
            // lists every id from the file.
            result = new ModificaRichiesteResult();
            result.setId_richiesta( id );
            result.setEsito( "La richiesta non \u00e8 presente sul DB" );
            result.setStato("-1");
          }
          resultList.add( result );
        }
        // An empty file or one with only blank lines yields an empty list, not an error.
        return resultList;
      }
      catch( Exception ex ) {
        System.out.println("errore in caricamento del file");
        ex.printStackTrace();
        throw ex;
      }
      finally {
        // The file is closed on success and on failure.
        reader.close();
      }
  }
}
