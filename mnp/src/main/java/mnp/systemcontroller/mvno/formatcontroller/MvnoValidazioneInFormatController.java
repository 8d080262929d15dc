/*
 * Validates an incoming MVNO validation XML message in three stages: parsing it into an
 * MnpMvnoValidazIn through MvnoValidazioneInXAO, checking the rejection cause codes or the
 * effective date depending on the outcome field, and confirming that the referenced request exists
 * in the business tables. checkTracciato drives the stages and returns one of three result codes.
 * Each failing stage records a cause message in a field, which setDtoScarto then copies into a
 * discard record along with the truncated raw text. Results live in instance fields set during
 * checkTracciato, so the getters are meaningful only after it has run.
 */
package mnp.systemcontroller.mvno.formatcontroller;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import mnp.bo.BoFactory;
import mnp.bo.RequestIF;
import mnp.database.dao.CodiceDAO;
import mnp.database.hb.dto.MnpMvnoScartoValidazIn;
import mnp.database.hb.dto.MnpMvnoValidazIn;
import mnp.database.hb.types.CausaleCod;
import mnp.exception.NonExistantRequestException;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.xml.dao.mvno.MvnoValidazioneInXAO;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.XMLException;

/**
 * Questa classe e' delegata alla validazione completa
 * del tracciato di validazione a partire dalla stringa contenente 
 * il tracciato XML.
 * 
 */
public class MvnoValidazioneInFormatController extends FormatController 
{
    /**
     * Upper bound on the characters of the raw message kept in the discard record; longer input is
     * cut by truncString.
     */
    private static final int MAX_LENGTH_RECORD = 4000;
    /**
     * Return codes of checkTracciato: 0 when every check passes, 1 when the XML parsed but a
     * content or business check failed, 2 when parsing itself failed.
     */
    public static final int OK_VALIDAZIONE = 0;
    public static final int KO_VALIDAZIONE = 1;
    public static final int KO_VALIDAZIONE_XML = 2;
    public static final String ESITO_RIFIUTATA = "RIFIUTATA";
    public static final String ESITO_ACCETTATA = "ACCETTATA";
    /**
     * Used only as the field name put in front of ERRORE_FORMATO_DATA in the date error cause.
     */
    public static final String DATA_EFF_VALIDAZIONE = "DATA_EFFETTIVA_VAIDAZIONE";

    private static final String ERRORE_PARSING_XML = "IL TRACCIATO IN INGRESSO NON E' FORMATTATO CORRETTAMENTE";
    private static final String ERRORE_CODICE_OBBLIGATORIO = "CODICE CAUSALE RIFIUTO NON VALORIZZATO";
    private static final String ERRORE_CODICE_RIFIUTO_SCONOSCIUTO = "CODICE CAUSALE RIFIUTO SCONOSCIUTO";
    private static final String ERRORE_RICHIESTA_INESISTENTE = "LA RICHIESTA NON E' PRESENTE SULLA TABELLA DI BUSINESS, ID_RICHIESTA :";
    private static final String  ERRORE_FORMATO_DATA = " : FORMATA DATA ERRRATO";
    private MnpMvnoValidazIn validazioneDonor = null;
    /**
     * Built only when a check fails; a later successful call does not clear it.
     */
    private MnpMvnoScartoValidazIn scartoValidazioneDonor = null; 	
    private String causaleEsitoKO = null;
    
    
    /**
     * Runs the checks in order and stops at the first failure; because of the && the request
     * lookup runs only when the content checks pass, so the recorded cause belongs to the first
     * check that failed.
     */
    public int checkTracciato(String tracciato) throws  ValidationException, MarshalException, Exception {
	
  	    MnpMvnoValidazIn val = null;
        try{
            val = MvnoValidazioneInXAO.getDTOFromXml(tracciato);
		} catch(XMLException xex){
			// The cause must be set before setDtoScarto, because that method copies the current
			// cause into the discard record.
			this.setCausaleEsitoKO(ERRORE_PARSING_XML);
            this.setDtoScarto(tracciato);
			return KO_VALIDAZIONE_XML;
		}
		// Stored before the checks, so getDto returns the parsed message even when the result is
		// KO_VALIDAZIONE.
		this.setDto(val);
        
        if(isOkOtherXmlControl(val) && isOkBusinessControl(val)){
             return OK_VALIDAZIONE;
        }else{
             this.setDtoScarto(tracciato);
             return KO_VALIDAZIONE;
            }
        
	}

		
    /**
     * Creates a new discard record from the raw text trimmed to MAX_LENGTH_RECORD characters and
     * from whatever cause the failing check left in causaleEsitoKO.
     */
    private void setDtoScarto(String tracciato){
        this.scartoValidazioneDonor = new MnpMvnoScartoValidazIn();
        this.scartoValidazioneDonor.setRecordScartato(truncString(tracciato, MAX_LENGTH_RECORD));
        this.scartoValidazioneDonor.setCausaleScarto(this.causaleEsitoKO);
    }
    
    
    private void setDto(MnpMvnoValidazIn val){
        this.validazioneDonor = val;
    }
    
   
    private void setCausaleEsitoKO(String causaleEsitoKO) {
        this.causaleEsitoKO = causaleEsitoKO;
    }
    
