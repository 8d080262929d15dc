/*
 * GUI messages for cancelling requests and forcing MSS outcomes, state-name constants grouped by
 * phase (assignment, validation, cessation, completion, then REC and TP sets), an undefined-int
 * marker and three depth levels. Many constants in different groups hold identical strings, for
 * example ACQUISITA, ACQUISITA_REC and ACQUISITA_TP are all "ACQUISITA", so comparing by value
 * cannot tell which group a state came from.
 */
package mnp.objects;

public class GUIMapper {
 
 /*
  * Costanti relative alla gestione dell'annullamento richieste (esiti negativi in GUI)
  */
 public static final String NO_ANNULL = "Richiesta non annullabile";		// Stato della richiesta non annullabile 
 public static final String ID_RICH_NOT_EXISTS = "La richiesta non è presente nel database"; // Id richiesta non presente
 public static final String DATE_NOT_EXISTS = "ATTENZIONE, la data evento nel file non è valorizzata oppure ha un formato errato. " + 
 																							"E' stata inserita la data odierna"; // formato data errato 
 public static final String NO_WARN = ""; 																										// nessun warning
 public static final String ANNULL_ESITO_OK = "OK: Richiesta annullata"; 										// se l'esito è positivo
 public static final String ANNULL_ESITO_KO = "KO: riscontrati problemi";										// se l'esito è negativo
 
 /*
  * Costanti relative alla gestione esiti MSS forzati da GUI
  */
 public static final String MSS_ESITO_PERVENUTO = " Non è necessario forzare un esito fittizio in quanto" +
 " è  in attesa di essere processato l'esito corretto "+
 " arrivato da MSS"; 
 
 /**
  * The text is identical to MSS_CESS_NO_SIMUL below, so a caller cannot tell the two apart by
  * message.
  */
 public static final String MSS_DONOR_NO_SIMUL = " Non è possibile portare la richiesta in stato "+
 													" CESSATA in quanto non si trova nello stato INCESSAZIONE";
 
 public static final String MSS_CESS_NO_SIMUL = " Non è possibile portare la richiesta in stato "+
 													" CESSATA in quanto non si trova nello stato INCESSAZIONE";
 
 public static final String MSS_RECIPIENT_NO_SIMUL = " Non è possibile portare la richiesta in stato "+
 													" EVASA in quanto non si trova nello stato ATTESAEVASIONE";
 
 public static final String MSS_ID_NOT_FOUND = " L'id_richiesta indicato non è presente in DBC";
 
 /**
  * Literal concatenation is folded into one constant at compile time. Where one piece ends in a
  * space and the next begins with one, as in "E' stato " + " forzato", the message keeps both
  * spaces.
  */
 public static final String MSS_RECIPIENT_TERZEPARTI_MANCANTI = " E' arrivato l'espletamento dal donating" + " ma non sono arrivati tutti" + 
 														" gli espletamenti dalle terze parti. E' stato " + " forzato correttamente l'esito da MSS ma la richiesta non può " + " transitare di stato " ; 
 
 
 public static final String MSS_RECIPIENT_DONATING_MANCANTE = " E' arrivato l'espletamento dalle terze parti" + 
 														" ma non è arrivato quello dal donating. E' stato " + 
 														" forzato correttamente l'esito da MSS ma la richiesta non può " + 
 														" transitare di stato " ;
 
 public static final String MSS_RECIPIENT_ESPLETAMENTI_MANCANTI = " Non sono pervenuti gli espletamenti dalle terze parti " +
 														" e dal donating. E' stato " + " forzato correttamente l'esito da MSS ma la richiesta non può " + 
 														" transitare di stato ";
 
/*
 * Costanti relative all'esito forzato da GUI RICHIESTE
 */
 
 public static final String MSS_ESITO_EXCEPTION = "C'è stata una eccezione durante il processamento dell'esito";
 /**
  * Success messages start with "OK:", like ANNULL_ESITO_OK, while the negative MSS message below
  * is just "WARNING" with no "KO:" prefix.
  */
 public static final String MSS_ESITO_RECIPIENT_OK = "OK: richiesta EVASA";
 public static final String MSS_ESITO_DONOR_OK = "OK: richiesta ESPLETATA";
 public static final String MSS_ESITO_CESSAZIONE_OK = "OK: richiesta CESSATA";
 public static final String MSS_ESITO_KO = "WARNING";
 
    /**
      * stato_da/stato x DB Produzione/Laboratorio
      */

    // costante STATO_DA x liv assegnazioni
    public static final String ACQUISITA = "ACQUISITA";
    public static final String PRESAINCARICO = "PRESAINCARICO";		 /*ok*/
    public static final String SCARTATA = "SCARTATA";					 /*ok*/
	/**
	 * Assignment-phase names; the REC group further down repeats the same "PRESAINCARICO" string.
	 */
	public static final String RITENTAPRESAINCARICO = "RITENTAPRESAINCARICO";
	
