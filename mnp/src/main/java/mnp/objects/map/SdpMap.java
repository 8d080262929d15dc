package mnp.objects.map;

/**
 * Classe di mappatura degli attributi dell'oggetto di business identificato come 
 * sistema SDP.
 * 
 *
 */
public class SdpMap 
{

	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di retrieve da inviare al Servizio Sdp.
	 */
	public static final int EVENT_OUT_RETRIEVE = 1;
	//-----------------------------------------------------------------------------------------------
	
	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica il sottosistema di Retrieve in Sdp.
	 */
	public static final String RETRIEVE_SUBSYSTEM ="DBC";
	//-----------------------------------------------------------------------------------------------
	
	/**
	 * classe di costanti, la protezione diventa obbligatoria
	 *
	 */
	private SdpMap(){}
}