     /**
     * si verifica se sono verificate le seguenti condizioni:
	 *  - il codice causale non e' valorizzato
	 *  - il codice causale e' stato valorizzato con un codice sconosciuto
	 *  - la data effettiva di validazione e' errata
     * */
    private boolean isOkOtherXmlControl(MnpMvnoValidazIn val) throws Exception {
        
        boolean result = false;
        // A rejected outcome, matched case-insensitively, must carry at least one cause code, and
        // every code must be known; any other outcome is checked only for its effective date. For
        // example, RIFIUTATA with codes 12 and 99, where 99 is absent from the table, fails with
        // the unknown-code cause.
        if(val.getEsitoValidazione().equalsIgnoreCase(ESITO_RIFIUTATA)){
            if(val.getCodiceCausaleRifiuto()==null || val.getCodiceCausaleRifiuto().getCausaliCodList().size()==0) {             
                this.setCausaleEsitoKO(ERRORE_CODICE_OBBLIGATORIO);
                result = false;
            }else{
                if(!checkCodiceCausale(val.getCodiceCausaleRifiuto())){
                    this.setCausaleEsitoKO(ERRORE_CODICE_RIFIUTO_SCONOSCIUTO);
                    result = false;
                }else{
                    result = true;
                }
            
          }   
    }else{
        // The XAO puts its ERRORE_DATE_FORMAT marker in place of a date it could not read, so an
        // exact match means the effective date was malformed.
        if(val.getDataEffettivaValidazione().compareTo(MvnoValidazioneInXAO.ERRORE_DATE_FORMAT)==0){
             this.setCausaleEsitoKO(DATA_EFF_VALIDAZIONE + ERRORE_FORMATO_DATA);
             result = false;
        }else{result = true;}
    }  
        return result; 
        
  }
    
   
 private boolean isOkBusinessControl(MnpMvnoValidazIn val) throws Exception  {
	
     boolean result = false;
	 if (!this.existRequest(val.getIdRichiestaDbc())){
         // The request id is appended to the cause, so the discard record names the missing
         // request.
         this.setCausaleEsitoKO(ERRORE_RICHIESTA_INESISTENTE+val.getIdRichiestaDbc());
         result = false;
     }else{
         result=true;
     }
     return result;
  }
    

    public MnpMvnoValidazIn getDto() {
        return validazioneDonor;
    }
    
     public MnpMvnoScartoValidazIn getDtoScarto() {
        return scartoValidazioneDonor;
    }
   
    private boolean existRequest(String idRichiesta) throws Exception{
        boolean result = false;
        RequestIF request = null;   
		try{
			// tipi processo in cui cercare la richiesta
            List processList = new ArrayList();
            processList.add("D");
            processList.add("V");
            processList.add("W");
	        request = (BoFactory.getBusinessRequest(idRichiesta,processList));
        }catch(NonExistantRequestException e){
        }
        // A NonExistantRequestException is swallowed and leaves request null, so it yields false;
        // any other exception from the lookup propagates to the caller.
        if(request!=null){
           result = true;
        }else{
           result=false;
        }
         return result;
    }
    
    /**
     * Returns true only if every code in the list appears in the reference set from CodiceDAO, and
     * an empty list yields false. Codes arrive as strings and are turned into Integer before the
     * lookup, so a non-numeric code throws NumberFormatException out of the method.
     */
    private boolean checkCodiceCausale(CausaleCod codiceCausale) throws Exception {
       CodiceDAO codiciDao = new CodiceDAO(); 
       HashSet codiciCausali = null;
       List lccr=null;
       boolean valido = false;
       
       try{
            codiciCausali = codiciDao.getCodiceCausaleRifiuto();
       }catch(Exception ex){
            // A failure to load the reference codes is printed and rethrown, so checkTracciato
            // ends with the exception instead of returning a KO code.
            ex.printStackTrace();
            throw ex;
       }
       
       lccr = codiceCausale.getCausaliCodList();
       
       for(int i=0;i<lccr.size();i++){
           // The first unknown code sets false and stops the loop; with codes 5 and 7 and only 5
           // known, the first pass sets true and the second ends with false.
           if(codiciCausali.contains(new Integer((String)codiceCausale.getCausaliCodList().get(i)))==false) {valido = false; break;}
           else{
               valido = true;
            }
       }
        return valido;
    }
   
}
