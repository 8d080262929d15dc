package mnp.objects;

/**
 * Codici dei tipi processo (D donor, R recipient, P porting, C cessazione, ...) e loro descrizioni.
 */
public class ProcessMapper {

	public static final String DONOR                   = "D";
	public static final String DONOR_HOC               = "H";
	public static final String RECIPIENT               = "R";
	public static final String RECIPIENT_SCIVOLO       = "S";
	public static final String RECIPIENT_PRJHOC        = "O";
	public static final String PORTING                 = "P";
	public static final String CESSAZIONE              = "C";
	public static final String CESSAZIONE_PORTING      = "K";
	public static final String DONOR_VIRTUALE          = "V";
	public static final String RECIPIENT_VIRTUALE      = "W";
	public static final String VERIFICA_CESSAZIONE     = "Y";

	private ProcessMapper() {
	}

	/**
	 * Descrizione del tipo processo. Un codice sconosciuto (o null) e' restituito com'e'.
	 */
	public static String getProcessoByID(String id) {
		if (DONOR.equals(id))
			return "DONOR";
		if (DONOR_HOC.equals(id))
			return "DONOR PROGETTO AD HOC";
		if (RECIPIENT.equals(id))
			return "RECIPIENT";
		if (RECIPIENT_SCIVOLO.equals(id))
			return "RECIPIENT SCIVOLO";
		if (RECIPIENT_PRJHOC.equals(id))
			return "RECIPIENT PROGETTO AD HOC";
		if (PORTING.equals(id))
			return "PORTING";
		if (CESSAZIONE.equals(id))
			return "CESSAZIONE";
		if (CESSAZIONE_PORTING.equals(id))
			return "CESSAZIONE PER PORTABILITA'";
		if (DONOR_VIRTUALE.equals(id))
			return "DONOR VIRTUALE";
		if (RECIPIENT_VIRTUALE.equals(id))
			return "RECIPIENT VIRTUALE";
		if (VERIFICA_CESSAZIONE.equals(id))
			return "VERIFICA CESSAZIONE";
		return id;
	}

	/**
	 * Tipo processo a cui appartiene un file XML ricevuto, dal suo tipo file (TipoFile): chi riceve
	 * un'attivazione e' donor, chi riceve una validazione e' recipient, e cosi' via.
	 * Per l'ACK e un tipo sconosciuto lancia un'eccezione: il processo va preso dal file riferito.
	 */
	public static String getProcessoByFileIn(int tipoFile) throws Exception {
		switch (tipoFile) {
			case TipoFile.ATTIVAZIONE:
			case TipoFile.ANNULLAMENTO:
			case TipoFile.PROGETTOADHOC:
				return DONOR;
			case TipoFile.VALIDAZIONE:
			case TipoFile.PRESAINCARICO:
			case TipoFile.ESPLETAMENTO:
			case TipoFile.TRASFERIMENTOCREDITO:
			case TipoFile.SBLOCCOCREDITOANOMALO:
			case TipoFile.SBLOCCOIMPORTO:
				return RECIPIENT;
			case TipoFile.PORTING:
				return PORTING;
			case TipoFile.CESSAZIONE:
				return CESSAZIONE;
			default:
				throw new Exception("Tipo file in " + tipoFile + " senza tipo processo");
		}
	}
}
