package mnp.objects.map;

/**
 * Classe di mappatura degli attributi dell'oggetto di business identificato come 
 * sistema GINO.
 * 
 *
 */
public class GinoMap 
{

	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di retrieve da inviare al Servizio Gino.
	 */
	public static final int EVENT_OUT_RETRIEVE = 1;
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica il sottosistema di Retrieve in Gino.
	 */
	public static final String RETRIEVE_SUBSYSTEM ="DBC";
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica la sim status smarrita/rubata.
	 */
	public static final int GINO_STATE_SIM_SMARRITA_RUBATA = 8;
	//-----------------------------------------------------------------------------------------------

	/**
	 * Identifica il codice dello stato ast ToBeActivated.
	 */
	public final static int GINO_AST_STATE_0 = 0;
	
	/**
	 * Identifica il codice dello stato ast Registered.
	 */
	public final static int GINO_AST_STATE_1 = 1;
	
	/**
	 * Identifica il codice dello stato ast Subscriber.
	 */
	public final static int GINO_AST_STATE_2 = 2;
	
	
	/**
	 * classe di costanti, la protezione diventa obbligatoria
	 *
	 */
	private GinoMap(){}
}
