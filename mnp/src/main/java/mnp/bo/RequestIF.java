package mnp.bo;

import java.util.Date;
import java.util.List;

import mnp.database.hb.dto.MnpGispRetrieveOut;
import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;
import mnp.validazione.prevalidazione.dto.DonorPrevalidatorData;

/**
 * Contract of a business request as built by BoFactory. Operations that do not apply to a request
 * kind may throw UnsupportedOperationException.
 */
public interface RequestIF {
    public static String TIPO_CLIENTE_BU = "BU";
    public static String TIPO_CLIENTE_CO = "CO";
    /**
     * Characterisation state: -1 not yet set, 1 done, 0 not done.
     */
    public static int CARATTERIZZAZIONE_DEFAULT = -1;
    public static int CARATTERIZZAZIONE_EFFETTUATA = 1;
    public static int CARATTERIZZAZIONE_NON_EFFETTUATA = 0;
    /**
     * Values for the msisdnType argument of prevalida: 1 for the primary number, 2 and 3 for the
     * additional ones.
     */
    public static int MSISDN_TYPE_PRIMARIO = 1;
    public static int MSISDN_TYPE_ADD_1 = 2;
    public static int MSISDN_TYPE_ADD_2 = 3;

    /**
     * These hold the same 1 and 0 values as the String flags below, but as int. Compare each flag
     * with a value of its own type.
     */
    public static int FLAG_RICHIESTAADHOC = 1;
    public static int FLAG_STANDARD = 0;
    public static String PRJHOC_FLAG_YES = "1";
    public static String PRJHOC_FLAG_NO = "0";
    
    /**
     * The Y/N flags are Strings and must be compared with equals.
     */
    public static String FLAG_CESSATOGG_Y = "Y";
    public static String FLAG_CESSATOGG_N = "N";
    
    public static String FLAG_PREVALIDAZIONE_Y = "Y";
    public static String FLAG_PREVALIDAZIONE_N = "N";

    public static String FLAG_FURTO_Y = "Y";
    public static String FLAG_FURTO_N = "N";
    
    public static String ROUTING_NUMBER_TIMG = "362";
    
    public String getMicroProcessType();


    public String getMacroProcessType();


    /**
     * Recupera la richiesta di Transcodifica relativa alla sottoclasse implementante.
     * @return RequestTcIF relativa alla sottoclasse implementante
     * @throws NonExistantRequestException nel caso in cui la richiesta di Transcodifica non esista
     * @throws Exception nel caso di errore nell'accesso ai dati
     */
    public RequestTcIF getTcRequest() throws NonExistantRequestException, Exception;


    /**
     * crea richiesta TC, e avanza lo stato.<br>
     * per Donor: avanza in Acquisita
     * @param credito
     * @param dataNotificaRecipient
     * @param verificaCreditoAnomalo
     * @param nomeFileXmlTc
     * @param idReqInfobus
     * @param dataAckTc
     * @param log
     * @throws UnsupportedOperationException nel caso in cui l'operazione non sia supportata
     * @throws Exception nel caso di errore nell'accesso ai dati
     */
    public void createTcRequest( float credito, Date dataNotificaRecipient, boolean verificaCreditoAnomalo, String nomeFileXmlTc, String idReqInfobus, Date dataAckTc,
            ProcessLogger log ) throws UnsupportedOperationException, Exception;


    /**
     * marca la richiesta
     * @param retrieveGispResponse
     * @throws Exception
     */
    public void marcaRichiesta( MnpGispRetrieveOut retrieveGispResponse ) throws Exception;


    /**
     * funziona solo per i Donor
     * @return il datastructure contenente i dati per effettuare le prevalidazioni
     */
    public DonorPrevalidatorData getDonorPrevalidatorData();


    /**
     * Esegue le prevalidazioni per un donor.
     * @param prevalidazioni le prevalidazioni da effettuare
     * @param msisdnType
     * @param retrieveGino
     * @throws Exception
     */
    public void prevalida( List prevalidazioni, int msisdnType, boolean retrieveGino ) throws Exception;

}
