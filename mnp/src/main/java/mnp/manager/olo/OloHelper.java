/*
 * Maps phone numbers to operator descriptions and full Olo records, using an array and a prefix
 * map loaded once through OloDAO into a lazily created shared instance. getOloDescByNumber does
 * the prefix lookup that isValidPrefix and getFullOloByNumber build on, while getFullOloByRgn
 * scans the array by routing number.
 */
package mnp.manager.olo;

import java.util.HashMap;

import mnp.database.dao.OloDAO;
import mnp.objects.dao.Olo;

public class OloHelper {

    private static OloHelper onlyInstance;

    private Olo[] elencoOlo;

    /**
     * La chiave e' il prefisso il valore e' il codice olo relativo
     */
    private HashMap prefissi;

    private OloHelper() throws Exception {

        try{
            OloDAO dao = new OloDAO();

            this.elencoOlo=dao.getFullOlo();
            this.prefissi=dao.getPrefixOloMap();

        } catch (Exception e){

            System.out.println("OloHelper: eccezioni nel istanziare l'oggetto");
            e.printStackTrace();
            throw e;
        }
    }

    public static OloHelper getInstance() throws Exception{
        if(onlyInstance==null){
           System.out.println("OloHelper: inizializzo l'oggetto");
            // If the constructor throws, onlyInstance stays null, so a later call retries the
            // load.
            onlyInstance = new OloHelper();
        }
        return onlyInstance;
    }

    /**
     * Verifica se il portabile richiesto corrisponde alla compagnia dichiarata
     * @param numero
     * @param operatore
     * @return
     */
    public boolean isValidPrefix(String numero,String operatore){
        String olo=getOloDescByNumber(numero);
        // An empty operator only asks whether the number's prefix is known.
        if(!"".equals(operatore)){
           if (operatore.equalsIgnoreCase(olo))
               return true;
           // Under WIN3, a WIND lookup also passes unless the whole number is exactly 321 or 325,
           // and a BLUI lookup passes.
           if (operatore.equalsIgnoreCase("WIN3")&& olo!=null &&( (olo.equalsIgnoreCase("WIND")&&!(numero.equalsIgnoreCase("321")||numero.equalsIgnoreCase("325")))||olo.equalsIgnoreCase("BLUI")))
               return true;

           return false;
        }
        else{
            if(olo!=null)
                return true;
            return false;
        }
    }

    public String getOloDescByNumber(String numero){
        String olo=null;

        numero=numero.trim();
        if(numero!=null && numero!=""){

            // Longest prefix first: for 3471234567 the map is tried with 3471, then 347; a
            // four-character number tries only its first three, a three-character one is looked up
            // whole, and shorter ones give null.
            if(numero.length()>4){
              olo=(String)prefissi.get(numero.substring(0, 4));
            }
            if((olo==null)&&(numero.length()>3)){
                olo=(String)prefissi.get(numero.substring(0, 3));
            }
            if((olo==null)&&(numero.length()==3)){
                olo=(String)prefissi.get(numero);
            }
        }
        return olo;
    }

       public Olo getFullOloByRgn(String rgn){
           for(int i=0;i<elencoOlo.length;i++){
               if(rgn.equalsIgnoreCase(elencoOlo[i].getRouting_number()))
                 return  elencoOlo[i];
           }
           return null;
       }

       /**
        * Ritorna l' OLO a partire dal numero di telefono.
        * @param numero
        * @return
        */
       public Olo getFullOloByNumber(String numero){
           String olo=getOloDescByNumber(numero);
           if(olo!=null){
             for(int i=0;i<elencoOlo.length;i++){
                       // The first Olo whose desc_olo matches the found description, ignoring
                       // case, is returned.
                       if(olo.equalsIgnoreCase(elencoOlo[i].getDesc_olo()))

                         return  elencoOlo[i];
                   }
           }

           return null;
       }
}
