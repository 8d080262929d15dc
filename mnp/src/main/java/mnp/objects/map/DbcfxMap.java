package mnp.objects.map;

/**
 * Classe di mappatura degli attributi dell'oggetto di business identificato come 
 * sistema DBCFX.
 * 
 *
 */

public class DbcfxMap 
{

	//-----------------------------------------------------------------------------------------------
	/**
	 * Identifica l'evento di cessazione per il sistema DBCFX.
	 * Sul sistema DBCFX si potranno avere qualsiasi tipo di cessazione falliti, 
	 * quindi cessazione di cliente, di cessazione su un ilr, o così via.
	 */
	public static final int EVENT_DBCFX_CESS = 1;
	//-----------------------------------------------------------------------------------------------
	
	//--------------------------------------------------
	/**
	 * Identifica l'evento di validazione di un attivazione negli ILR del sistema DBCFX.
	 */
	public static final int EVENT_DBCFX_DB_PORTATI= 2;
	//--------------------------------------------------
	
	//--------------------------------------------------
	/**
	 * Identifica l'evento di validazione di un Porting in nel recipient portato sul sistema DBCFX.
	 * Al momento sul sistema DBCFX si hanno due casi:
	 * - validazione dell'attivazione dell'ilr del ric portato;
	 * - validazione della cessazione dell'ilr di partenza a seguito di un porting client to client in
	 * 	 o un porting x to x. (attivazione nativa e cessazioni rec virtuale)
	 */
	public static final int EVENT_DBCFX_DB_PORTATI_PORTING= 3;
	//--------------------------------------------------
	
	//--------------------------------------------------
	/**
	 * Identifica l'evento di cessazione di un porting out lato recipient portato sul sistema DBCFX.
	 */
	public static final int EVENT_DBCFX_DB_PORTATI_CESS= 4;
	//--------------------------------------------------
	
	
	//--------------------------------------------------
	/**
	 * Identifica l'evento di cessazione di un porting out lato recipient portato sul sistema DBCFX.
	 */
	public static final int EVENT_DBCFX_DB_PORTATI_CESS_PORT= 5;
	//--------------------------------------------------
	
	private DbcfxMap()
	{}
}
