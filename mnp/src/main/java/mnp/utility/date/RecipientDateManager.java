package mnp.utility.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import mnp.objects.DateEvent;
import mnp.utility.DateUtils;

/*
EVENT
        DataCutOverCalc
        DataValMax
        DataAttesaEvasione
*/
public class RecipientDateManager extends DateManager {

//***************************************************************************************************
// NUMERO DI GIORNI UTILIZZATI PER IL CALCOLO DELLE DATE RELATIVE AL PROCESSO DI PORTABILITA' DA PARTE DEL RECIPIENT OPERATOR.
//***************************************************************************************************

    private static final int GG_VAL_MAX = 1; // numero di GG per ricevere la validazione dal Donor dopo Europa.
    private static final int GG_ESPLE_MAX = 2; //numero di GG per ricevere dal Donor l'esito dell'operazione di portabilita'
    private static final int GG_ESPLE_MAX_FROM_VAL = 1; // numero di GG per ricevere il donor l'esito dell'operazione di portabilita' daLLa data di accettazione della richiesta
    private static final int GG_ATTESA_EVASIONE = 1;

//***************************************************************************************************
// NUMERO DI GIORNI UTILIZZATI PER IL CALCOLO DELLE DATE RELATIVE AL PROCESSO DI PROJECT HOC DA PARTE
// DEL RECIPIENT OPERATOR.
//***************************************************************************************************

    private static final int GG_PRJHOC_ESPLE_MAX = 10;

//***************************************************************************************************
// GESTIONE DELLE DATE DEFINITE DAL RECIPIENT PER IL RECIPIENT
//***************************************************************************************************

    public RecipientDateManager() {
    }

    /**
       * Metodo che calcola la data di validazione massima 
       * (in base a quanto espresso nelle regole di portabilita') 
       *
       */
    public static Date getDateValidazioneMax(DateEvent dateEvent) throws Exception {
        // Only the first input date is read, and an empty vector makes get(0) throw.
        String sInputData1 = null;
        boolean isOldRic = false;
        String sDataValMax = null;
        Vector inputData = null;
        
        inputData = dateEvent.getInputDate();
        sInputData1 = DateUtils.toString((Date) inputData.get(0), "yyyy-MM-dd");
        
        // Events 52 to 55, 58 to 60 and 62 to 65 all allow one working day. Events 56 and 61, and
        // any other id, throw.
        switch (dateEvent.getEventID()) {
            case 52:
            case 53:
            case 54:
            case 55:
            case 58:
            case 59:
            case 60:
            case 62:
            case 63:            
            case 64:            
            case 65:            
                sDataValMax = DateUtils.aggiungiGiorniLavorativi(sInputData1, GG_VAL_MAX);
                break;
                            
            default:
                throw new Exception("Invalid event");
        }
        return DateUtils.toDate(sDataValMax, "yyyy-MM-dd");
    }

    /**
       * Metodo che calcola la data di cut over calcolata
       * (in base a quanto espresso nelle regole di portabilita') 
       *
       */
    public static Date getDateCutOverCalc(DateEvent dateEvent) throws Exception {
        // Input handling matches getDateValidazioneMax: only the first date is used, passed on as
        // yyyy-MM-dd.
        String sInputData1 = null;
        boolean isOldRic = false;
        String sDataCutOverCalc = null;
        Vector inputData = null;
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        
        inputData = dateEvent.getInputDate();
        sInputData1 = DateUtils.toString((Date) inputData.get(0), "yyyy-MM-dd");
        
        // Standard events add two working days and project hoc events 55, 58 and 59 add ten. Event
        // 61 uses the one-day validation limit as its cut-over. For example, event 52 adds two
        // working days and event 55 adds ten.
        switch (dateEvent.getEventID()) {
            case 52:
            case 53:
            case 54:
            case 60:
            case 62:
            case 63:            
            case 64:            
            case 65:            
                sDataCutOverCalc = DateUtils.aggiungiGiorniLavorativi(sInputData1, GG_ESPLE_MAX);
                break;
            case 55:
            case 58:
            case 59:
                sDataCutOverCalc = DateUtils.aggiungiGiorniLavorativi(sInputData1, GG_PRJHOC_ESPLE_MAX);
                break;
            case 61:
                sDataCutOverCalc = DateUtils.aggiungiGiorniLavorativi(sInputData1, GG_VAL_MAX);
                break;

            // Event 56 is not accepted here; its date comes from getDataAttesaEvasione.
            default:
                throw new Exception("Invalid event");
        }
        return DateUtils.toDate(sDataCutOverCalc, "yyyy-MM-dd");
    }

    /**
       * Metodo che calcola la data di attesa evasione
       * 
       *
       */ 
    public static Date getDataAttesaEvasione(DateEvent dateEvent) throws Exception {
        String sInputData1 = null;
        boolean isOldRic = false;
        String sDataCatOverCalc = null;
        Vector inputData = null;
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        
        inputData = dateEvent.getInputDate();
        sInputData1 = DateUtils.toString((Date) inputData.get(0), "yyyy-MM-dd");
        
        // Only event 56 is accepted and it adds one working day; every other id throws.
        switch (dateEvent.getEventID()) {
            case 56:
                sDataCatOverCalc = DateUtils.aggiungiGiorniLavorativi(sInputData1, GG_ATTESA_EVASIONE);
                return DateUtils.toDate(sDataCatOverCalc, "yyyy-MM-dd");
                
            default:
                throw new Exception("Invalid event");
        }        
    }  
}
