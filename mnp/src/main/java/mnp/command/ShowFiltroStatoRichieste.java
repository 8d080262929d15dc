/*
 * Prepares the empty search form for request status according to the "tipo_processo" parameter. It
 * picks a donor, recipient or third-party filter bean and fills it with choice lists taken from
 * the database. Operator descriptions come from OloDAO through creaArrayOperatori, and only the
 * donor form also gets OT codes through creaArrayOT. The bean goes to the request as "resultBean",
 * and the command returns the matching form view. DAO failures are rethrown as RuntimeException by
 * the helpers and turned into a forward to Error.do.
 */
package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.OloDAO;
import mnp.database.dao.OtDAO;
import mnp.objects.dao.AnagraficaOT;
import mnp.objects.dao.Olo;
import mnp.objects.filter.DonorFilter;
import mnp.objects.filter.RecipientFilter;
import mnp.objects.filter.TerzePartiFilter;

public class ShowFiltroStatoRichieste extends AbstractCommand {

  @Override
  public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception {

    //Variabili Generali 
       String retCommand = "";
       String sGoTo =  request.getParameter("tipo_processo");
    try 
    {
      // The old "resultBean" is cleared first. When "tipo_processo" matches none of the branches,
      // the command returns an empty string and leaves no "resultBean" set.
      request.removeAttribute("resultBean");
      // A missing parameter defaults to the donor form. The values are compared ignoring case, so
      // "donor" and "Donor" match too.
      if(sGoTo==null || sGoTo.equalsIgnoreCase("DONOR")){
        DonorFilter donorF = new DonorFilter();
        // Passing true selects the getOloByTerzeParti operator list. The third-party branch uses
        // the same list, while the recipient branch gets the other one through the no-argument
        // overload.
        String[] aOperatori = creaArrayOperatori(true);
        donorF.setOperatore(aOperatori);
        
        String[] aOt = creaArrayOT();
        donorF.setNome_ot(aOt);
        
        request.setAttribute("resultBean", donorF);
        retCommand = "ShowFiltroStatoRichiesteDonor.do";
      }
      else if(sGoTo.equalsIgnoreCase("RECIPIENT")){
        RecipientFilter recipientF = new RecipientFilter();
        String[] aOperatori = creaArrayOperatori();
        recipientF.setOperatore(aOperatori);
        request.setAttribute("resultBean", recipientF);
        retCommand = "ShowFiltroStatoRichiesteRecipient.do";
      }
      else if(sGoTo.equalsIgnoreCase("P")){
        TerzePartiFilter terzepartiF = new TerzePartiFilter();
        String[]  aOperatori = creaArrayOperatori(true);
        terzepartiF.setOperatore(aOperatori);
        request.setAttribute("resultBean", terzepartiF);
        retCommand = "ShowFiltroStatoRichiesteTerzeParti.do";
      }
      return retCommand;
    }
    catch(Exception ex){
        retCommand = "Error.do";
        request.setAttribute("resultBean", ex);
        return retCommand;
    }
  }
    
 /**
  * Used only by the recipient branch. It selects the getOloByterzePartiScivolo list.
  */
 private String[] creaArrayOperatori(){
    return creaArrayOperatori(false);
  }
  
  /**
   * The flag picks which OloDAO query supplies the operators. The result keeps the DAO's order,
   * holding one getDesc_olo value per operator; for example, three operators give a three-element
   * array.
   */
  private String[] creaArrayOperatori(boolean tp) {
       OloDAO oloD = new OloDAO();
       Olo[] aOlo = null;
       String[] aDescrOlo = null;
       try{ 
         if(tp)
           aOlo = oloD.getOloByTerzeParti();
         else
         aOlo = oloD.getOloByterzePartiScivolo();
         // The DAO returns null when no operator matches, and so does this method.
         if(aOlo != null)
         {
           aDescrOlo = new String[aOlo.length];
           for(int i=0; i< aOlo.length; i++)
           {
             aDescrOlo[i] = aOlo[i].getDesc_olo();
           }
         }
       }
       catch(Exception ex){
         // A failed lookup reaches execute, which sends the user to "Error.do".
         throw new RuntimeException(ex);
       }
       return aDescrOlo;
     }
  
  /**
   * Collects the OT codes in DAO order. An empty OT registry gives null. If the lookup throws,
   * execute sends the user to "Error.do".
   */
  private String[] creaArrayOT() {
         OtDAO otD = new OtDAO();
         AnagraficaOT[] aOT = null;
         String[] aDescrOT = null;
         try{ 
             aOT = otD.getAnagraficaOT();
             if(aOT != null)
             {
                 aDescrOT = new String[aOT.length];
                 for(int i=0; i< aOT.length; i++)
                 {
                     aDescrOT[i] = aOT[i].getCODICE_OT();
                 }
             }
          }
             catch(Exception ex){
               throw new RuntimeException(ex);
             }
         return aDescrOT;
         }
}