	// costanti STATO_DA X liv validazioni
	public static final String VALIDATING = "VALIDATING";
	/**
	 * Each _HOC variant is the base name with "_HOC" appended, so any code that strips or adds
	 * that suffix relies on this pattern.
	 */
	public static final String VALIDATING_HOC = "VALIDATING_HOC";
	public static final String VALIDATAOK = "VALIDATAOK";
	public static final String VALIDATAOK_HOC = "VALIDATAOK_HOC";
	public static final String VALIDATAKO = "VALIDATAKO";			
	public static final String VALIDATAKO_HOC = "VALIDATAKO_HOC";	
	public static final String ACCETTATA = "ACCETTATA";
	public static final String ACCETTATA_HOC = "ACCETTATA_HOC";
	public static final String RIFIUTATA = "RIFIUTATA";			//ok
	public static final String RITENTAVALIDAZIONE = "RITENTAVALIDAZIONE";
	
	// costanti STATO_DA X liv cessazioni
	public static final String ANNULLATA  =  "ANNULLATA";			//ok
	public static final String ANNULLATAGRUPPO   =   "ANNULLATAGRUPPO";
	public static final String INCESSAZIONE   =   "INCESSAZIONE";
	public static final String INCESSAZIONE_HOC   =   "INCESSAZIONE_HOC";
	public static final String CESSATA    =    "CESSATA";			//ok
	public static final String CESSATA_HOC    =    "CESSATA_HOC";
	
	
	//costanti liv espletamenti
	public static final String ESPLETATA  =     "ESPLETATA";		//ok
	public static final String RITENTAESPLETAMENTO   =     "RITENTAESPLETAMENTO";
 
	//costanti status x caso HOC e caso BIT
	public static final String VALIDATING1  =  "VALIDATING1";
	public static final String SOSPESA = "SOSPESA";				// da capire se va bene
	public static final String SOSPESA_ACCETTATA = "SOSPESA_ACCETTATA";
	
	// costanti StatoDa REC
	public static final String ACQUISITA_REC = "ACQUISITA";
	public static final String ACCODATA_REC = "ACCODATA";
	public static final String INVIATA_REC = "INVIATA";
	public static final String INVIATA_HOC_REC="INVIATA_HOC";
	public static final String SCARTATAPRESAINCARICO_REC = "SCARTATAPRESAINCARICO";
	public static final String PRESAINCARICO_REC = "PRESAINCARICO";
		public static final String RIFIUTATA_REC = "RIFIUTATA";
		public static final String VALIDATA_REC = "VALIDATA";
		public static final String VALIDATA_HOC_REC = "VALIDATA_HOC";
			public static final String ANNULLATA_REC = "ANNULLATA";
			public static final String ACCETTATA_REC = "ACCETTATA";
			public static final String ACCETTATA_HOC_REC = "ACCETTATA_HOC";
				/**
				 * REC states repeat values from the earlier groups, such as "RIFIUTATA",
				 * "ANNULLATA" and "ACCETTATA", so a REC state string can match a constant from
				 * another group.
				 */
				public static final String ATTESAEVASIONE_REC = "ATTESAEVASIONE";
				public static final String ATTESAEVASIONE_HOC_REC = "ATTESAEVASIONE_HOC";
					public static final String EVASA_REC = "EVASA"; 
					public static final String EVASA_HOC_REC = "EVASA_HOC";
	public static final String ATTESASCIVOLOTACS_REC	= 	"ATTESASCIVOLOTACS";	
	public static final String ANNULLATAGRUPPO_REC = "ANNULLATAGRUPPO"; 
	public static final String SOSPESA_REC = "SOSPESA";
	public static final String ANNULLATASCIVOLO_REC = "ANNULLATASCIVOLO";
	
	
	// costanti StatoDa TP
		public static final String ACQUISITA_TP = "ACQUISITA";
		public static final String SCARTATA_TP = "SCARTATA";
		
		public static final String ATTESAEVASIONE_TP = "ATTESAEVASIONE";
		/**
		 * These two TP values are the only state names here that contain a space. Any code that
		 * splits or tokenises state strings must allow for them.
		 */
		public static final String NONEVASA_TP = "NON EVASA";
		public static final String NONEVASA_INVIATA_TP = "NON EVASA INVIATA";
		public static final String EVASA_TP = "EVASA";
		public static final String ESPLETATA_TP = "ESPLETATA";
	
	//altre costaniti
	private GUIMapper () {}
	/**
	 * -1 works as a marker because none of the depth levels below is negative.
	 */
	public static final int UNDEFINED_INT = -1;

  /*
   * Costanti relative alla profondita' di controllo
   */
  public static final int PROFONDITA_PARZIALE = 1; // x verifica di sistema, utilizzata nella dettaglio sistema
  /**
   * Depth values rise from 1 to 3 as the check covers more: partial, then complete, then history.
   */
  public static final int PROFONDITA_COMPLETA = 2; // per storico di una Request, utilizzata a livello di DetRic				
  public static final int PROFONDITA_STORICO = 3;  														


}
