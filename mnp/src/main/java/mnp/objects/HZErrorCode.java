/*
 * Maps Home Zone discard codes, held as the numeric strings "1" to "11", to descriptions. The
 * constants are the codes, and getDescriptionByErrorCode turns one of them into text.
 */
package mnp.objects;

/**
 * Codici di scarto dei record Home Zone ricevuti da Pitagora (PitagoraInFormatController)
 * e loro descrizioni.
 */
public class HZErrorCode {

	/**
	 * The codes are Strings, not ints, so callers must compare them with equals. Each value must
	 * stay unique, or the first matching check in getDescriptionByErrorCode would hide the later
	 * one.
	 */
	public static final String CODICE_ORDINE_FORNITORE      = "1";
	public static final String ID_RISORSA                   = "2";
	public static final String DATA_VAL_FORMALE             = "3";
	public static final String DATA_VAL_TECNICO_GESTIONALE  = "4";
	public static final String DATA_ESP_ORDINE              = "5";
	public static final String ORA_ESP_ORDINE               = "6";
	public static final String FORMATO_RECORD               = "7";
	public static final String ERRORE_PARSER                = "8";
	public static final String STATO_ORDINE                 = "9";
	public static final String CODICE_ORDINE_RICHIEDENTE    = "10";
	public static final String DATA_RICEZIONE_ORDINE        = "11";

	/**
	 * The private constructor stops instances, since the class holds only constants and a static
	 * lookup.
	 */
	private HZErrorCode() {
	}

	/**
	 * Descrizione di un codice di scarto; null per un codice sconosciuto.
	 */
	public static String getDescriptionByErrorCode(String errorCode) {
		// The checks run in order as constant.equals(errorCode), so a null errorCode matches
		// nothing and falls through to null. For example, "7" returns the record-format text,
		// while " 7" with a leading space returns null.
		if (CODICE_ORDINE_FORNITORE.equals(errorCode))
			return "Codice ordine fornitore non valorizzato";
		if (ID_RISORSA.equals(errorCode))
			return "Id risorsa non valorizzato";
		if (DATA_VAL_FORMALE.equals(errorCode))
			return "Data validazione formale contrattuale non valorizzata";
		if (DATA_VAL_TECNICO_GESTIONALE.equals(errorCode))
			return "Data validazione tecnico gestionale non valorizzata";
		if (DATA_ESP_ORDINE.equals(errorCode))
			return "Data espletamento ordine non valorizzata";
		if (ORA_ESP_ORDINE.equals(errorCode))
			return "Ora espletamento ordine non valorizzata";
		if (FORMATO_RECORD.equals(errorCode))
			return "Formato del record errato";
		if (ERRORE_PARSER.equals(errorCode))
			return "Errore nella lettura del record";
		if (STATO_ORDINE.equals(errorCode))
			return "Stato ordine non ammesso per il tipo notifica";
		if (CODICE_ORDINE_RICHIEDENTE.equals(errorCode))
			return "Codice ordine richiedente non valorizzato";
		if (DATA_RICEZIONE_ORDINE.equals(errorCode))
			return "Data ricezione ordine non valorizzata";
		return null;
	}
}
