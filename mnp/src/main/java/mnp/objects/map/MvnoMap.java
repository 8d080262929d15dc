package mnp.objects.map;

/**
 * Classe di mappatura degli attributi dell'oggetto di business identificato come 
 * sistema MVNO.
 *
 */
public class MvnoMap 
{

	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di ricezione di una richiesta di MNP da parte di un Recipient MVNO (IN).
	 */
	public static final int EVENT_IN_PORTING_IN = 1;
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di notifica di validazione da parte di un Donor MVNO (IN).
	 */
	public static final int EVENT_IN_VALIDAZIONE = 2;
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di notifica di validazione da parte di un Donor 
	 * per la procedura di Trasferimento Credito (IN).
	 */
	public static final int EVENT_IN_DONOR_TC_TRASFERIMENTO_CREDITO = 17;
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di notifica di validazione da parte di un Donor 
	 * per la dbcfx (IN).
	 */
	public static final int EVENT_IN_DONOR_UPDATEDCO = 21;
	//-----------------------------------------------------------------------------------------------
	
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di notifica di acquisizione verso il Donor MVNO (OUT).
	 */
	public static final int EVENT_OUT_DONOR_ACQUISIZIONE = 3;
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di notifica di presa in carico verso il Donor MVNO (OUT).
	 */
	public static final int EVENT_OUT_DONOR_PRESAINCARICO = 4;
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di notifica di cessazione verso il Donor MVNO (OUT).
	 */
	public static final int EVENT_OUT_DONOR_CESSAZIONE = 5;
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di notifica di annullamento verso il Donor MVNO (OUT).
	 */
	public static final int EVENT_OUT_DONOR_ANNULLAMENTO = 13;
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di notifica di espletamento da parte del Donor
	 * per la procedura di Trasferimento Credito (OUT).
	 */
	public static final int EVENT_OUT_DONOR_TC_TRASFERIMENTO_CREDITO = 20;
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di notifica di acquisizione verso il Recipient MVNO (OUT).
	 */
	public static final int EVENT_OUT_RECIPIENT_ACQUISIZIONE = 6;
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di notifica di presa in carico verso il Recipient MVNO (OUT).
	 */
	public static final int EVENT_OUT_RECIPIENT_PRESAINCARICO = 7;
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di notifica di validazione verso il Recipient MVNO (OUT).
	 */
	public static final int EVENT_OUT_RECIPIENT_VALIDAZIONE = 8;
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di notifica di attivazione verso il Recipient MVNO (OUT).
	 */
	public static final int EVENT_OUT_RECIPIENT_ATTIVAZIONE = 9;
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di notifica di espletamento verso il Recipient Donating MVNO (OUT).
	 */
	public static final int EVENT_OUT_RECIPIENT_ESPLETAMENTO_DONATING = 10;
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di notifica di espletamento verso il Recipient TP MVNO (OUT).
	 */
	public static final int EVENT_OUT_RECIPIENT_ESPLETAMENTO_TP = 11;
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di notifica di espletamento verso il Recipient MVNO (OUT).
	 */
	public static final int EVENT_OUT_RECIPIENT_EVASIONE = 12;
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di notifica di espletamento verso il Recipient MVNO (OUT)
	 * per la procedura di Trasferimento Credito.
	 */
	public static final int EVENT_OUT_RECIPIENT_TC_TRASFERIMENTO_CREDITO = 14;
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di notifica di sblocco importo verso il Recipient MVNO (OUT)
	 * per la procedura di Trasferimento Credito.
	 */
	public static final int EVENT_OUT_RECIPIENT_TC_SBLOCCO_IMPORTO = 15;
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di notifica di sblocco credito anomalo verso il Recipient MVNO (OUT)
	 * per la procedura di Trasferimento Credito.
	 */
	public static final int EVENT_OUT_RECIPIENT_TC_SBLOCCO_CREDITO_ANOMALO = 16;
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di notifica di SLA verso il Donor MVNO (OUT).
	 */
	public static final int EVENT_OUT_DONOR_SLA = 18;
	//-----------------------------------------------------------------------------------------------
	
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di notifica di SLA verso il Recipient MVNO (OUT).
	 */
	public static final int EVENT_OUT_RECIPIENT_SLA = 19;
	//-----------------------------------------------------------------------------------------------
	
