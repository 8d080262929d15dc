package mnp.objects;

/**
 * Traduce lo stato interno di una richiesta BEOLO nello stato DBC del flusso
 * (D donor, R recipient, P porting, C cessazione).
 */
public class DbcBeoloMapper {

	private DbcBeoloMapper() {
	}

	/**
	 * Le viste BEOLO portano gli stessi codici di stato del DBC per ogni flusso, per cui lo stato
	 * resta quello letto. Un flusso diverso da D, R, P e C e' un errore del chiamante.
	 */
	public static int getStatoDbc(int statoBeolo, String flusso) {
		if ("D".equals(flusso) || "R".equals(flusso) || "P".equals(flusso) || "C".equals(flusso))
			return statoBeolo;
		throw new IllegalArgumentException("Flusso BEOLO sconosciuto: " + flusso);
	}
}
