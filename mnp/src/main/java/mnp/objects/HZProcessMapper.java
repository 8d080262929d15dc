package mnp.objects;

/**
 * Tipi processo delle richieste Home Zone: R attivazione, C cessazione.
 */
public class HZProcessMapper {

	public static final String ATTIVAZIONE = "R";
	public static final String CESSAZIONE  = "C";

	private HZProcessMapper() {
	}

	/**
	 * Descrizione del tipo processo; un codice sconosciuto (o null) e' restituito com'e'.
	 */
	public static String getProcessDescByID(String id) {
		if (ATTIVAZIONE.equals(id))
			return "ATTIVAZIONE HOME ZONE";
		if (CESSAZIONE.equals(id))
			return "CESSAZIONE HOME ZONE";
		return id;
	}
}