	/** KEY attributi */
	public static final String KEY_ESITO= "ESITO";
	/**
	 * The EVENT_ codes above use each value from 1 to 21 exactly once, so a new code needs an
	 * unused value such as 22.
	 */
	public static final String KEY_CAUSALE_ESITO			= "CAUSALE_ESITO";
	public static final String KEY_RECIPIENT_MITTENTE_ESPLETAMENTO	= "MITTENTE_ESPLETAMENTO";
	public static final String KEY_RECIPIENT_DATA_CUT_OVER_EFF		= "DATA_CUT_OVER_EFF";
	public static final String KEY_ARRAY_SLA = "ARRAY_SLA";
	/**
	 * The key values differ from the constant names: KEY_TIPO_NOT_SLA is "NOTIFICA_SLA" and
	 * KEY_IS_SLA_RIFIUTO is "SLA_RIFIUTO", and the string value is what writer and reader must
	 * agree on.
	 */
	public static final String KEY_TIPO_NOT_SLA = "NOTIFICA_SLA";
	public static final String KEY_IS_SLA_RIFIUTO = "SLA_RIFIUTO";
	/** FINE KEY attributi */
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Codici SLA
	 */
	public final static String SLA1_DESC_DONOR_MVNO_OUT = "SLA1";
	/**
	 * Several constants share the value "SLA1", so a received code cannot tell which of them was
	 * meant.
	 */
	public final static String SLA1_DESC_DONOR_VIRT_MVNO_OUT = "SLA1";
	public final static String SLA1_DESC_REC_VIRT_MVNO_DONATING_OUT = "SLA1";
	//-----------------------------------------------------------------------------------------------
	/**
	 * Codici SLA per il Donor del processo di Rete Logica.
	 */
	public final static String[] SLA1_DONOR_MVNO_OUT = {"SLA1"};
	/**
	 * public final fixes only the array reference; its elements can still be reassigned, and the
	 * change is seen by every user.
	 */
	public final static String[] SLA1_DONOR_VIRT_MVNO_OUT = {"SLA1"};
	public final static String[] SLA1_REC_VIRT_MVNO_DONATING_OUT = {"SLA1"};
	//-----------------------------------------------------------------------------------------------
	/**
	 * Codici SLA per il Recipient del processo di Rete Logica.
	 */
	public final static String SLA0_DESC_RECIPIENT_MVNO_OUT = "SLA0";
	public final static String SLA1_DESC_RECIPIENT_MVNO_OUT = "SLA1";
	public final static String SLA2_DESC_RECIPIENT_MVNO_OUT = "SLA2";
	public final static String SLA3_DESC_RECIPIENT_MVNO_OUT = "SLA3";
	public final static String SLA1_DESC_REC_VIRT_MVNO_RECIPIENT_OUT = "SLA1";
	public final static String SLA2_DESC_REC_VIRT_MVNO_RECIPIENT_OUT = "SLA2";
	public final static String SLA3_DESC_REC_VIRT_MVNO_RECIPIENT_OUT = "SLA3";
	//-----------------------------------------------------------------------------------------------
	/**
	 * Codici SLA per il Recipient del processo di Rete Logica.
	 */
	public final static String[] SLA0_RECIPIENT_MVNO_OUT = {"SLA0"};
	/**
	 * Each recipient array lists every level up to its own, so SLAn holds SLA0 through SLAn and
	 * SLA3 has four entries. The REC_VIRT arrays start at SLA1, so their SLA3 has three.
	 */
	public final static String[] SLA1_RECIPIENT_MVNO_OUT = {"SLA0","SLA1"};
	public final static String[] SLA2_RECIPIENT_MVNO_OUT = {"SLA0","SLA1","SLA2"};
	public final static String[] SLA3_RECIPIENT_MVNO_OUT = {"SLA0","SLA1","SLA2","SLA3"};
	public final static String[] SLA1_REC_VIRT_MVNO_RECIPIENT_OUT = {"SLA1"};
	public final static String[] SLA2_REC_VIRT_MVNO_RECIPIENT_OUT = {"SLA1","SLA2"};
	public final static String[] SLA3_REC_VIRT_MVNO_RECIPIENT_OUT = {"SLA1","SLA2","SLA3"};
	//-----------------------------------------------------------------------------------------------
	
	public final static String TIPO_NOTIFICA_SLA_RECIPIENT = "SLA_RECIPIENT";
	/**
	 * The value "SLA_DONOR" does not match the constant name; comparisons use the value.
	 */
	public final static String TIPO_NOTIFICA_SLA_DONATING = "SLA_DONOR";
	
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Costanti.
	 */
	public final static String NOTIFICA_ESITO_OK = "0";
	/**
	 * Esito is carried as the string "0" or "1", so compare it with equals, not as a number.
	 */
	public final static String NOTIFICA_ESITO_KO = "1";
	public final static String CAUSALE_ESITO_CESSAZIONE_KO = "Cessazione su rete fallita";
	public final static String CAUSALE_ESITO_ATTIVAZIONE_KO = "Attivazione su rete fallita";
	public final static String CAUSALE_ESITO_ESPLETAMENTO_KO = "Espletamento fallito";
	public final static String CAUSALE_ESITO_MSISDN_DUPLICATO = "MSISDN duplicato";
	//-----------------------------------------------------------------------------------------------
	
	
	/**
	 * classe di costanti, la protezione diventa obbligatoria
	 *
	 */
	private MvnoMap(){}
}
