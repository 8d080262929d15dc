package mnp.utility.date;

import java.util.Date;
import java.util.Vector;

import mnp.objects.DateEvent;
import mnp.utility.DateUtils;

/*
EVENT
        DataCutOverCalc
        DataValMax
        DataCessPre
        DataCessPost
*/
public class DonorDateManager extends DateManager {

//***************************************************************************************************
// NUMERO DI GIORNI UTILIZZATI PER IL CALCOLO DELLE DATE RELATIVE AL PROCESSO DI PORTABILITA' DA PARTE DEL DONOR OPERATOR.
//***************************************************************************************************

    private static final int GG_VAL_MAX = 1; // numero di GG per ricevere la validazione dal Recipient dopo Europa.
    private static final int GG_ESPLE_MAX = 2; //numero di GG per notificare al Recipient l'esito dell'operazione di portabilita'
    private static final int GG_ESPLE_MAX_FROM_VAL = 1; // numero di GG per notificare al Recipient la validazione dalla data di accettazione della richiesta
    private static final int GG_CESS_POSTPAGATO = 1; //numero di GG per cessare un'utenza postpagata in attivabile

//***************************************************************************************************
// NUMERO DI GIORNI UTILIZZATI PER IL CALCOLO DELLE DATE RELATIVE AL PROCESSO DI PROJECT HOC DA PARTE DEL DONOR OPERATOR.
//***************************************************************************************************

    private static final int GG_PRJHOC_ESPLE_MAX = 20;
    private static final int GG_PRJHOC_ESPLE_MAX_CHECK = 10;
    private static final int GG_PRJHOC_ESPLE_MAX_CHECK_INVII_SUCC = -4; //numero di giorni negativo per confrontare gli invii
                                                                        //di rollback del pre-check project hoc
    private static final int GG_PRJHOC_VAL_MAX_FROM_DCO = 1;

//***************************************************************************************************
// GESTIONE DELLE DATE DEFINITE DAL DONOR PER IL DONOR
//***************************************************************************************************

    public DonorDateManager() {
    }

    /**
     * Metodo che calcola la data di Cut Over Calcolata. La data di Cut Over
     * calcolata casca un certo numero di giorni lavorativi dopo alla data di
     * ricezione ...
     *
     */
    public static Date getDataCutOverCalc(DateEvent dateEvent)
        throws Exception {

        // Only the first element of the input vector is read, and an empty vector makes get(0)
        // throw. The date is passed on as a yyyy-MM-dd string.
        String sInputData = null;
        Vector inputData = null;
        String sDataCutOverCalc = null;

        inputData = dateEvent.getInputDate();
        sInputData = DateUtils.toString((Date)inputData.get(0), "yyyy-MM-dd");

        // The event id picks how many working days to add, and ids not listed here, such as 4, 8
        // or 9, throw. For example, event 1 adds GG_ESPLE_MAX, two working days, to the input
        // date.
        switch (dateEvent.getEventID()) {
        case 1:
            sDataCutOverCalc = DateUtils.aggiungiGiorniLavorativi(sInputData, GG_ESPLE_MAX);
            break;
        case 2:
            sDataCutOverCalc = DateUtils.aggiungiGiorniLavorativi(sInputData, GG_PRJHOC_ESPLE_MAX);
            break;
        case 3:
            sDataCutOverCalc = DateUtils.aggiungiGiorniLavorativi(sInputData, GG_PRJHOC_ESPLE_MAX_CHECK);
            break;
        // Events 5, 12, 13 and 14 all add the same single working day.
        case 5:
            sDataCutOverCalc = DateUtils.aggiungiGiorniLavorativi(sInputData, GG_ESPLE_MAX_FROM_VAL);
            break;
        // Event 6 uses the same 20-day project hoc limit as event 2.
        case 6:
            sDataCutOverCalc = DateUtils.aggiungiGiorniLavorativi(sInputData, GG_PRJHOC_ESPLE_MAX);
            break;
        case 7:
            sDataCutOverCalc = DateUtils.aggiungiGiorniLavorativi(sInputData, GG_PRJHOC_VAL_MAX_FROM_DCO);
            break;
        // Event 11 passes a negative count, -4, to the working-day addition.
        case 11:
            sDataCutOverCalc = DateUtils.aggiungiGiorniLavorativi(sInputData, GG_PRJHOC_ESPLE_MAX_CHECK_INVII_SUCC);
            break;
        case 12:
            sDataCutOverCalc = DateUtils.aggiungiGiorniLavorativi(sInputData, GG_ESPLE_MAX_FROM_VAL);
            break;
        case 13:
            sDataCutOverCalc = DateUtils.aggiungiGiorniLavorativi(sInputData, GG_ESPLE_MAX_FROM_VAL);
            break;
        case 14:
            sDataCutOverCalc = DateUtils.aggiungiGiorniLavorativi(sInputData, GG_ESPLE_MAX_FROM_VAL);
            break;
        default:
            throw new Exception("Invalid event");
        }

        // The result is parsed back with the same pattern it was built with.
        return DateUtils.toDate(sDataCutOverCalc, "yyyy-MM-dd");

    }

    /**
     * Metodo che calcola la data di validazione.
     *
     */
    public static Date getDataValidazioneMax(DateEvent dateEvent)
        throws Exception {

        String sInputData1 = null;
        Vector inputData = null;
        String sDataValMax = null;

        inputData = dateEvent.getInputDate();
        sInputData1 = DateUtils.toString((Date)inputData.get(0), "yyyy-MM-dd");

        // Every accepted event (1, 2, 3 and 11) gets the same one-working-day limit, and any other
        // id throws.
        switch (dateEvent.getEventID()) {
        case 1:
        case 2:
        case 3:
        case 11:
            sDataValMax = DateUtils.aggiungiGiorniLavorativi(sInputData1, GG_VAL_MAX);
            break;
        default:
            throw new Exception("Invalid event");
        }

        return DateUtils.toDate(sDataValMax, "yyyy-MM-dd");
    }


    /**
     * Metodo che calcola la data di cessazione prepagata.
     *
     */
    public static Date getDataCessazionePre(DateEvent dateEvent)
        throws Exception {

        String sInputData1 = null;
        Vector inputData = null;
        String sDataCessazione = null;

        inputData = dateEvent.getInputDate();
        sInputData1 = DateUtils.toString((Date)inputData.get(0), "yyyy-MM-dd");

        // Only event 8 is accepted, and the input date itself is returned with no days added.
        switch (dateEvent.getEventID()) {
        case 8:
            sDataCessazione = sInputData1;
            break;
        default:
            throw new Exception("Invalid event");
        }

        return DateUtils.toDate(sDataCessazione, "yyyy-MM-dd");
    }

    /**
     * Metodo che calcola la data di cessazione postpagata.
     *
     */
    public static Date getDataCessazionePost(DateEvent dateEvent)
        throws Exception {

        String sInputData1 = null;
        Vector inputData = null;
        String sDataCessazione = null;

        inputData = dateEvent.getInputDate();
        sInputData1 = DateUtils.toString((Date)inputData.get(0), "yyyy-MM-dd");

        // Only event 9 is accepted, and GG_CESS_POSTPAGATO working days are added to the input
        // date.
        switch (dateEvent.getEventID()) {
        case 9:
            sDataCessazione = DateUtils.aggiungiGiorniLavorativi(sInputData1, GG_CESS_POSTPAGATO);
            break;
        default:
            throw new Exception("Invalid event");
        }

        return DateUtils.toDate(sDataCessazione, "yyyy-MM-dd");
    }
}
