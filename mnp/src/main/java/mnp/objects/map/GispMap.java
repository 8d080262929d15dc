package mnp.objects.map;

/**
 * Classe di mappatura degli attributi dell'oggetto di business identificato come 
 * sistema GISP.
 * 
 *
 */
public class GispMap 
{

	//-----------------------------------------------------------------------------------------------
	/**
	 * Tipo di richiesta per la cessazione da inviare a Gisp (sistema mobile).
	 */
	public static final String GISP_CESS_TIPO_RICHIESTA = "DBC_DISATMNPG";
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Tipo di richiesta per l'attivazione da inviare a Gisp (sistema mobile).
	 */
	public static final String GISP_ATT_TIPO_RICHIESTA = "DBC_ATTIVGSM";
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Tipo di richiesta per la cessazione da inviare a Gisp (sistema mobile) in caso di Port-Port.
	 */
	public static final String GISP_CESS_TIPO_RICHIESTA_PP= "DBC_DISATMNPG_PP";
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Tipo di richiesta per la cessazione da inviare a Gisp (sistema mobile) in caso di Change Operator.
	 */
	public static final String GISP_CESS_TIPO_RICHIESTA_COABB = "DBC_DISATMNPG_CO";
	//-----------------------------------------------------------------------------------------------

	//-----------------------------------------------------------------------------------------------
	/**
	 * Tipo di richiesta per la cessazione da inviare a Gisp (sistema mobile) in caso di Buono Abbinato.
	 */
	public static final String GISP_CESS_TIPO_RICHIESTA_BUABB = "DBC_DISATMNPG_BU";
	//-----------------------------------------------------------------------------------------------

	//-----------------------------------------------------------------------------------------------
	/**
	 * Tipo di richiesta per la cessazione da inviare a Gisp (sistema mobile) in caso di Restituzione.
	 */
	public static final String GISP_CESS_TIPO_RICHIESTA_RESTITUZIONE = "DBC_RESTITUZIONE";
	//-----------------------------------------------------------------------------------------------

	//-----------------------------------------------------------------------------------------------
	/**
	 * Tipo di richiesta per la cessazione da inviare a Gisp (sistema mobile) in caso di Terze Parti.
	 */
	public static final String GISP_CESS_TIPO_RICHIESTA_TP = "DBC_TERZEPARTI";
	//-----------------------------------------------------------------------------------------------

	//-----------------------------------------------------------------------------------------------
	/**
	 * Tipo di richiesta per la cessazione da inviare a Gisp (sistema mobile) 
	 * per l'HZ piu cessazione Olo.
	 */
	public static final String GISP_HZ_CESS_OLO_TIPO_RICHIESTA = "DBC_EXP_RISNUM";
	//-----------------------------------------------------------------------------------------------
	
	
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Informazioni sul formato della data di espletamento nel messaggio di validazione da parte dell'ILR.
	 */
	public static final String DATA_ESPL_FORMAT = "dd-MMM-yyyy HH:mm:ss";
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Informazioni sul formato della risposta da parte dell'ILR.
	 */
	public static final String GISP_ESITO_RISP_OK = "001";
	//-----------------------------------------------------------------------------------------------
	/**
	 * Informazioni sul formato della risposta da parte dell'ILR.
	 */
	public static final String GISP_ESITO_RISP_KO_RITENTA = "002";
	//-----------------------------------------------------------------------------------------------
	/**
	 * Informazioni sul formato della risposta da parte dell'ILR.
	 */
	public static final String GISP_ESITO_RISP_KO = "003";
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Motivazione scarto richiesta a causa di errore di parse.
	 **/
	public static final String GISP_SCARTO_RISP_PARSE = "ERRORE DI PARSE DELLA RISPOSTA";
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Motivazione scarto richiesta a causa di tipo di richiesta errata.
	 */
	public static final String GISP_SCARTO_RISP_TIPO_ERRATO = "TIPO EVENTO NON VALIDO";
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Motivazione scarto richiesta a causa di errore di un campo mancante in tabella di riferimento.
	 */
	public static final String GISP_SCARTO_RICHIESTA_INESISTENTE = "RICHIESTA NON PRESENTE SULLE TABELLE DI BUSINESS";
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Motivazione scarto richiesta a causa di errore di un campo mancante in tabella di riferimento.
	 */
	public static final String GISP_SCARTO_CAMPO_OBBLIGATORIO = "CAMPO OBBLIGATORIO MANCANTE";
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di cessazione del sistema Gisp.
	 */
	public static final int EVENT_OUT_CESSAZIONE= 1;
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di retrieve da inviare al Servizio Gisp.
	 */
	public static final int EVENT_OUT_RETRIEVE = 2;
	//-----------------------------------------------------------------------------------------------
	
	//---------------------------------------------------------------
	/**
	 * Identifica l'evento di attivazione lato sistema Gisp da inviare.
	 */
	public static final int EVENT_OUT_ATTIVAZIONE = 3;
	//---------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di retrieve da inviare al Servizio Gisp.
	 */
	public static final int EVENT_OUT_FIXED_RETRIEVE = 7;
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di retrieve da inviare al Servizio Gisp.
	 * L'hz è ATTIVO e quindi viene inviato anche il messaggio di cessazione olo
	 */
	public static final int EVENT_OUT_HZ_CESSAZIONE_OLO = 8;
	//-----------------------------------------------------------------------------------------------
	
	
	//---------------------------------------------------------------
	/**
	 * Identifica l'evento di cessazione ricevuto dal sistema Gisp.
	 */
	public static final int EVENT_IN_ATT_CESS = 5;
	//---------------------------------------------------------------
	
	//-----------------------------------------------------------------------------
	/**
	 * Identifica l'evento di notifica di espletamento della Cessazione o dell'Attivazione Hz
	 */
	public static final int EVENT_IN_NOTIFICA_EVENTO = 6;
	//-----------------------------------------------------------------------------
	
	/**
	 * Identifica l'evento di cessazione ricevuto dal sistema Gisp.
	 * in un procedura di porting x to x
	 */
	public static final int EVENT_IN_CESS_NAT = 9;

	/**
	 * Identifica l'evento di richiesta restituzione di MNP
	 */
	public static final int EVENT_OUT_REST = 10;
	
	/**
	 * Identifica l'evento di richiesta terze parti di MNP
	 */
	public static final int EVENT_OUT_TP = 11;
	
		
	//----------------------------------------------------------
	/**
	 * Codice iccid della Cessazione di Recipient Virtuale/ Donating
	 */
	public static final String CESS_REC_VIRTUALE = "081";
	//----------------------------------------------------------
	
	//----------------------------------------------------------
	/**
	 * Codice iccid della Cessazione di Donating
	 */
	public static final String CESS_DON_VIRTUALE = "082";
	//----------------------------------------------------------
	
	//----------------------------------------------------------
	/**
	 * Codice iccid della Attivazione di Donating
	 */
	public static final String ATT_DON_VIRTUALE = "083";
	//----------------------------------------------------------
	
	//----------------------------------------------------------
	/**
	 * Codice iccid della Cessazione di porting px to px
	 */
	public static final String CESS_PORT_VIRTUALE = "086";
	//----------------------------------------------------------
	
	/**
	 * Indica se la linea è nativa o meno
	 */
	public static final Character UTENZA_FISSA_NATIVA_TIM = new Character ('S');

	/**
	 * Indica la tipologia di utenza CO
	 */
	public static final String TIPOLOGIA_CO = "CO";

	/**
	 * Indica la tipologia di utenza BU
	 */
	public static final String TIPOLOGIA_BU = "BU";
	
	/**
	 * Indica la tipologia di utenza MB
	 */
	public static final String TIPOLOGIA_MB = "MB";
	
	/**
	 * Indica la tipologia di utenza XC
	 */
	public static final String TIPOLOGIA_XC = "XC";
	
	/**
	 * Indica la tipologia di utenza XB
	 */
	public static final String TIPOLOGIA_XB = "XB";
	
	/**
	 * Tipologia di utenza abbonato
	 */
	public static final String TIPOLOGIA_ABBONATO = "A";
	
	/**
	 * Tipologia di utenza prepagato
	 */
	public static final String TIPOLOGIA_PREPAGATO = "P";

	/**
	 * Identifica l'hz attivo
	 */
	public static final String HZ_STATE_ATTIVO = "ATTIVO";

	/**
	 * Identifica l'hz prenotato
	 */
	public static final String HZ_STATE_PRENOTATO = "PRENOTATO";

	/**
	 * Identifica l'hz preattivato
	 */
	public static final String HZ_STATE_PREATTIVATO = "PREATTIVATO";

	/**
	 * Identifica l'hz attivo fittizio
	 */
	public static final String HZ_STATE_ATTIVOFITTIZIO = "ATTIVO_FITTIZIO";
	
	/**
	 * Identifica l'hz non attivo
	 */
	public static final String HZ_STATE_NONATTIVO = "NON ATTIVO"; 

	/**
	 * Identifica l'hz servizio Dual
	 */
	public static final String SERVIZIO_DUAL = "DUAL";
	
	/**
	 * Identifica l'hz servizio Dual plus
	 */
	public static final String SERVIZIO_DUALPLUS = "DUALPLUS";

	/**
	 * Identifica l'hz servizio 2in1
	 */
	public static final String SERVIZIO_2IN1 = "2IN1";
	
	/**
	 * Identificai l'hz servizio NAKED
	 */
	public static final String SERVIZIO_NAKED = "NAKED";

	/**
	 * Identificai l'hz servizio BEAR
	 */
	public static final String SERVIZIO_BEAR = "BEAR";

	/**
	 * Indica il tipo di usage MAIN
	 */
	public static final String MAIN_USAGE = "MAIN";

	/**
	 * Indica il tipo di usage TCB_PADRE
	 */
	public static final String TCB_PADRE_USAGE = "TCB_PADRE";

	/**
	 * Indica il tipo di usage TCB_FIGLIA
	 */
	public static final String TCB_FIGLIA_USAGE = "TCB_FIGLIA";
	
	/**
	 * Indica il tipo di sistema
	 */
	public static final String SYSTEM_DBC = "DBC";
	
	/**
	 * Indica il tipo di usage AMSISDN
	 */
	public static final String AMSISDN_USAGE = "AMSISDN";

	/**
	 * Identifica la linea attiva in modalità prepagato
	 */
	public static final String PREPAGATO = "S";
	
	/**
	 * Identifica lo stato cessato nella risposta di GISP
	 */
	public static final String RESP_GISP_STATO_CESSATO = "CESSATO";
	
	/**
	 * The GISP event codes are distinct ints 1 to 3 and 5 to 11, with 4 unused, so a new code must
	 * take a value not already listed.
	 */
	private GispMap(){}
}
